/*
 * Shows live bicycle training data and ends the training when the device reports that it has
 * stopped. It binds the device detail from the shared view model to the layout. It listens to the
 * host activity's device function for status changes. On each data packet it fills the count,
 * frequency and drag from the packet, and fills calories, time and distance from the view model's
 * incremental data.
 */
package com.evvevik.device.sportviews

import com.cc.control.BaseDeviceFunction
import com.cc.control.DeviceStatusListener
import com.cc.control.bean.DeviceTrainBO
import com.evvevik.common.utils.DateUtil
import com.evvevik.common.utils.Utils
import com.evvevik.common.utils.formatDistance
import com.evvevik.common.utils.formatKcal
import com.evvevik.common.utils.toast
import com.evvevik.device.databinding.DFragmentDeviceBicycleBinding
import com.evvevik.device.viewmodel.DeviceViewModel
import com.v.log.util.log

class DeviceBicycleFragment : BaseDeviceTrainFragment<DFragmentDeviceBicycleBinding, DeviceViewModel>() {

    /**
     * Lazy, so the host is first cast when createObserver runs. The host context must be a
     * DeviceTrainActivity, otherwise the cast throws.
     */
    private val deviceFunction : BaseDeviceFunction by lazy { (mContext!! as DeviceTrainActivity).function }

    override fun initData() {
        mDataBinding.v = this
    }

    override fun createObserver() {
        mViewModel.deviceDetailBean.observe(this){
            mDataBinding.bean = it
        }

        // Of all the status callbacks, only onFinish does anything here.
        deviceFunction.registerStatusListener(object : DeviceStatusListener {
            override fun onRunning() {
            }

            override fun onPause() {
            }

            override fun onCountTime() {

            }

            override fun onFinish(isForcibly: Boolean) {
                log("收到设备停止指令")
                (activity!!as DeviceTrainActivity).onEndTrain()
                toast("运动已结束!")
                listener?.invoke(true)
            }

            override fun onSlowDown() {

            }
        })
    }

    override fun onDataReceive(bean: DeviceTrainBO) {
        mDataBinding.tvCount.text = Utils.hasValue(bean.count)
        // If incrementData has no value yet, calories, time and distance keep their previous text.
        mViewModel.incrementData.value?.let {
            mDataBinding.tvKcal.text = it.mKcal.formatKcal()
            mDataBinding.tvTime.text = DateUtil.secondToMS(it.mDeviceTime)
            // A distance of zero or less shows as "0" and is not formatted.
            mDataBinding.tvDistance.text = if (it.mDistance<=0) "0" else it.mDistance.formatDistance()
        }

        mDataBinding.tvFrequency.text = bean.spm.toString()
        mDataBinding.tvDrag.text = Utils.hasValue(bean.drag)
    }

    override fun viewModelSyn() = true

}
