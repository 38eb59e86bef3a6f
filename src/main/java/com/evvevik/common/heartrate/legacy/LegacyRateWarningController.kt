/*
 * Handles a legacy heart-rate warning either by showing a confirmation dialog or by taking a toast
 * path, and separately applies a one-step reduction to the device. handleWarning chooses the path
 * from settings.isPopup and pauses or resumes monitoring through callbacks the caller supplies. At
 * most one dialog of each kind is held in the fields, so a new warning dismisses the previous one;
 * destroy dismisses both. control reads the current training values, sends the reduced command and
 * shows a tip that matches the reduction.
 */
package com.evvevik.common.heartrate.legacy

import androidx.appcompat.app.AppCompatActivity

import com.cc.control.BaseDeviceFunction
import com.cc.control.bean.DeviceTrainBO
import com.evvevik.common.bean.HeartRateWarningBean
import com.evvevik.common.interfaces.DialogOnclickListener
import com.evvevik.common.interfaces.RateWarningListener
import com.evvevik.common.utils.toastHeartRate

/**
 * 老版本心率预警弹窗与安全降档控制器。
 *
 * 这里只负责展示弹窗、降档，并通过回调停止/恢复监测。
 */
class LegacyRateWarningController {

    private var warningDialog: LegacyRateWarningDialog? = null
    private var trainDialog: LegacyRateWarningTrainDialog? = null

    fun handleWarning(
        activity: AppCompatActivity,
        isPortraitTraining: Boolean,
        deviceType: String,
        isElectromagnetic: Boolean,
        isCourseSuppressed: Boolean,
        settings: HeartRateWarningBean,
        listener: RateWarningListener?,
        stopMonitoring: () -> Unit,
        restartMonitoringDelay: (Long) -> Unit,
    ) {
        if (settings.isPopup == 0) {
            // isPopup 0 selects the dialog path; a listener returning false from onDialogShow
            // vetoes it, and then nothing is shown and monitoring is not stopped.
            if (listener != null && !listener.onDialogShow()) return
            val clickListener = object : DialogOnclickListener {
                override fun Affirm() {
                    // Only Affirm schedules a restart of monitoring; Cancel leaves it stopped as
                    // far as this class is concerned.
                    restartMonitoringDelay(10L)
                    listener?.onDialogAffirm()
                }
                override fun Cancel() {
                    listener?.onDialogCancel()
                }
            }
            val dialog = if (isPortraitTraining) {
                trainDialog?.dismiss()
                LegacyRateWarningTrainDialog(activity, deviceType, isElectromagnetic).also {
                    it.setOnDialogClickListener(clickListener)
                    trainDialog = it
                }
            } else {
                warningDialog?.dismiss()
                LegacyRateWarningDialog(activity, deviceType, isElectromagnetic).also {
                    it.setOnDialogClickListener(clickListener)
                    warningDialog = it
                }
            }
            dialog.show()
            stopMonitoring()
            return
        }
        // For any non-zero isPopup, no dialog is shown; unless the course suppresses it,
        // monitoring restarts after 59 and the listener takes over through isToastControl.
        if (!isCourseSuppressed) {
            restartMonitoringDelay(59L)
            listener?.isToastControl()
        }
    }

    fun control(
        deviceType: String,
        isElectromagneticControl: Boolean,
        sportsBean: DeviceTrainBO?,
        deviceFunction: BaseDeviceFunction?,
    ) {
        if (sportsBean == null || deviceFunction == null) return
        // Speed is scaled by 10 to an Int, so subtracting 10 lowers it by one whole unit; for
        // example, type "2" with speed 6.5 and gradient 3 sends onControl(55, 0, 2).
        val speed = (sportsBean.speed * 10).toInt()
        val drag = sportsBean.drag
        val gradient = sportsBean.gradient
        val isTypeSpend = deviceType == "2"
        // Types "1", "5" and "6" lower drag by 1 and keep gradient; a drag of 1 or less is sent
        // unchanged. Other types send nothing but still get a tip.
        when (deviceType) {
            "1" -> deviceFunction.onControl(0, if (drag > 1) drag - 1 else drag, gradient)
            "2" -> deviceFunction.onControl(if (speed > 10) speed - 10 else speed, 0, if (gradient > 1) gradient - 1 else gradient)
            "5", "6" -> deviceFunction.onControl(0, if (drag > 1) drag - 1 else drag, gradient)
        }
        showLegacyTip(deviceType, isElectromagneticControl, isTypeSpend, speed, drag)
    }

    fun destroy() {
        warningDialog?.dismiss()
        trainDialog?.dismiss()
        warningDialog = null
        trainDialog = null
    }

    private fun showLegacyTip(deviceType: String, isElectromagneticControl: Boolean, isTypeSpend: Boolean, speedNum: Int, dragNum: Int) {
        val msg = if (isElectromagneticControl) {
            when {
                // The scaled speed is converted back for display: 65 shows (65 - 10) / 10f = 5.5.
                isTypeSpend && speedNum > 10 -> "达到心率预警值，即将降低速度至${(speedNum - 10) / 10f}"
                !isTypeSpend && dragNum > 1 -> "达到心率预警值，即将降低阻力至${dragNum - 1}"
                !isTypeSpend -> " 达到心率预警值，建议降低${normalRateName(deviceType)}，调整好状态后继续运动"
                else -> "达到心率预警值，建议调整好状态后继续运动"
            }
        } else {
            when {
                isTypeSpend && speedNum > 10 -> "达到心率预警，建议降低速度"
                !isTypeSpend && dragNum > 1 -> "达到心率预警，建议降低阻力"
                !isTypeSpend -> "达到心率预警值，建议调整好状态后继续运动"
                else -> "达到心率预警值，建议调整好状态后继续运动"
            }
        }
        toastHeartRate(msg)
    }

    private fun normalRateName(deviceType: String): String {
        return when (deviceType) {
            "5" -> "浆频"
            "2" -> "速度"
            else -> "踏频"
        }
    }
}
