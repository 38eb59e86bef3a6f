package com.cc.control.blufi.espressif.params

/**
 * 配网参数
 * opMode: 1 station, 2 soft AP, 3 station + soft AP
 */
class BlufiConfigureParams {
    var opMode: Int = 0
    var staBSSID: String? = null
    var staSSIDBytes: ByteArray? = null
    var staPassword: String? = null

    /** 0 开放, 2 WPA, 3 WPA2, 4 WPA/WPA2 */
    var softAPSecurity: Int = -1
    var softAPSSID: String? = null
    var softAPPAssword: String? = null
    var softAPChannel: Int = -1
    var softAPMaxConnection: Int = -1
}
