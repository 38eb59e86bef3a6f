/*
 * Shows live training values from a device. Each received bean writes its speed to the frequency
 * field, and time, calories and count come from the view model's incrementData. initData binds the
 * fragment to the layout.
 */
package com.evvevik.device.sportviews

import com.cc.control.bean.DeviceTrainBO
import com.evvevik.common.utils.DateUtil
import com.evvevik.common.utils.Utils
import com.evvevik.common.utils.formatKcal
import com.evvevik.device.databinding.DFragmentDeviceSkippingBinding
import com.evvevik.device.viewmodel.DeviceViewModel

class DeviceSkippingFragment : BaseDeviceTrainFragment<DFragmentDeviceSkippingBinding, DeviceViewModel>() {


    override fun createObserver() {

    }

    override fun initData() {

        mDataBinding.setV(this)

    }

    override fun viewModelSyn(): Boolean {
        return true
    }

    override fun onDataReceive(bean: DeviceTrainBO) {
        mDataBinding.tvFrequency.text = Utils.getFloat(bean.speed)
        (mViewModel.incrementData.value)?.apply {
            mDataBinding.tvTime.text = DateUtil.secondToMS(mDeviceTime)
            mDataBinding.tvKcal.text = mKcal.formatKcal()
            mDataBinding.tvCount.text = mCount.toString()
        }
    }

}
