/*
 * Connection states of a heart rate device, from disconnected to connected.
 */
package com.cc.control.enums

/**
 * 心率设备连接状态
 */
enum class HeartStatus {
    DISCONNECT,
    CONNECTING,
    CONNECTED
}
