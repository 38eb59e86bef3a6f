/*
 * Builds a full-screen heart-rate warning dialog. Its title asks whether to lower a value picked
 * by device type, and its description shows the bracketed settings path in light grey. The
 * constructor inflates the layout, wires both buttons to onClick and fills in the texts. onCreate
 * sizes the window to the screen later, on the first show. show adds the window without focus,
 * hides the system bars, then makes it focusable again. A button press calls the optional listener
 * and then dismisses the dialog.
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
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.TextView

import com.evvevik.common.R
import com.evvevik.common.interfaces.DialogOnclickListener
import com.evvevik.common.utils.DisplayUtil

/**
 * 心率预警弹窗
 */

class RateWarningDialog(context: Context, deviceType: String,isElectromagnetic:Boolean) : Dialog(context, R.style.DialogThemeAddDownload),
        View.OnClickListener {

    /**
     * Assigned in the init block at the end of the class, which runs after these declarations.
     * Both buttons send their clicks to onClick.
     */
    var tvCancel: TextView

    var tvConfirm: TextView


    /**
     * Runs when the dialog is first shown, after init has already set the content view, so the
     * window is sized here rather than in the constructor.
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

        val params = window.attributes
        // Width and height are set to the values DisplayUtil reports for the screen, so the window
        // covers the display and the background is not dimmed.
        params.gravity = Gravity.RIGHT
        //屏幕宽度
        val screenWidth: Int = DisplayUtil.getScreenWidth(context)

        //屏幕高度
        val screenHeight: Int = DisplayUtil.getScreenHeight(context)

        // 1.全屏
        params.width = screenWidth

        params.height = screenHeight


        // The attribute object is written back because edits to it do not take effect until
        // setAttributes is called.
        window.setAttributes(params)

        // 背景全透明

        window?.setDimAmount(0f)


        // 是否可以点击外部取消
        setCanceledOnTouchOutside(false)
    }

    /**
     * Sets fullscreen immersive.
     *
     * @param decorView the decor view
     */
    private fun fullScreenImmersive(decorView: View) {
        // The layout flags let content extend under the bars and the hide flags remove them.
        // Sticky immersive mode lets a swipe show the bars briefly before they hide again.
        val uiOptions = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        decorView.systemUiVisibility = uiOptions
    }


    /**
     * show dialog
     *
     */
    override fun show() {
        // The window is added while it cannot take focus, and the bar-hiding flags are applied to
        // its decor view. After that the flag is cleared so the buttons can take input.
        window!!.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
        super.show()

        // get decor view
        val decorView = window!!.decorView

        // hide system bars
        fullScreenImmersive(decorView)
        // show with focusable flag
        window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    // 弹窗动画时长
    private val ANIMATION_DURATION = 200
    // 弹窗出现
    private fun animateUp() {
        // Only Y moves: it starts one full height of the view below its place (1f relative to
        // self) and ends at 0, while X stays fixed.
        val animTranslatedY: Animation = TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF,
                0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                1f,
                TranslateAnimation.RELATIVE_TO_SELF,
                0f
        )

        val animAlpha: Animation = AlphaAnimation(0.0f, 1.0f)
        // Passing true makes both children share the set's decelerate interpolator. fillAfter
        // keeps the final position and full opacity once the 200 ms are over.
        val animationSet = AnimationSet(true)
        animationSet.addAnimation(animTranslatedY)
        animationSet.addAnimation(animAlpha)
        animationSet.setInterpolator(DecelerateInterpolator())
        animationSet.duration = ANIMATION_DURATION.toLong()
        animationSet.fillAfter = true
        window?.decorView?.startAnimation(animationSet)
    }

    /**
     * 点击事件
     * @param v (parameter) View?
     */
    override fun onClick(v: View?) {

        // A null view or any other id does nothing. The listener is told before dismiss, and with
        // no listener set the dialog only closes.
        when (v?.id) {
            R.id.tvCancel -> {
                listener?.Cancel()
                dismiss()
            }
            R.id.tvConfirm -> {
                listener?.Affirm()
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
        // The layout has to be set before the findViewById calls below, or they would find no
        // views.
        setContentView(R.layout.d_dialog_rate_warning)
        tvCancel = findViewById(R.id.tvCancel)
        tvConfirm = findViewById(R.id.tvConfirm)
        var tvDesc = findViewById<TextView>(R.id.tvDesc)
        var tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvCancel.setOnClickListener(this)
        tvConfirm.setOnClickListener(this)
        // The flag changes only the verb phrase; the label from getTitleByType is added at the
        // end. For example, deviceType "2" ends the title with the speed label.
        if(isElectromagnetic){
            tvTitle.text = "心率监测达到心率预警值\n 是否同意系统为你降低"+getTitleByType(deviceType)+"?"
        }else{
            tvTitle.text = "心率监测达到心率预警值\n 是否同意系统提示降低"+getTitleByType(deviceType)+"?"
        }

        val spannableString = SpannableString("可在「心率设备详情-心率预警」\n中设置心率")
        // The span runs from 2 to 15 exclusive, so it colours characters 2 through 14, from 「 to
        // 」. The first two characters and the text after the line break keep the view's own
        // colour.
        spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#FFCFCFCF")),
                2,
                15,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvDesc.text = spannableString
    }

    private fun getTitleByType(equipmentTypeId: String): String {
        // Only "2" changes the label. "1", "5", "6" and any unknown id all return this default.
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
