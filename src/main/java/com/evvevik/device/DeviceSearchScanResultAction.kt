/*
 * Applies one scan result to the device search screen. A non-null bean is logged and then appended
 * to the search adapter, unless it is an IoT device.
 */
package com.evvevik.device

import com.evvevik.common.utils.BluetoothManagerUtils
import com.evvevik.common.utils.gone
import com.evvevik.common.utils.visible
import com.evvevik.device.bean.DeviceSearchBean
import com.v.log.util.log

class DeviceSearchScanResultAction(
    private val bean: DeviceSearchBean?,
    private val activity: DeviceSearchActivity
) {

    fun invoke() {
        bean?.let {
            "deviceSearchBean添加设备：：${it.bluetoothName}---${it.communicationType}".log(
                "my-deviceSearchBean"
            )
            if (!BluetoothManagerUtils.isIotDevice(it.communicationType)) {
                activity.mSearchAdapter.addData(it)
                activity.mSearchAdapter.notifyDataSetChanged()
            }

        }
        // This check runs even for a null bean, so earlier results keep the list shown and the
        // search animation and tips hidden.
        if (activity.mSearchAdapter.data.isNotEmpty()) {
            activity.mDataBinding.rvSearchList.visible()
            activity.mDataBinding.lottieSearch.gone()
            activity.mDataBinding.tvAddTip.gone()
            activity.mDataBinding.tvConnectTip.gone()
        }

    }
}
