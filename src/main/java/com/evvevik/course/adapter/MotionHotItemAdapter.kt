/*
 * Binds one course of a hot category as a row with a cover that has rounded corners (corner = 4),
 * the course name, and a line giving its grade and minutes. The list passed in is handed to the
 * base adapter as its data.
 */
package com.evvevik.course.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.course.R
import com.evvevik.course.bean.MotionHotBean
import com.evvevik.course.databinding.CFragmentMotionCourseItemItemBinding
import com.v.base.utils.vbLoad

class MotionHotItemAdapter(val list: ArrayList<MotionHotBean.Course>) :
    BaseQuickAdapter<MotionHotBean.Course, BaseDataBindingHolder<CFragmentMotionCourseItemItemBinding>>(
        R.layout.c_fragment_motion_course_item_item, list
    ) {

    override fun convert(
        holder: BaseDataBindingHolder<CFragmentMotionCourseItemItemBinding>,
        item: MotionHotBean.Course
    ) {
        holder.dataBinding?.apply {
            ivCover.vbLoad(item.cover, corner = 4)
            tvTitle.text = item.name
            // For example, gradeDesc "A" with duration 20 gives "A | 20分钟".
            tvMsg.text = "${item.gradeDesc} | ${item.duration}分钟"
            executePendingBindings()
        }
    }
}
