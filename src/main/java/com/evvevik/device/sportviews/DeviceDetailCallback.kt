/*
 * Success path of the device-detail request. It hands the bean and device function to the activity
 * and logs the bean. Only after that does it register NotifyDataListener, so device data reaches
 * onNotifyData once the activity is set up.
 */
package com.evvevik.device.sportviews

import com.cc.control.BaseDeviceFunction
import com.evvevik.common.bean.DeviceDetailBean
import com.v.log.util.log

class DeviceDetailCallback(
    private val activity: DeviceTrainActivity,
    private val baseFunction: BaseDeviceFunction
) : ((DeviceDetailBean) -> Unit) {
    override fun invoke(it: DeviceDetailBean) {
        activity.initDevice(it, baseFunction)
        "设备详情：：$it".log("20260320")
        baseFunction.registerDataListener(NotifyDataListener(activity))
    }
}
