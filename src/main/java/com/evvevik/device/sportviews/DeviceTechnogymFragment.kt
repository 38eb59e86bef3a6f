/*
 * Shows live training readings: the bound detail bean follows the view model's LiveData, and each
 * received DeviceTrainBO sets count, frequency and drag, while time, calories and distance come
 * from the view model's incrementData instead of the bean.
 */
package com.evvevik.device.sportviews

import androidx.lifecycle.Observer
import com.cc.control.bean.DeviceTrainBO
import com.evvevik.common.bean.DeviceDetailBean
import com.evvevik.common.utils.formatDistance
import com.evvevik.common.utils.formatKcal
import com.evvevik.common.utils.DateUtil
import com.evvevik.common.utils.Utils
import com.evvevik.device.databinding.DFragmentDeviceTechnogymBinding
import com.evvevik.device.viewmodel.DeviceViewModel

class DeviceTechnogymFragment : BaseDeviceTrainFragment<DFragmentDeviceTechnogymBinding,DeviceViewModel>() {
    override fun viewModelSyn(): Boolean {
        return true
    }

    override fun initData() {

    }

    override fun createObserver() {
        // Rebinds the whole detail bean on each emission.
        mViewModel.deviceDetailBean.observe(this, Observer<DeviceDetailBean> {
            mDataBinding.bean = it
        })
    }

    override fun onDataReceive(bean: DeviceTrainBO) {
        mDataBinding.tvCount.text = Utils.hasValue(bean.count)
        // With no incrementData value yet, time, kcal and distance keep their previous text.
        mViewModel.incrementData.value?.let {
            mDataBinding.tvTime.text = DateUtil.secondToMS(it.mDeviceTime)
            mDataBinding.tvKcal.text = it.mKcal.formatKcal()
            // Zero or negative distance shows "0" rather than a formatted value.
            mDataBinding.tvDistance.text =
                if (it.mDistance <=0) "0" else it.mDistance.formatDistance()
        }

        mDataBinding.tvFrequency.text = bean.spm.toString()

        mDataBinding.tvDrag.text = Utils.hasValue(bean.drag)
    }
}
