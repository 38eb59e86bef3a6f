/*
 * Renders the category tabs of the all-course page, styling each row from its select flag with
 * background color, icon visibility and bold or normal text. select() clears every flag, sets the
 * chosen one and forces a full rebind, so after it returns exactly one category is marked.
 */
package com.evvevik.course.adapter

import android.graphics.Color
import android.graphics.Typeface
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.course.R
import com.evvevik.course.bean.AllCourseLabelBean
import com.evvevik.course.databinding.CActivityAllCourseLabelItemBinding

/**
 * 全部教程的标签
 */
class AllCourseLabelAdapter : BaseQuickAdapter<AllCourseLabelBean.CourseCategory, BaseDataBindingHolder<CActivityAllCourseLabelItemBinding>>(
    R.layout.c_activity_all_course_label_item
) {

    override fun convert(holder: BaseDataBindingHolder<CActivityAllCourseLabelItemBinding>, item: AllCourseLabelBean.CourseCategory) {
        holder.dataBinding?.run {

            setBean(item)

            layoutContent.setBackgroundColor(Color.parseColor(if (item.select) "#ffffff" else "#F7F9FF"))
            ivIcon.isVisible = item.select
            tvContent.typeface = Typeface.defaultFromStyle(if (item.select) Typeface.BOLD else Typeface.NORMAL)

            executePendingBindings()
        }
    }

    /**
     * Position must be a valid index into data, otherwise data[position] throws. It returns the
     * selected category object itself.
     */
    fun select(position: Int): AllCourseLabelBean.CourseCategory {
        data.forEach {
            it.select = false
        }
        data[position].select = true
        notifyDataSetChanged()
        return data[position]
    }
}
