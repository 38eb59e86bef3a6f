/*
 * Shows live stair-master readings and drives the start countdown dialog from the device's status
 * callbacks. The device function comes from the hosting DeviceTrainActivity, so the fragment must
 * sit in that activity. Status events show, update or dismiss the dialog and pass a paused flag to
 * the listener. Each data packet clears isFirstRecord and fills count, rate, grade, power,
 * calories and time. That flag decides whether a finish event reopens the start dialog or ends the
 * training.
 */
package com.evvevik.device.sportviews

import androidx.lifecycle.lifecycleScope
import com.cc.control.BaseDeviceFunction
import com.cc.control.DeviceStatusListener
import com.cc.control.bean.DeviceTrainBO
import com.cc.control.protocol.countDownCoroutines
import com.evvevik.common.utils.DateUtil
import com.evvevik.common.utils.Utils
import com.evvevik.common.utils.formatKcal
import com.evvevik.device.databinding.DFragmentDeviceStairMastersBinding
import com.evvevik.device.dialog.DeviceStartDialog
import com.evvevik.device.viewmodel.DeviceViewModel
import kotlin.math.roundToInt

class DeviceStairMastersFragment :
    BaseDeviceTrainFragment<DFragmentDeviceStairMastersBinding, DeviceViewModel>() {

    /**
     * Lazy, so the cast runs on first use after attachment; any host other than
     * DeviceTrainActivity throws a ClassCastException.
     */
    private val deviceFunction: BaseDeviceFunction by lazy { (mContext as DeviceTrainActivity).function }

    private val startDialog: DeviceStartDialog by lazy {
        DeviceStartDialog(mContext, true, false) {
            // A result of 0 closes the activity; any other result re-registers device
            // notifications and restarts writing.
            when (it) {
                0 -> {
                    activity?.finish()
                }
                else -> {
                    deviceFunction.notifyRegister()
                    deviceFunction.startWrite(false)
                }
            }
        }
    }

    /**
     * Stays true until the first data packet arrives, letting onFinish tell a session that
     * produced no data from one that did.
     */
    private var isFirstRecord = true

    override fun initData() {
        mDataBinding.v = this
    }

    override fun createObserver() {
        mViewModel.deviceDetailBean.observe(this) { detailBean ->
            mDataBinding.bean = detailBean
        }
        deviceFunction.registerStatusListener(object :
            DeviceStatusListener {
            override fun onRunning() {
                deviceFunction.startWrite(false)
                listener?.invoke(false)
            }

            override fun onPause() {
                startDialog.dismiss()
                listener?.invoke(true)
            }

            override fun onSlowDown() {
                startDialog.dismiss()
            }

            override fun onFinish(isForcibly: Boolean) {
                // With no data received yet, the finish counts as not started, so the start dialog
                // is offered again instead of ending the training.
                if (isFirstRecord) {
                    startDialog.show()
                } else {
                    (activity as DeviceTrainActivity).onEndTrain()
                }
                listener?.invoke(false)
            }

            override fun onCountTime() {
                // Four ticks one second apart: a tick of 3 shows 2, a tick of 2 shows 1, a tick of
                // 1 shows the start text, and 0 closes the dialog.
                lifecycleScope.countDownCoroutines(4, 1000, onTick = {
                    when (it) {
                        1L -> {
                            startDialog.setCutDownTime("G0")
                        }
                        0L -> {
                            startDialog.dismiss()
                        }
                        else -> {
                            startDialog.setCutDownTime((it - 1).toString())
                        }
                    }
                })
                // Opened only when not already showing, while the countdown above keeps updating
                // its text.
                if (startDialog.isShowing.not()) startDialog.show()
            }

        })

    }

    override fun onDataReceive(bean: DeviceTrainBO) {
        isFirstRecord = false
        mDataBinding.tvCount.text = Utils.hasValue(bean.count)
        mViewModel.incrementData.value?.let {
            mDataBinding.tvKcal.text = it.mKcal.formatKcal()
            mDataBinding.tvTime.text = DateUtil.secondToMS(it.mDeviceTime)
            // Power is set only together with the incremental totals, so it keeps its old text
            // when those are null.
            mDataBinding.tvWatt.text = Utils.hasValue(bean.power)
        }
        mDataBinding.tvFrequency.text = bean.spm.toString()
        mDataBinding.tvGrade.text = Utils.hasValue(bean.grade)
    }

    override fun viewModelSyn(): Boolean = true
}
