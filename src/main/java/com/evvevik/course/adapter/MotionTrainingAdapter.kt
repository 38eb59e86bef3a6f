/*
 * Lists training course records. Each record is bound to the layout, with a label shown for free
 * or VIP courses and a line giving the grade and duration.
 */
package com.evvevik.course.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.utils.formatVipCourseLabel
import com.evvevik.course.R
import com.evvevik.course.bean.MotionTrainingBean
import com.evvevik.course.databinding.CActivityMotionTrainingItemBinding
import com.v.base.utils.vbInvisible
import com.v.base.utils.vbVisible

class MotionTrainingAdapter :
    BaseQuickAdapter<MotionTrainingBean.Record, BaseDataBindingHolder<CActivityMotionTrainingItemBinding>>(
        R.layout.c_activity_motion_training_item
    ) {

    override fun convert(
        holder: BaseDataBindingHolder<CActivityMotionTrainingItemBinding>,
        item: MotionTrainingBean.Record
    ) {
        holder.dataBinding?.apply {
            bean = item
            // A free record (isFree == 1) is checked before VIP. Both branches pass the record's
            // isFree to formatVipCourseLabel as freeType.
            if (item.isFree == 1) {
                tvVip.vbVisible()
                tvVip.formatVipCourseLabel(10, freeType = item.isFree)
            } else if (item.isVip == 1) {
                tvVip.vbVisible()
                tvVip.formatVipCourseLabel(10, freeType = item.isFree)
            } else {
                // Records that are neither free nor VIP hide the label through vbInvisible.
                tvVip.vbInvisible()
            }
            // For example, gradeDesc "L2" with courseTime 15 gives "L2 | 15分钟".
            tvMsg.text = "${item.gradeDesc} | ${item.courseTime}分钟"
            executePendingBindings()
        }
    }

}
