/*
 * Callbacks for Wi-Fi setup; both default to doing nothing.
 */
package com.norveto.ppscale.business.ble.configWifi

/**
 * 配网结果
 */
interface PPConfigWifiInfoInterface {
    fun monitorConfigSuccess(sn: String?) {}
    fun monitorConfigFail(state: PPConfigWifiAppleStateMenu?) {}
}
