/*
 * Presents a motion's details in a bottom dialog: name, a grade/minutes/kcal summary, comma-joined
 * muscle names, a training-area view fed the muscle codes, rich-text content and a coach list.
 * initData records an exposure event with the course name and id, fills the views, then loads the
 * coaches into a lazily built adapter. Tapping a coach opens that coach's page; close and window
 * detach both dismiss.
 */
package com.evvevik.course.dialog

import android.content.Context
import android.view.View
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.CourseDetailBean
import com.evvevik.common.utils.loadRichText
import com.evvevik.course.adapter.CourseCoachAttentionAdapter
import com.evvevik.course.bean.MotionDetailBean
import com.evvevik.course.databinding.CDialogMotionDescBinding
import com.evvevik.track.tagExposure
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog
import com.v.base.utils.vbDivider
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLoad

class MotionDescDialog(
    private val mContext: Context,
    private val motionDetailBean: MotionDetailBean
) : VBDialog<CDialogMotionDescBinding>(mContext), View.OnClickListener {

    /**
     * Built on first access in initData, after the binding exists: adds a divider of 12, attaches
     * a linear adapter created with false, and routes a tapped item to CoachActivity by its
     * coachId.
     */
    private val coachInfoAdapter by lazy {
        mDataBinding.rvCoach.vbDivider {
            setDivider(12)
        }.vbLinear(
            CourseCoachAttentionAdapter(false)
        ).apply {
            setOnItemClickListener { adapter, view, i ->
                val coachPO = this.data[i]
                RouterConstant.CoachActivity().go(mContext, coachPO.coachId)
            }
        }
    }

    override fun initData() {
        mDataBinding.v = this
        "page_course_detail_intro".tagExposure(0L, data = hashMapOf("course_name" to motionDetailBean.name, "course_id" to motionDetailBean.id))
        mDataBinding.tvTitle.text = motionDetailBean.name
        mDataBinding.tvMsg.text =
            "${motionDetailBean.gradeDesc} | ${motionDetailBean.courseTime}分钟 | ${motionDetailBean.kcal}千卡"
        mDataBinding.tvExerciseArea.text =
            motionDetailBean.muscleList.joinToString(",") { it.name }
        mDataBinding.trainingAreaView.setData(motionDetailBean.muscleList.map {
            it.code
        })

        mDataBinding.tvInfo.loadRichText(motionDetailBean.content,14)

        coachInfoAdapter.vbLoad( motionDetailBean.coachList)
    }

    override fun useDirection(): VBDialogOrientation = VBDialogOrientation.BOTTOM

    override fun onClick(v: View?) {
        when (v?.id) {
            mDataBinding.ivClose.id -> {
                dismiss()
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        dismiss()
    }

    override fun useDimAmount() = 0.6f
}
