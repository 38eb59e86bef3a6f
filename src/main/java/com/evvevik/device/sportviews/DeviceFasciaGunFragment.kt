/*
 * Shows only the elapsed device time for a fascia gun. The time comes from the view model's
 * incremental data each time a packet arrives, and the packet itself is ignored.
 */
package com.evvevik.device.sportviews

import com.cc.control.bean.DeviceTrainBO
import com.evvevik.common.utils.DateUtil
import com.evvevik.device.databinding.DFragmentDeviceFasciagunBinding
import com.evvevik.device.viewmodel.DeviceViewModel

class DeviceFasciaGunFragment : BaseDeviceTrainFragment<DFragmentDeviceFasciagunBinding, DeviceViewModel>() {

    override fun initData() {
        mDataBinding.v = this
    }

    override fun createObserver() {

    }

    override fun onDataReceive(bean: DeviceTrainBO) {
        // The time is updated only when incrementData holds a value.
        mViewModel.incrementData.value?.let {
            mDataBinding.tvTime.text = DateUtil.secondToMS(it.mDeviceTime)
        }
    }

    override fun viewModelSyn() = true

}
