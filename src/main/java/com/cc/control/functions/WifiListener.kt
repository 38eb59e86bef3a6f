package com.cc.control.functions

/**
 * 设备配网回调
 */
interface WifiListener {
    /** 扫描到的 wifi */
    fun onWifiData(ssid: String, rssi: Int) {}

    /** 当前连接的 wifi, null 表示未连接 */
    fun onConnect(ssid: String?) {}
}
