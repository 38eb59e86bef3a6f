/*
 * Hands each course section to the row's generated data binding, which fills the views from the
 * layout's binding expressions.
 */
package com.evvevik.heartrate.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.heartrate.R
import com.evvevik.heartrate.bean.HeartCourseDetailUiBean
import com.evvevik.heartrate.databinding.HrItemHeartCourseSectionBinding

/**
 * 课程详情小节列表的数据适配器。
 */
class HeartCourseSectionAdapter : BaseQuickAdapter<HeartCourseDetailUiBean.Section, BaseDataBindingHolder<HrItemHeartCourseSectionBinding>>(
    R.layout.hr_item_heart_course_section
) {

    override fun convert(
        holder: BaseDataBindingHolder<HrItemHeartCourseSectionBinding>,
        item: HeartCourseDetailUiBean.Section
    ) {
        // The let skips rows whose holder has no binding, and executePendingBindings applies the
        // new section at once rather than on the next frame, so a recycled row does not briefly
        // show the old section.
        holder.dataBinding?.let {
            it.bean = item
            it.executePendingBindings()
        }
    }
}
