/*
 * Shows each course tag option as a text label taken from its name, and keeps no selection state
 * of its own. Each bind flushes the data binding at once, so the row is up to date within that
 * pass.
 */
package com.evvevik.course.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.course.R
import com.evvevik.course.bean.AllCourseLabelBean
import com.evvevik.course.databinding.CAdapterCourseSelectTagBinding

/**
 * 课程标签选择器
 */
class CourseTagSelectAdapter :
    BaseQuickAdapter<AllCourseLabelBean.Condition.Option, BaseDataBindingHolder<CAdapterCourseSelectTagBinding>>(R.layout.c_adapter_course_select_tag) {

    override fun convert(
        holder: BaseDataBindingHolder<CAdapterCourseSelectTagBinding>,
        item: AllCourseLabelBean.Condition.Option
    ) {
        val binding = holder.dataBinding
        binding?.apply {
            tvTag.text = item.name
            binding.executePendingBindings()
        }
    }
}
