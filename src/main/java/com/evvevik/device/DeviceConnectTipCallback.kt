/*
 * When the connect dialog reports back, either shows a tip dialog first or goes straight to
 * fetching the socket URL.
 */
package com.evvevik.device

import com.evvevik.common.CommonApp
import com.evvevik.common.utils.SPUtils
import com.evvevik.device.dialog.RateConnectDeviceDialog

class DeviceConnectTipCallback(private val rateActivity: RateActivity): (RateConnectDeviceDialog)->Unit {
    override fun invoke(it: RateConnectDeviceDialog) {
        if (!rateActivity.hasTipDialog()) {
            // The per-account flag defaults to true, so the tip shows until that key is stored as
            // false. Returning early skips getRateSocketUrl.
            val simpleTipTag =
                SPUtils.getBooleanValue("sp_rate_tip" + CommonApp.instance.userInfoBean.userBasicDataDTO.accountId, true)
            if (simpleTipTag) {
                rateActivity.getTipDialog().show()
                return
            }
        }
        rateActivity.getRateSocketUrl()
    }
}
