/*
 * Shows live stair-climber readings. The binding gets the fragment and the view model's device
 * detail. Each received data packet fills the count, stride rate and drag fields from the packet
 * itself, and the calories, time and distance fields from the view model's incremental totals.
 */
package com.evvevik.device.sportviews

import com.cc.control.bean.DeviceTrainBO
import com.evvevik.common.utils.DateUtil
import com.evvevik.common.utils.Utils
import com.evvevik.common.utils.formatDistance
import com.evvevik.common.utils.formatKcal
import com.evvevik.device.databinding.DFragmentDeviceStairClimberBinding
import com.evvevik.device.viewmodel.DeviceViewModel

class DeviceStairClimberFragment :
    BaseDeviceTrainFragment<DFragmentDeviceStairClimberBinding, DeviceViewModel>() {

    override fun initData() {
        mDataBinding.v = this
    }

    override fun createObserver() {
        mViewModel.deviceDetailBean.observe(this) { detailBean ->
            mDataBinding.bean = detailBean
        }
    }

    override fun onDataReceive(bean: DeviceTrainBO) {
        mDataBinding.tvCount.text = Utils.hasValue(bean.count)
        // Calories, time and distance keep their previous text while no incremental totals are
        // available.
        mViewModel.incrementData.value?.let {
            mDataBinding.tvKcal.text = it.mKcal.formatKcal()
            mDataBinding.tvTime.text = DateUtil.secondToMS(it.mDeviceTime)
            // A distance of zero or below shows a plain 0 instead of going through formatDistance.
            mDataBinding.tvDistance.text = when {
                it.mDistance > 0 -> it.mDistance.formatDistance()
                else -> "0"
            }
        }
        mDataBinding.tvFrequency.text = bean.spm.toString()
        mDataBinding.tvDrag.text = Utils.hasValue(bean.drag)
    }

    override fun viewModelSyn(): Boolean = true
}
