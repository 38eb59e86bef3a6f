/*
 * Shows a daily-goal popup that summarises the user's height, weight and BMI and draws a segmented
 * BMI scale with a bubble marking the user's value. The caller fills it with setDataSource, which
 * writes the text fields at once but postpones drawBmiChart until the chart row has been laid out,
 * because every position is derived from that row's measured width. The isDraw flag stops the
 * chart from being built twice and is cleared on dismiss. Taps on the close, modify and arrow
 * views dismiss the dialog, send tracking events and report 0 or 1 to the listener set by
 * setClickListener. Meanwhile show and dismiss bracket an exposure event that carries the time on
 * screen.
 */
package com.evvevik.home.dialog

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evvevik.common.utils.DisplayUtil
import com.evvevik.common.utils.visibleControl
import com.evvevik.home.R
import com.evvevik.home.bean.HomeSportTargetBean
import com.evvevik.home.databinding.HDialogHomeTargetBinding
import com.evvevik.home.views.BubbleTextView
import com.evvevik.track.DataTagPushManager
import com.evvevik.track.tagClick
import com.noober.background.drawable.DrawableCreator
import com.v.base.dialog.VBDialog
import java.math.BigDecimal
import java.math.RoundingMode

class HomeTargetDialog(context: Context) : VBDialog<HDialogHomeTargetBinding>(context),View.OnClickListener{
    private var bean: HomeSportTargetBean? = null
    /**
     * Receives the dialog and an action code: 0 after the close icon, 1 after the modify text or
     * the arrow.
     */
    private var listener:((HomeTargetDialog,Int)->Unit)? = null
    /**
     * True once the chart has been built for the current data; dismiss resets it so that a later
     * layout pass, after a new setDataSource, draws again.
     */
    private  var isDraw = false
    override fun initData() {
        // Binds this dialog into the layout as its v variable before any data is set.
        mDataBinding.v = this
    }

