/*
 * Shows the screen reached when an AI plan job finishes: a title painted with a horizontal
 * gradient and a button that opens the AI training report. The plan bean is built lazily from the
 * "json" extra, so it is only parsed on the first click. For version 1 plans the report opens at
 * once with isNew false. Otherwise AiManger.checkWeight receives the last health update time and
 * last weight, and the report opens with isNew true only inside its callback. Either path closes
 * this activity after opening the report.
 */
package com.evvevik.course

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import com.cc.control.vbToBean
import com.evvevik.common.bean.CheckAiPlanCourseBean
import com.evvevik.common.utils.AiManger
import com.evvevik.course.databinding.CActivityAiPlanJobFinishBinding
import com.evvevik.track.tagClick
import com.v.base.VBActivity
import com.v.base.VBBlankViewModel

class AiPlanJobFinishActivity : VBActivity<CActivityAiPlanJobFinishBinding, VBBlankViewModel>(),
    View.OnClickListener {
    /**
     * Because this is lazy, missing extras or a missing "json" string throw a NullPointerException
     * at the first click, not at launch.
     */
    private val bean: CheckAiPlanCourseBean by lazy {
        vbToBean(intent.extras!!.getString("json")!!)
    }

    override fun toolBarTitle(
        title: String,
        titleColor: Int,
        isShowBottomLine: Boolean,
        resLeft: Int,
        listenerLeft: View.OnClickListener?
    ): Boolean {
        // Passes a single space as the title, so the toolbar shows no text, and swaps in the white
        // back icon to suit the dark bar.
        super.toolBarTitle(
            " ",
            titleColor,
            isShowBottomLine,
            R.mipmap.vb_ic_back_white,
            listenerLeft
        )
        return true
    }

    override fun statusBarColor(color: String, isDarkFont: Boolean, navigationBarColor: String) {
        // Ignores the requested colour and font flag, so the status bar always matches the toolbar
        // colour set in initData, with the dark-font flag false.
        super.statusBarColor("#05182C", false, navigationBarColor)
    }

    override fun createObserver() {}

    override fun initData() {
        mDataBinding.setV(this)
        mTitleBar.setToolbarColor(Color.parseColor("#05182C"))
        // The activity's own title is shown in this view rather than in the toolbar.
        mDataBinding.tvTitle.text = title
        // Posting defers the work until after layout, so getWidth returns the measured width
        // rather than 0. With a width of 300 the gradient runs from x=0 to x=300. Because
        // positions are null, the three colours sit evenly at 0, 150 and 300, and CLAMP holds the
        // end colours beyond that range.
        mDataBinding.tvTitle.post {
            val width = mDataBinding.tvTitle.getWidth()
            val shader =
                LinearGradient(
                    0f,
                    0f,
                    width.toFloat(),
                    0f,
                    intArrayOf(
                        Color.parseColor("#17D2E3"),
                        Color.parseColor("#AA69FF"),
                        Color.parseColor("#FF8FB4")
                    ),
                    null,
                    Shader.TileMode.CLAMP
                )
            mDataBinding.tvTitle.paint.shader = shader
            // Assigning a shader to the paint does not redraw the view by itself.
            mDataBinding.tvTitle.invalidate()
        }
    }
    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.ivSubmit.id -> {
                tagClick("btn_view_ai_analysis_report")
                if (bean.version == 1) {
                    openAiTrainingReport(false)
                }else{
                    AiManger.checkWeight(mContext, bean.lastHealthUpdateTime, bean.lastWeight){
                        openAiTrainingReport(true)
                    }
                }

            }
        }
    }

    /**
     * Finishing after the launch keeps the user from returning to this screen with Back.
     */
    private fun openAiTrainingReport(isNew: Boolean) {
        AiManger.openAiTrainingReport(mContext, bean.planId, true, isNew)
        finish()
    }
}
