/*
 * Binds each course goal option as a card with an image loaded from the option's avatar field and
 * its name as the caption. Only those two fields are read, and the data binding is flushed at once
 * after they are set.
 */
package com.evvevik.course.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.course.R
import com.evvevik.course.bean.AllCourseLabelBean
import com.evvevik.course.databinding.CAdapterCourseSelectTargetBinding
import com.v.base.utils.vbLoad

/**
 * 课程目标选择器
 */
class CourseTargetSelectAdapter :
    BaseQuickAdapter<AllCourseLabelBean.Condition.Option, BaseDataBindingHolder<CAdapterCourseSelectTargetBinding>>(
        R.layout.c_adapter_course_select_target
    ) {
    override fun convert(
        holder: BaseDataBindingHolder<CAdapterCourseSelectTargetBinding>,
        item: AllCourseLabelBean.Condition.Option
    ) {
        val binding = holder.dataBinding
        binding?.apply {
            // For this option type the avatar field holds the card image, not a user photo.
            val avatar = item.avatar
            ivTargetBg.vbLoad(avatar,8)
            tvName.text = item.name
            binding.executePendingBindings()
        }
    }
}
