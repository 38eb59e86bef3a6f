/*
 * Shows live rowing data in the same way as the bicycle fragment, but without listening for device
 * status. It binds the device detail from the view model to the layout. Count, frequency and drag
 * come straight from each packet. Time, calories and distance come from the view model's
 * incremental data, when it has a value.
 */
package com.evvevik.device.sportviews

import com.cc.control.bean.DeviceTrainBO
import com.evvevik.common.utils.DateUtil
import com.evvevik.common.utils.Utils
import com.evvevik.common.utils.formatDistance
import com.evvevik.common.utils.formatKcal
import com.evvevik.device.databinding.DFragmentDeviceRowBinding
import com.evvevik.device.viewmodel.DeviceViewModel

class DeviceRowFragment : BaseDeviceTrainFragment<DFragmentDeviceRowBinding, DeviceViewModel>() {

    override fun initData() {
        mDataBinding.v = this
    }

    override fun createObserver() {
        // The binding's bean follows every change of deviceDetailBean for as long as this fragment
        // is the observing lifecycle owner.
        mViewModel.deviceDetailBean.observe(this){
            mDataBinding.bean = it
        }
    }

    override fun onDataReceive(bean: DeviceTrainBO) {
        mDataBinding.tvCount.text = Utils.hasValue(bean.count)
        mViewModel.incrementData.value?.let {
            mDataBinding.tvTime.text = DateUtil.secondToMS(it.mDeviceTime)
            mDataBinding.tvKcal.text = it.mKcal.formatKcal()
            // A distance of zero or less shows as "0", and any positive value goes through
            // formatDistance.
            mDataBinding.tvDistance.text = if (it.mDistance<=0) "0" else it.mDistance.formatDistance()
        }

        mDataBinding.tvFrequency.text = bean.spm.toString()
        mDataBinding.tvDrag.text = Utils.hasValue(bean.drag)
    }

    override fun viewModelSyn() = true

}
