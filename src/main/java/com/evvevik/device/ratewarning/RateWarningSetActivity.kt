/*
 * Lets the user turn a heart-rate warning on or off and edit its threshold. Both the checkbox and
 * the number dialog go through adjustHeartRate, which sends the switch state and the threshold
 * together. When the call succeeds, the settings are fetched again. The observer then stores the
 * result in the app-wide CommonApp bean and redraws the screen from it. The screen closes at once
 * when the resolved safety mode is NEW_PROTECTION.
 */
package com.evvevik.device.ratewarning

import android.view.View

import com.evvevik.common.CommonApp
import com.evvevik.common.heartrate.mode.HeartRateSafetyMode
import com.evvevik.common.heartrate.mode.HeartRateSafetyModeResolver
import com.evvevik.common.utils.toast
import com.evvevik.device.R
import com.evvevik.device.databinding.DActivityRateWarningSetBinding
import com.evvevik.device.dialog.AlterDialog
import com.evvevik.device.viewmodel.RateWarningViewModel
import com.evvevik.track.tagClick
import com.v.base.VBActivity

class RateWarningSetActivity : VBActivity<DActivityRateWarningSetBinding, RateWarningViewModel>(), View.OnClickListener {


    private lateinit var alterDialog: AlterDialog

    /**
     * This is true while renderSettings changes the checkbox, so the checkbox listener ignores
     * that change instead of sending an update.
     */
    private var isRendering = false

    override fun createObserver() {
        mViewModel.rateWarningBean.observe(this) {
            // The bean is cached first because renderSettings reads the app-wide bean, not the
            // observed value.
            CommonApp.instance.rateWarningBean = it

            renderSettings()
        }
    }

    override fun toolBarTitle(
        title: String,
        titleColor: Int,
        isShowBottomLine: Boolean,
        resLeft: Int,
        listenerLeft: View.OnClickListener?
    ): Boolean {
        return super.toolBarTitle(
            "心率预警",
            titleColor,
            isShowBottomLine,
            resLeft,
            View.OnClickListener {
                onBackPressed()
            }
        )
    }

    override fun initData() {
        if (HeartRateSafetyModeResolver.resolve() == HeartRateSafetyMode.NEW_PROTECTION) {
            finish()
            return
        }
        // Shows the cached bean straight away.
        mDataBinding.setV(this)
        renderSettings()
        mDataBinding.cbRateWarning.setOnCheckedChangeListener { _, isChecked ->
            if (isRendering) return@setOnCheckedChangeListener
            tagClick(
                if (isChecked) {
                    "btn_equipment_health_armband_heartrate_alert_on"
                } else {
                    "btn_equipment_health_armband_heartrate_alert_off"
                }
            )
            // Sends the new on/off state and keeps the current threshold.
            adjustHeartRate(if (isChecked) 1 else 0, CommonApp.instance.rateWarningBean.threshold)
        }
        //数字修改
        alterDialog = AlterDialog(this, 5).apply {
            // A type of -1 is ignored. Any other type sends the entered text as the new threshold
            // and leaves the switch state as it is.
            setOnClickListener { string, type ->
                if (type != -1) {
                    adjustHeartRate(
                        if (this@RateWarningSetActivity.mDataBinding.cbRateWarning.isChecked) 1 else 0,
                        string.toInt()
                    )
                }
            }
        }
    }

    private fun renderSettings() {
        val bean = CommonApp.instance.rateWarningBean
        isRendering = true
        mDataBinding.cbRateWarning.isChecked = bean.isOpen == 1
        isRendering = false
        // While the warning is off, "--" is shown instead of the threshold.
        mDataBinding.tvRateDetail.text = if (bean.isOpen == 1) bean.threshold.toString() else "--"
    }

    private fun adjustHeartRate(isOpen: Int, threshold: Int) {
        mViewModel.adjustHeartRateWarning(
            isOpen,
            threshold,
            {
                // On success, the settings are read again so the observer refreshes the cache and
                // the view. A failure does nothing.
                mViewModel.getHeartRateWarning()
            },
            {}
        )
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.rlWarningDetail.id -> {
                tagClick("btn_equipment_health_armband_heartrate_alert_edit")
                // Editing is refused while the warning is off, which matches the "--" shown in
                // that state.
                if (CommonApp.instance.rateWarningBean.isOpen == 0) {
                    toast("请先开启心率预警功能")
                    return
                }
                alterDialog.initValue(
                    5, R.string.input_warning_rate,
                    R.string.input_warning_rate_hint_value, R.string.input_warning_rate_unit,
                    CommonApp.instance.rateWarningBean.threshold.toString()
                )
                alterDialog.show()
            }
        }
    }
}
