/*
 * Drives the filter-condition bar of the all-course page. select() marks one condition open.
 * convert() highlights a title when its condition is open or has chosen options, and swaps the
 * arrow. selectRefresh() rebuilds each condition's summary text from its options, committing or
 * rolling back pending choices depending on the status passed in.
 */
package com.evvevik.course.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.course.R
import com.evvevik.course.bean.AllCourseLabelBean
import com.evvevik.course.databinding.CActivityAllCourseFilterItemBinding
import com.evvevik.course.views.CourseFilterView

/**
 * 全部教程的筛选
 */
class CourseFilterAdapter : BaseQuickAdapter<AllCourseLabelBean.Condition, BaseDataBindingHolder<CActivityAllCourseFilterItemBinding>>(
    R.layout.c_activity_all_course_filter_item
) {

    override fun convert(holder: BaseDataBindingHolder<CActivityAllCourseFilterItemBinding>, item: AllCourseLabelBean.Condition) {
        holder.dataBinding?.run {
            setBean(item)

            // The title takes the highlight color when options are chosen or the condition is
            // selected, and the plain color only when neither holds.
            tvTitle.setTextColor(Color.parseColor(if (item.selectOptions.isNullOrEmpty() && !item.selectName) "#848A9B" else "#17D2E3"))
            ivArrow.setImageResource(if (item.selectIcon) R.mipmap.c_icon_top else R.mipmap.c_icon_down)
            tvTitle.text = if (item.selectOptions.isNullOrEmpty()) item.name.subText() else item.selectOptions.subText()

            executePendingBindings()
        }
    }

    /**
     * Titles longer than three characters are cut to their first three plus "...", while three or
     * fewer stay unchanged.
     */
    private fun String.subText(): String = if (this.length > 3) "${this.substring(0, 3)}..." else this

    fun select(position: Int) {
        data.forEach {
            it.selectIcon = false
            it.selectName = false
        }
        data[position].selectIcon = true
        data[position].selectName = true
        notifyDataSetChanged()
    }

    /**
     * It also closes every condition. SUBMIT copies each option's select into isOn, HIDE copies
     * isOn back into select, and any other status keeps select as it is. For example, selected
     * options A and B give selectOptions "A、B" once the trailing separator is removed.
     */
    fun selectRefresh(status: CourseFilterView.CourseFilterStatus = CourseFilterView.CourseFilterStatus.CLICK) {
        data.forEach {
            it.selectIcon = false
            it.selectName = false
            it.selectOptions = ""
            var select = ""
            var selectSize = 0
            it.options.forEach { option ->
                when (status) {
                    CourseFilterView.CourseFilterStatus.SUBMIT -> option.isOn = option.select
                    CourseFilterView.CourseFilterStatus.HIDE -> option.select = option.isOn
                    else -> {}
                }

                if (option.select) {
                    selectSize++
                    select += "${option.name}、"
                }
            }
            if (select.endsWith("、")) select = select.substring(0, select.length - 1)
            if (selectSize > 0) {
                it.selectName = true
                it.selectOptions = select
            }
        }
        notifyDataSetChanged()
    }
}
