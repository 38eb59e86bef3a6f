/*
 * Shows a course's introduction, target body part, suitable and unsuitable groups, and name in a
 * bottom-anchored dialog with 0.6 dim, filled once from a nullable CourseDetailBean. The close
 * button logs a click event before dismissing, and detaching the window also dismisses.
 */
package com.evvevik.course.dialog

import android.content.Context
import android.view.View
import com.evvevik.common.bean.CourseDetailBean
import com.evvevik.course.databinding.CDialogCourseDescBinding
import com.evvevik.track.tagClick
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog

class CourseDescDialog(
    context: Context,
    private val pageClassName: String,
    val courseDetailBean: CourseDetailBean?
) : VBDialog<CDialogCourseDescBinding>(context), View.OnClickListener {

    override fun initData() {
        mDataBinding.v = this
        // v is assigned before this check, so it is set even when there is no bean; the text views
        // then keep their layout defaults.
        courseDetailBean ?: return
        mDataBinding.tvContent.text = courseDetailBean.introduce
        mDataBinding.tvPart.text = courseDetailBean.part
        mDataBinding.tvFitPeople.text = courseDetailBean.crowd
        mDataBinding.tvTabooPeople.text = courseDetailBean.taboo
        mDataBinding.tvTitle.text = courseDetailBean.name
    }

    override fun useDirection(): VBDialogOrientation = VBDialogOrientation.BOTTOM

    override fun onClick(v: View?) {
        when (v?.id) {
            // A null bean sends an empty course_id instead of skipping the event.
            mDataBinding.ivClose.id -> {

                "btn_Coursedetails_close_view_more".tagClick(
                    "page_Coursedetails",data = hashMapOf("course_id" to (courseDetailBean?.id ?: "")))
                dismiss()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        dismiss()
    }

    override fun useDimAmount() = 0.6f
}
