/*
 * Acts as a (number, revision) callback that asks the device view model for this device's OTA
 * version and passes the result to the activity's showOta.
 */
package com.evvevik.device

import com.cc.control.bean.DeviceListBean

class OtaVersionQuery(private val activity: UserDeviceDetailActivity,private val records: DeviceListBean.Records) : (String, String) -> Unit {
    override fun invoke(number: String, revision: String) {
        activity.deviceViewModel.getOtaVersion(records.deviceUserRelId,
            records.bluetoothName,
            records.mac,
            records.modelId,
            number,
            revision) { activity.showOta(it) }
    }
}
