/*
 * Asks the user, once heart rate reaches the warning value, whether the device's speed or
 * resistance should be lowered. The constructor inflates the layout, routes both buttons to this
 * dialog's onClick and fills in the title and hint. onCreate widens the window and records an
 * exposure event. Each click records a tracking event, calls the listener set through
 * setOnDialogClickListener and then dismisses the dialog.
 */
package com.evvevik.common.heartrate.legacy

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.evvevik.common.R
import com.evvevik.common.interfaces.DialogOnclickListener
import com.evvevik.track.tagClick
import com.evvevik.track.tagExposure

internal class LegacyRateWarningTrainDialog(
    context: Context,
    private val deviceType: String,
    isElectromagnetic: Boolean,
) : Dialog(context, R.style.DialogThemeAddDownload), View.OnClickListener {

    private var listener: DialogOnclickListener? = null

    init {
        setContentView(R.layout.d_dialog_rate_warning_train)
        findViewById<TextView>(R.id.tvCancel).setOnClickListener(this)
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener(this)
        // isElectromagnetic only changes the wording: true says the system will lower the value,
        // false says the system will prompt the user to lower it.
        findViewById<TextView>(R.id.tvTitle).text =
            "心率监测达到心率预警值\n ${if (isElectromagnetic) "是否同意系统为你降低${controlName()}?" else "是否同意系统提示降低${controlName()}?"}"

        val str = SpannableString("可在「心率设备详情-心率预警」中设置心率")
        // Indices 2 to 15, end exclusive, cover 「心率设备详情-心率预警」 including both brackets, so only
        // that settings path turns dark gray.
        str.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF333333")),
            2,
            15,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        findViewById<TextView>(R.id.tvDesc).text = str
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.attributes = window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
        }
        window?.setDimAmount(0.5f) // 设置背景变暗程度
        "hr_alert_popup".tagExposure()
    }

    /**
     * Any view other than tvConfirm counts as cancel. With no listener set, the callback is
     * skipped but the dialog still closes.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.tvConfirm) {
            tagClick("hr_alert_popup_confirm", "hr_alert_popup")
            listener?.Affirm()
        } else {
            tagClick("hr_alert_popup_cancel", "hr_alert_popup")
            listener?.Cancel()
        }
        dismiss()
    }

    fun setOnDialogClickListener(listener: DialogOnclickListener) {
        this.listener = listener
    }

    private fun controlName(): String = if (deviceType == "2") "速度" else "阻力"
}
