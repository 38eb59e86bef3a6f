/*
 * Shows each course duration option as one text label taken from its name. The adapter keeps no
 * selection state.
 */
package com.evvevik.course.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.course.R
import com.evvevik.course.bean.AllCourseLabelBean
import com.evvevik.course.databinding.CAdapterCourseSelectTimeBinding

/**
 * 课程时间选择器
 */
class CourseTimeSelectAdapter :
    BaseQuickAdapter<AllCourseLabelBean.Condition.Option, BaseDataBindingHolder<CAdapterCourseSelectTimeBinding>>(R.layout.c_adapter_course_select_time) {
    override fun convert(
        holder: BaseDataBindingHolder<CAdapterCourseSelectTimeBinding>,
        item: AllCourseLabelBean.Condition.Option
    ) {
        val binding = holder.dataBinding
        binding?.apply {
            tvTime.text = item.name
            // Flushes the binding now, so the label is updated within this bind pass.
            binding.executePendingBindings()
        }
    }
}
