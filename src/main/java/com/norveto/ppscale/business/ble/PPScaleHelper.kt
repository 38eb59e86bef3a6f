/*
 * Checks whether a device's function bits include Wi-Fi; null gives false.
 */
package com.norveto.ppscale.business.ble

import com.norveto.ppscale.vo.PPScaleDefine

object PPScaleHelper {
    /** 功能位含 wifi */
    @JvmStatic
    fun isFuncTypeWifi(funcType: Int?): Boolean {
        val wifi = PPScaleDefine.PPDeviceFuncType.PPDeviceFuncTypeWifi.type
        // Every bit of the Wi-Fi type must be set, not just any one of them.
        return funcType != null && funcType and wifi == wifi
    }
}
