/*
 * Shows the same heart-rate warning as a full-width panel at the bottom of the screen, only as
 * tall as its content. The title is built from the electromagnetic flag and the device type, and
 * the settings path is tinted dark grey. The constructor sets the layout, texts and button wiring,
 * and onCreate places the window when the dialog is first shown. Either button notifies the
 * optional listener and then dismisses the dialog.
 */
package com.evvevik.common.dialog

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

class RateWarningTrainDialog(context: Context, deviceType: String,isElectromagnetic:Boolean) : Dialog(context, R.style.DialogThemeAddDownload),
        View.OnClickListener {

    var tvCancel: TextView

    var tvConfirm: TextView


    /**
     * Runs on the first show, after init has set the content view, so window placement is applied
     * here.
     */
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.decorView?.setPadding(0, 0, 0, 0)
        setLayoutByScreenMode()
    }

    private val mDeviceType: String = deviceType

    /**
     * set dialog window layout
     *
     */
    private fun setLayoutByScreenMode() {

        val window = window!!

        // Width fills the screen, height follows the content and gravity pins the panel to the
        // bottom. These changes take effect only through setAttributes.
        val params = window.getAttributes()
        // 宽度铺满，底部显示
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
        window.setAttributes(params)

        // 背景全透明
        window?.setDimAmount(0f)


        // 是否可以点击外部取消
        setCanceledOnTouchOutside(false)
    }

    /**
     * 点击事件
     * @param v (parameter) View?
     */
    override fun onClick(v: View?) {

        // Any other id or a null view is ignored. The listener is called before dismiss, and if
        // none is set the dialog only closes.
        when (v?.id) {
            R.id.tvConfirm -> {
                listener?.Affirm()
                dismiss()
            }
            R.id.tvCancel -> {
                listener?.Cancel()
                dismiss()
            }
        }
    }

    var listener: DialogOnclickListener? = null

    /**
     * 回调方法
     * @param listener OnClickListener
     */
    fun setOnDialogClickListener(listener: DialogOnclickListener) {
        this.listener = listener
    }

    init{
        // The content view must be set before the lookups that follow.
        setContentView(R.layout.d_dialog_rate_warning_train)
        tvCancel = findViewById(R.id.tvCancel)
        tvConfirm = findViewById(R.id.tvConfirm)
        var tvDesc = findViewById<TextView>(R.id.tvDesc)
        var tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvConfirm.setOnClickListener(this)
        tvCancel.setOnClickListener(this)

        // Only the verb phrase depends on the flag. The label from getTitleByType is added before
        // the question mark.
        if(isElectromagnetic){
            tvTitle.text = "心率监测达到心率预警值\n 是否同意系统为你降低"+getTitleByType(deviceType)+"?"
        }else{
            tvTitle.text = "心率监测达到心率预警值\n 是否同意系统提示降低"+getTitleByType(deviceType)+"?"
        }

        // This text has no line break, so span 2 to 15 exclusive again covers 「 through 」 at index
        // 14 and stops before 中 at index 15.
        val spannableString = SpannableString("可在「心率设备详情-心率预警」中设置心率")
        spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF333333")),
                2, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvDesc.text = spannableString
    }

    private fun getTitleByType(equipmentTypeId: String): String {
        // "2" gives the speed label; every other id, including "5" and "6", keeps this default.
        var title = "阻力"
        when (equipmentTypeId) {
            /**阻力*/
            "1" -> {
                title = "阻力"
            }
            /**速度*/
            "2" -> {
                title = "速度"
            }
            "5" ->{

            }
            "6" -> {

            }
        }
        return title
    }
}
