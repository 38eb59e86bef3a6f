/*
 * Forwards a received OTA version bean to the activity's showOta with true as the second argument.
 */
package com.evvevik.device

import com.evvevik.common.bean.DeviceOtaVerBean

class ShowOtaCallback(private val activity: UserDeviceDetailActivity):(DeviceOtaVerBean) -> Unit {
    override fun invoke(it: DeviceOtaVerBean) {
        activity.showOta(it,true)
    }
}
