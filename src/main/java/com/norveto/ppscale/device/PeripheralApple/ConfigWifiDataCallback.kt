/*
 * Turns a send result into a config-wifi outcome: a false result reports CONFIG_STATE_OTHER_FAIL
 * to the listener, if one is set, and a true result reports nothing.
 */
package com.norveto.ppscale.device.PeripheralApple

import com.norveto.ppscale.business.ble.configWifi.PPConfigWifiAppleStateMenu
import com.norveto.ppscale.business.ble.configWifi.PPConfigWifiInfoInterface
import com.norveto.ppscale.business.ble.listener.PPBleSendResultCallBack

/**
 * 配网指令未发出时报告失败
 */
class ConfigWifiDataCallback(private val configWifiInfoInterface: PPConfigWifiInfoInterface?) : PPBleSendResultCallBack {
    override fun onResult(isSuccess: Boolean) {
        if (!isSuccess) configWifiInfoInterface?.monitorConfigFail(PPConfigWifiAppleStateMenu.CONFIG_STATE_OTHER_FAIL)
    }
}
