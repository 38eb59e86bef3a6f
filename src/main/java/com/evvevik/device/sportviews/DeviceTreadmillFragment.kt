/*
 * Shows a treadmill's live training metrics in a two-column grid and drives the start, loading and
 * end dialogs from device status callbacks. The metric rows are built when the device detail
 * arrives, and later data fills them in by key. isFirstRecord stays true until the first data
 * packet arrives. It decides whether a finish reopens the start dialog or ends the training.
 */
package com.evvevik.device.sportviews

import androidx.lifecycle.lifecycleScope
import com.cc.control.DeviceStatusListener
import com.cc.control.bean.DeviceTrainBO
import com.cc.control.protocol.countDownCoroutines
import com.evvevik.common.utils.DateUtil
import com.evvevik.common.utils.formatDistance
import com.evvevik.common.utils.formatKcal
import com.evvevik.common.utils.toast
import com.evvevik.device.adapter.DeviceMetricAdapter
import com.evvevik.device.bean.DeviceMetricItem
import com.evvevik.device.databinding.DFragmentDeviceTreadmillBinding
import com.evvevik.device.dialog.DeviceStartDialog
import com.evvevik.device.dialog.TreadmillLoadDialog
import com.evvevik.device.viewmodel.DeviceViewModel
import com.v.base.utils.vbGrid

class DeviceTreadmillFragment :
    BaseDeviceTrainFragment<DFragmentDeviceTreadmillBinding, DeviceViewModel>() {

    /**
     * Set to false by the first onDataReceive; read by onFinish and isShowLoading to choose
     * between start-dialog handling and normal training handling.
     */
    private var isFirstRecord = true

    private val metricAdapter by lazy {
        mDataBinding.rvMetric.vbGrid(DeviceMetricAdapter(), 2).apply {
            // Item animation is turned off, so the frequent per-key value updates are not
            // animated.
            mDataBinding.rvMetric.itemAnimator = null
        }
    }
    /**
     * Assumes the host is DeviceTrainActivity; any other host makes this cast throw on first
     * access.
     */
    internal val deviceFunction by lazy { (mContext as DeviceTrainActivity).function }

    private val startDialog by lazy {
        DeviceStartDialog(mContext) {
            // Value 0 closes the activity; any other value re-registers and resumes: protocol 107
            // through onDeviceControl with isPause false, others through startWrite(isCreate =
            // false).
            if (it == 0) {
                activity?.finish()
            } else {
                deviceFunction.notifyRegister()
                if (deviceFunction.propertyBean.protocol == 107) {
                    deviceFunction.onDeviceControl(isPause = false)
                } else {
                    deviceFunction.startWrite(isCreate = false)
                }
            }
        }
    }
    private val loadingDialog by lazy { TreadmillLoadDialog(mContext) }

    override fun initData() {
        mDataBinding.v = this
    }

    override fun onDataReceive(bean: DeviceTrainBO) {
        isFirstRecord = false
        // Time, kcal and distance come from the view model's incrementData and are skipped while
        // it is null; the other three come from the packet itself.
        mViewModel.incrementData.value?.let {
            metricAdapter.updateValue("time", DateUtil.secondToMS(it.mDeviceTime))
            metricAdapter.updateValue("kcal", it.mKcal.formatKcal())
            // A distance of zero or below shows "0" instead of a formatted value.
            metricAdapter.updateValue("distance", if (it.mDistance <= 0) "0" else it.mDistance.formatDistance())
        }
        metricAdapter.updateValue("speed", bean.speed.toString())
        metricAdapter.updateValue("count", bean.count.toString())
        metricAdapter.updateValue("climb", bean.climb.toString())
    }

    override fun createObserver() {
        mViewModel.deviceDetailBean.observe(this) {
            val list = mutableListOf<DeviceMetricItem>()
            list.add(DeviceMetricItem("time", "00:00", "训练时长", 40f, 14f))
            list.add(DeviceMetricItem("kcal", "--", "消耗（千卡）", 40f, 14f))
            list.add(DeviceMetricItem("speed", "--", "速度(公里/小时)"))
            list.add(DeviceMetricItem("distance", "--", "距离(公里)"))
            // Steps and climb rows are added only when their support flag equals exactly 1.
            if (it.isSupportTotalSteps == 1) {
                list.add(DeviceMetricItem("count", "--", "累计步数"))
            }
            if (it.isSupportTotalClimb == 1) {
                list.add(DeviceMetricItem("climb", "--", "累计爬升(米)"))
            }
            metricAdapter.setList(list)
        }

        deviceFunction.registerStatusListener(object : DeviceStatusListener {
            override fun onRunning() {
                // Resumes writing, hides loading and reports not paused (false) to the listener.
                deviceFunction.startWrite(false)
                isShowLoading(false)
                listener?.invoke(false)
            }

            override fun onPause() {
                isShowLoading(false)
                listener?.invoke(true)
            }

            override fun onSlowDown() {
                isShowLoading()
            }

            override fun onFinish(isForcibly: Boolean) {
                // No data has arrived yet, so the start dialog is offered again instead of ending
                // the training.
                if (isFirstRecord) {
                    loadingDialog.dismiss()
                    startDialog.show()
                } else {
                    (activity as DeviceTrainActivity).onEndTrain()
                    "运动已结束!".toast()
                }
                // Both branches report paused (true) to the listener.
                listener?.invoke(true)
            }

            override fun onCountTime() {
                countTime()
            }

            override fun onAwait() {
                // Only protocol 107 reacts to the await state; the dialog is shown only if it is
                // not already open.
                if (deviceFunction.propertyBean.protocol == 107){

                    listener?.invoke(true)
                    if (!startDialog.isShowing){
                        startDialog.show()
                    }
                }
            }
        })

    }


    // Start countdown shown in the start dialog: 3, 2, "G0", then dismiss
    private fun countTime() {
        // Tick value 1 shows "G0", 0 dismisses the dialog, and any other value n shows n-1, so a
        // tick of 3 shows "2".
        lifecycleScope.countDownCoroutines(millisInFuture = 4L,countDownInterval = 1000L, onTick = {
            if (it == 1L){
                startDialog.setCutDownTime("G0")
            }else if(it == 0L){
                startDialog.dismiss()
            }else{
                startDialog.setCutDownTime("${it-1}")
            }
        })
        // Shown after the countdown is launched, so the first ticks update a dialog that is
        // already visible.
        if (!startDialog.isShowing){
            startDialog.show()
        }

    }

    private fun isShowLoading(isShow: Boolean = true) {
        if (isShow) {
            if (!loadingDialog.isShowing) loadingDialog.show()
        } else {
            loadingDialog.dismiss()
        }
        // Until the first data packet, any loading change also closes the start dialog.
        if (isFirstRecord) {
            startDialog.dismiss()
        }
    }

    override fun viewModelSyn(): Boolean {
        return true
    }


}
