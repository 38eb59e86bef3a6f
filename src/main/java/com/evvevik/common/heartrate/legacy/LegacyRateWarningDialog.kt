/*
 * Shows a full-screen dialog with no dimming that asks whether to lower speed (device type "2") or
 * resistance (any other type) after a heart-rate warning. The constructor inflates the layout,
 * wires both buttons, sets the title according to isElectromagnetic and colors part of the
 * description. onCreate sizes the window to the screen. Either button reports through the listener
 * set by setOnDialogClickListener and then dismisses the dialog; with no listener set, the dialog
 * simply dismisses.
 */
package com.evvevik.common.heartrate.legacy

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.evvevik.common.R
import com.evvevik.common.interfaces.DialogOnclickListener
import com.evvevik.common.utils.DisplayUtil
import com.evvevik.track.tagClick
import com.evvevik.track.tagExposure

/**
 * 老版本心率预警弹窗。
 */
class LegacyRateWarningDialog(
    context: Context,
    private val deviceType: String,
    isElectromagnetic: Boolean,
) : Dialog(context, R.style.DialogThemeAddDownload), View.OnClickListener {

    private var listener: DialogOnclickListener? = null

    init {
        setContentView(R.layout.d_dialog_rate_warning)
        findViewById<TextView>(R.id.tvCancel).setOnClickListener(this)
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener(this)
        findViewById<TextView>(R.id.tvTitle).text = if (isElectromagnetic) {
            "心率监测达到心率预警值\n 是否同意系统为你降低${controlName()}?"
        } else {
            "心率监测达到心率预警值\n 是否同意系统提示降低${controlName()}?"
        }
        val desc = "可在「心率设备详情-心率预警」\n中设置心率"
        val spanString = SpannableString(desc)
        // The span covers indices 2 through 14, the bracketed 「…」 part of desc; editing the text
        // shifts which characters turn gray, and an end beyond the text's length makes setSpan
        // throw.
        spanString.setSpan(ForegroundColorSpan(Color.parseColor("#FFCFCFCF")), 2, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.tvDesc).text = spanString
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.let { windows ->
            val layoutParams = windows.attributes
            layoutParams.gravity = Gravity.RIGHT
            // Width and height are set to the full screen size, so the layout itself places the
            // content.
            layoutParams.width = DisplayUtil.getScreenWidth(context)
            layoutParams.height = DisplayUtil.getScreenHeight(context)
            windows.attributes = layoutParams
        }
        window?.setDimAmount(0f)
        // Tapping outside does not close the dialog, so the buttons are the intended way to answer
        // it.
        setCanceledOnTouchOutside(false)
        "page_play".tagExposure()
    }

    override fun show() {
        // The window is kept non-focusable while it is shown and the immersive system UI flags are
        // set, then made focusable again so the buttons can be used.
        window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        super.show()
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    /**
     * Any click other than confirm counts as a cancel; both log a tracking click on page_play
     * before calling the listener.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.tvConfirm) {
            tagClick("hr_alert_group_agree","page_play")
            listener?.Affirm()
        } else {
            tagClick("hr_alert_group_disagree","page_play")
            listener?.Cancel()
        }
        dismiss()
    }

    fun setOnDialogClickListener(listener: DialogOnclickListener) {
        this.listener = listener
    }

    private fun controlName(): String {
        return if (deviceType == "2") "速度" else "阻力"
    }
}
