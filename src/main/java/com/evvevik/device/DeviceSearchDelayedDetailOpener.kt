/*
 * Suspends for one second, closes the activity's loading dialog, then opens the detail screen for
 * the given record; it must be called from a coroutine.
 */
package com.evvevik.device

import com.cc.control.bean.DeviceListBean
import kotlinx.coroutines.delay

class DeviceSearchDelayedDetailOpener(
    private val activity: DeviceSearchActivity,
    private val records: DeviceListBean.Records
) {

    suspend operator fun invoke() {
        delay(1000)
        activity.loadingDialog.dismiss()
        activity.goDeviceDetail(records)
    }
}
