package com.cc.control.bean

/**
 * 搜索到的一台蓝牙设备
 */
data class BleSearchResult(
    var name: String? = null,
    var address: String? = null,
    var rssi: Int = 0,
    var scanRecord: ByteArray? = null,
)
