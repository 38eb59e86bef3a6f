package com.cc.control.blufi.espressif.response

/**
 * 设备扫描到的一个 wifi
 */
data class BlufiScanResult(var ssid: String = "", var rssi: Int = 0)