    fun setDataSource(bean: HomeSportTargetBean):HomeTargetDialog{
        this.bean = bean
        // A targetMinuteTime of 0 means no goal is set yet, which picks the first label here and
        // the "set" result in the click tracking.
        mDataBinding.tvGoModify.text = if(bean.targetMinuteTime == 0) "去设置" else "修改数据"
        mDataBinding.tvBmiDetail.text = bean.goalDesc
        mDataBinding.tvBmiValue.text = "BMI: ${bean.bmi}"
        // Height is divided by 100 and rounded half-up to two places, so 175 shows as 1.75 and
        // 172.456 as 1.72.
        mDataBinding.tvWeightData.text = "你的身高：${BigDecimal(bean.height).divide(BigDecimal(100),2,
            RoundingMode.HALF_UP)}m 你的体重：${bean.weight}公斤"
        // Drawing waits for a global layout pass because drawBmiChart sizes everything from
        // llBmiChart.width, which is 0 before layout. The listener removes itself after its first
        // call, and each setDataSource call registers a new one.
        mDataBinding.llBmiChart.viewTreeObserver.addOnGlobalLayoutListener(object:
            ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                if (!isDraw){
                    drawBmiChart(bean.bmi,bean.bmiDesc)
                    isDraw = true
                }
                mDataBinding.llBmiChart.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        return this
    }

    /** When the dialog was last shown; the exposure on dismiss reports the time since then. */
    private var shownAt = 0L

    override fun show() {
        shownAt = System.currentTimeMillis()
        super.show()
    }

    private fun getResidenceTime(): Long = System.currentTimeMillis() - shownAt

    /**
     * The exposure is sent before super.dismiss, so the residence time runs up to the moment of
     * closing; isDraw is reset only afterwards.
     */
    override fun dismiss() {
        DataTagPushManager.getInstance().exposure(
            "page_todaygoal",getResidenceTime())
        super.dismiss()
        isDraw = false
    }

    fun setClickListener(listener:(HomeTargetDialog,Int)->Unit){
        this.listener = listener
    }
    override fun onClick(v: View?) {
        // Index 0 is the close icon; indices 1 and 2 are the two views that open goal editing and
        // share one handler.
        val idArr = intArrayOf(mDataBinding.ivTargetClose.id,mDataBinding.tvGoModify.id,mDataBinding.ivArrow.id)

        // Close dismisses first and then reports 0; no tracking event is sent.
        if (v?.id == idArr[0]){
            dismiss()
            listener?.invoke(this,0)
        }else{
            // A null view or any other id falls through and nothing happens.
            val isAction = v != null && v.id in idArr.copyOfRange(1,idArr.size)
            if (isAction){
                dismiss()
                // Tracking runs only if setDataSource has supplied a bean, but the listener gets 1
                // either way. With targetMinuteTime 0 both tags are sent and control_result is
                // "set".
                bean?.let {
                    val map = HashMap<String,Any>()
                    map["control_result"] = if(it.targetMinuteTime == 0) "set" else "change"
                    map["height"] = it.height
                    map["weight"] = it.weight
                    map["bmi"] = it.bmi
                    tagClick("btn_todaygoal_set_enroll_popup", "page_todaygoal", map)
                    if (it.targetMinuteTime == 0)
                        tagClick("btn_home_todaygoal_set", "page_home")
                }
                listener?.invoke(this,1)
            }
        }
    }


    /**
     * 画BMI表
     */
    private fun drawBmiChart(bmi:String,bmiDesc:String){
        // All three rows are cleared first so that a redraw replaces the old scale instead of
        // appending to it.
        mDataBinding.llBmiChart.removeAllViews()
        mDataBinding.llBmiChartNum.removeAllViews()
        mDataBinding.llBmiStatus.removeAllViews()
        // Each pass adds one bar segment a sixth of the chart width wide and 16 px high, and for
        // indices 1 to 5 also a threshold label. On a 600 px chart each segment is 100 px wide.
        for (i in 0..6){
            val tvNum = TextView(context)

                tvNum.width = mDataBinding.llBmiChart.width/6
                tvNum.setTextColor(ContextCompat.getColor(context,R.color.black_84))
                tvNum.textSize = 9f
                tvNum.gravity = Gravity.CENTER

            val params = LinearLayout.LayoutParams(-2,-2)
            var lineParmas =  LinearLayout.LayoutParams(mDataBinding.llBmiChart.width/6,16)
            // Only the first label (18.5) gets this half-segment left margin, 50 px on a 600 px
            // chart. Later labels are added with default params and follow at a sixth of the width
            // each, so their centres land at 100, 200, 300 px and so on, under the joins between
            // segments.
            var paddingLeft = mDataBinding.llBmiChart.width/6/2
            params.leftMargin = paddingLeft
            val view = android.view.View(context)
            when(i){
                // The two end segments get drawables with corner radii, while the middle ones are
                // flat color fills.
                0 -> {
                    val drawable = DrawableCreator.Builder()
                        .setCornersRadius(16f,0F,16f,0F)
                        .setSolidColor(Color.parseColor("#00E4FF")).build()
                    view.background = drawable
                    lineParmas = LinearLayout.LayoutParams(mDataBinding.llBmiChart.width/6,16)
                    lineParmas.rightMargin = 1
                }
                1 ->{
                    tvNum.text = "18.5"
                    mDataBinding.llBmiChartNum.addView(tvNum,params)
                    view.setBackgroundColor(Color.parseColor("#00DD64"))
                    lineParmas = LinearLayout.LayoutParams(mDataBinding.llBmiChart.width/6,16)
                    lineParmas.rightMargin = 1
                }
                2 ->{
                    tvNum.text = "24"
                    mDataBinding.llBmiChartNum.addView(tvNum)
                    view.setBackgroundColor(Color.parseColor("#FFCF3E"))
                    lineParmas = LinearLayout.LayoutParams(mDataBinding.llBmiChart.width/6,16)
                    lineParmas.rightMargin = 1
                }
                3 ->{
                    tvNum.text = "28"
                    mDataBinding.llBmiChartNum.addView(tvNum)
                    view.setBackgroundColor(Color.parseColor("#FD0F24"))
                    lineParmas = LinearLayout.LayoutParams(mDataBinding.llBmiChart.width/6,16)
                    lineParmas.rightMargin = 1
                }
                4 ->{
                    tvNum.text = "32"
                    mDataBinding.llBmiChartNum.addView(tvNum)
                    view.setBackgroundColor(Color.parseColor("#FD0F24"))
                    lineParmas = LinearLayout.LayoutParams(mDataBinding.llBmiChart.width/6,16)
                    lineParmas.rightMargin = 1
                }
                5 ->{
                    tvNum.text = "37"
                    mDataBinding.llBmiChartNum.addView(tvNum)
                    val drawable = DrawableCreator.Builder()
                        .setCornersRadius(0f,16f,0f,16f)
                        .setSolidColor(Color.parseColor("#FD0F24")).build()
                    view.background = drawable
                    lineParmas = LinearLayout.LayoutParams(mDataBinding.llBmiChart.width/6,16)
                }
            }
            mDataBinding.llBmiChart.addView(view,lineParmas)
        }

        // The status row is shown for any non-empty bmi, but the bubble is added only when bmi is
        // also not "0", so "0" leaves the row visible and empty.
        mDataBinding.llBmiStatus.visibleControl(bmi.isNotEmpty())
        if (bmi.isNotEmpty() && !bmi.equals("0")){
            val tvStatus = BubbleTextView(context)
            tvStatus.width = DisplayUtil.dp2px(40f)
            tvStatus.height = DisplayUtil.dp2px(24f)
            tvStatus.textSize = 6f
            tvStatus.gravity = Gravity.CENTER
            val bmiParams = LinearLayout.LayoutParams(-2,-2)
            val bmiValue = bmi.toDouble()
            tvStatus.text = bmiDesc
            // Bubble margins step in twelfths of the chart width: the middle of a segment in the
            // wide bands, or a join for values within 0.5 of a threshold. Each margin is pulled
            // back by dp2px(15f); for example bmi 21 on a 600 px chart gives 150 px minus
            // dp2px(15f).
            when {
                // Everything below 18, negatives included, sits over the middle of the first
                // segment: 50 px minus dp2px(15f) on a 600 px chart.
                bmiValue < 18 -> {
                    var padding = mDataBinding.llBmiChart.width/12 - DisplayUtil.dp2px(15f)
                    bmiParams.leftMargin =  padding
                    tvStatus.setBgColor(Color.parseColor("#00E4FF"))
                }
                // value is the distance from 18.5. Above it, the added dp2px(15f) cancels the
                // pull-back and the bubble starts at the join (100 px on 600 px). Below it, the
                // bubble moves a further dp2px(15f) left, and at exactly 18.5 space stays 5, so it
                // moves dp2px(5f) left. The color switches at 18.5 itself.
                bmiValue >= 18.0 && bmiValue < 19.0 ->{
                    var space = 5
                    var value  = bmiValue-18.5
                    if (value >0){

                    }else if (bmiValue - 18.5f < 0){
                        space = 15
                    }
                    var padding = mDataBinding.llBmiChart.width/6 - DisplayUtil.dp2px(15f)+(if (value>0) DisplayUtil.dp2px(15f) else -DisplayUtil.dp2px(space.toFloat()))
                    bmiParams.leftMargin =  padding
                    if(value>=0)
                        tvStatus.setBgColor(Color.parseColor("#00DD64"))
                    else
                        tvStatus.setBgColor(Color.parseColor("#00E4FF"))
                }
                bmiValue >= 19.0 && bmiValue < 23.5 ->{
                    var padding = mDataBinding.llBmiChart.width/4 - DisplayUtil.dp2px(15f)
                    bmiParams.leftMargin =  padding
                    tvStatus.setBgColor(Color.parseColor("#00DD64"))
                }
                // Same scheme around 24 at a third of the width; the later edge bands repeat it
                // around 28, 32 and 37.
                bmiValue >= 23.5 && bmiValue < 24.5 ->{
                    var space = 5
                    var value  = bmiValue-24
                    if (value >0){

                    }else if (value<0){
                        space = 15
                    }
                    var padding = mDataBinding.llBmiChart.width/3 - DisplayUtil.dp2px(15f)+(if (value>0) DisplayUtil.dp2px(15f) else -DisplayUtil.dp2px(space.toFloat()))
                    bmiParams.leftMargin =  padding
                    if(value>=0)
                        tvStatus.setBgColor(Color.parseColor("#FFCF3E"))
                    else
                        tvStatus.setBgColor(Color.parseColor("#00DD64"))
                }
                bmiValue >= 24.5 && bmiValue < 27.5 ->{
                    // width/12*5 divides first, so a 650 px chart gives 54*5 = 270 rather than
                    // 270.8; integer division floors every margin this way.
                    var padding = mDataBinding.llBmiChart.width/12*5 - DisplayUtil.dp2px(15f)
                    bmiParams.leftMargin =  padding
                    tvStatus.setBgColor(Color.parseColor("#FFCF3E"))
                }
                bmiValue >= 27.5 && bmiValue < 28.5 ->{
                    var space = 5
                    var value  = bmiValue-28
                    if (value >0){

                    }else if (value <0){
                        space = 15
                    }
                    var padding = mDataBinding.llBmiChart.width/2 - DisplayUtil.dp2px(15f)+(if (value>0) DisplayUtil.dp2px(15f) else -DisplayUtil.dp2px(space.toFloat()))
                    bmiParams.leftMargin =  padding
                    if(value>=0)
                        tvStatus.setBgColor(Color.parseColor("#FD0F24"))
                    else
                        tvStatus.setBgColor(Color.parseColor("#FFCF3E"))
                }
                bmiValue >= 28.5 && bmiValue < 31.5 ->{
                    var padding = mDataBinding.llBmiChart.width/12*7 - DisplayUtil.dp2px(15f)
                    bmiParams.leftMargin =  padding
                    tvStatus.setBgColor(Color.parseColor("#FD0F24"))
                }
                // Unlike the earlier edge bands, this one and the band around 37 keep the same
                // color on both sides of the threshold.
                bmiValue >= 31.5 && bmiValue < 32.5 ->{
                    var space = 5
                    var value  = bmiValue-32
                    if (value >0){

                    }else if (value <0){
                        space = 15
                    }
                    var padding = mDataBinding.llBmiChart.width/3*2 - DisplayUtil.dp2px(15f)+(if (value>0) DisplayUtil.dp2px(15f) else -DisplayUtil.dp2px(space.toFloat()))
                    bmiParams.leftMargin =  padding
                    tvStatus.setBgColor(Color.parseColor("#FD0F24"))
                }
                bmiValue >= 32.5 && bmiValue < 36.5 ->{
                    var padding = mDataBinding.llBmiChart.width/4*3 - DisplayUtil.dp2px(15f)
                    bmiParams.leftMargin =  padding
                    tvStatus.setBgColor(Color.parseColor("#FD0F24"))
                }
                bmiValue >= 36.5 && bmiValue < 37.5 ->{
                    var space = 5
                    var value  = bmiValue-37
                    if (value >0){

                    }else if (value <0){
                        space = 15
                    }
                    var padding = mDataBinding.llBmiChart.width/6*5 - DisplayUtil.dp2px(15f)+(if (value>0) DisplayUtil.dp2px(15f) else -DisplayUtil.dp2px(space.toFloat()))
                    bmiParams.leftMargin =  padding
                    tvStatus.setBgColor(Color.parseColor("#FD0F24"))
                }

                bmiValue >= 37.5 && bmiValue < 50.0 ->{
                    var padding = mDataBinding.llBmiChart.width/12*11 - DisplayUtil.dp2px(15f)
                    bmiParams.leftMargin =  padding
                    tvStatus.setBgColor(Color.parseColor("#FD0F24"))
                }
                else ->{
                    tvStatus.textSize = 5f
                    tvStatus.width = DisplayUtil.dp2px(38f)
                    val padding = mDataBinding.llBmiChart.width/12*11 - DisplayUtil.dp2px(6f)
                    tvStatus.setBgColor(Color.parseColor("#FD0F24"))
                    bmiParams.leftMargin =  padding
                }
            }
            mDataBinding.llBmiStatus.addView(tvStatus,bmiParams)

        }
    }
}
