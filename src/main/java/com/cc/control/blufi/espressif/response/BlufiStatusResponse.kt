/*
 * Holds a device's wifi status report; isStaConnectWifi counts only status 0 as connected, and
 * generateValidInfo turns the fields into a one-line log text.
 */
package com.cc.control.blufi.espressif.response

/**
 * 设备 wifi 状态报告
 * staConnectionStatus: 0 已连接(有 IP), 其他为未连接或连接中
 */
class BlufiStatusResponse {
    var opMode: Int = -1
    var staConnectionStatus: Int = -1
    var softAPConnectionCount: Int = -1
    var staBSSID: String? = null
    var staSSID: String? = null
    var staPassword: String? = null
    var softAPSSID: String? = null
    var softAPPassword: String? = null

    fun isStaConnectWifi(): Boolean = staConnectionStatus == 0

    /**
     * Null SSIDs and a negative soft AP count (the -1 default) are left out, e.g. "opMode=1
     * staConnected=true staSSID=home"; passwords are never added.
     */
    fun generateValidInfo(): String = buildString {
        append("opMode=").append(opMode)
        append(" staConnected=").append(isStaConnectWifi())
        staSSID?.let { append(" staSSID=").append(it) }
        staBSSID?.let { append(" staBSSID=").append(it) }
        if (softAPConnectionCount >= 0) append(" softAPConnections=").append(softAPConnectionCount)
        softAPSSID?.let { append(" softAPSSID=").append(it) }
    }
}
