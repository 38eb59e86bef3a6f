package com.evvevik.common.utils

/**
 * OPEN and CLOSE describe the Bluetooth adapter; the rest describe a device connection.
 */
enum class BluetoothEnum{
    OPEN,//打开蓝牙
    CLOSE,//关闭蓝牙
    START,//开始连接
    STOP,//断开连接
    ING,//连接中
    ERROR,//连接失败
}
