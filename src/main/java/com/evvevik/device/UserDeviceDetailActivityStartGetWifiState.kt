/*
 * Ignores the tick value and requests the Wi-Fi state from BluFiManager on each call.
 */
package com.evvevik.device

import com.cc.control.blufi.espressif.BluFiManager

internal object UserDeviceDetailActivityStartGetWifiState : (Long) -> Unit {
    override fun invoke(tick: Long) {
        BluFiManager.getWifiState()
    }
}
