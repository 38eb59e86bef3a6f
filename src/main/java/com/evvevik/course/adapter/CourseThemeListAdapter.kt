/*
 * Binds each course theme record to a card that shows its cover, name and introduction text. No
 * state is kept between binds.
 */
package com.evvevik.course.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.bean.CourseThemeListBean
import com.evvevik.course.R
import com.evvevik.course.databinding.CLayoutItemThemeListBinding
import com.v.base.utils.vbLoadRounded

class CourseThemeListAdapter :
    BaseQuickAdapter<CourseThemeListBean.Record, BaseDataBindingHolder<CLayoutItemThemeListBinding>>(
        R.layout.c_layout_item_theme_list
    ) {
    override fun convert(
        holder: BaseDataBindingHolder<CLayoutItemThemeListBinding>,
        item: CourseThemeListBean.Record
    ) {
        val binding = holder.dataBinding
        binding?.apply {
            ivCover.vbLoadRounded(item.cover, 8, 8, 0, 0)
            tvTitle.text = item.name
            // Uses the theme's introduce text, while the theme detail rows build their second line
            // from grade, coach and duration.
            tvExplain.text = item.introduce

        }
    }
}
