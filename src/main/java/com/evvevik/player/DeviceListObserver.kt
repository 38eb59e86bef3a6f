/*
 * Copies the records of a received device list into the view model's device list LiveData.
 */
package com.evvevik.player

import com.cc.control.bean.DeviceListBean

class DeviceListObserver(
    private val activity: VideoPlayerActivity,
) : Function1<DeviceListBean, Unit> {
    override fun invoke(it: DeviceListBean) {
        activity.mViewModel.deviceList.value = it.records
    }
}
