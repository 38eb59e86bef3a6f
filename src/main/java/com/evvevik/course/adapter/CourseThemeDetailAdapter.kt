/*
 * Binds each course inside a theme to a row with a cover, title and a grade, coach and duration
 * line. It also builds a horizontal run of tag chips in code from courseTagList. The chip
 * container is cleared before the chips are added, so the chips always match the current item.
 */
package com.evvevik.course.adapter

import android.graphics.Color
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.utils.DisplayUtil
import com.evvevik.course.R
import com.evvevik.course.bean.ThemeCourseListBean
import com.evvevik.course.databinding.CLayoutItemThemeDetailBinding
import com.v.base.utils.vbLoadRounded

class CourseThemeDetailAdapter :
    BaseQuickAdapter<ThemeCourseListBean.Record, BaseDataBindingHolder<CLayoutItemThemeDetailBinding>>(
        R.layout.c_layout_item_theme_detail
    ) {
    override fun convert(
        holder: BaseDataBindingHolder<CLayoutItemThemeDetailBinding>,
        item: ThemeCourseListBean.Record
    ) {
        val binding = holder.dataBinding
        binding?.apply {
            ivCover.vbLoadRounded(item.cover, 8, 8, 8, 8)
            tvTitle.text = item.name
            tvExplain.text = "${item.gradeDesc} | ${item.coachName} | ${item.courseTime}分钟"
            // drop tags left from a recycled row
            llTags.removeAllViews()
            // Each tag becomes a new TextView with 3dp padding, a 4dp right margin and 11sp white
            // text. An empty list leaves the container empty, and the same tag twice gives two
            // chips.
            item.courseTagList.forEach {
                val dp2px = DisplayUtil.dp2px(3f)
                val textView = TextView(context)
                textView.setPadding(dp2px, DisplayUtil.dp2px(3f), dp2px, DisplayUtil.dp2px(3f))
                textView.setBackgroundResource(R.drawable.shape_corner_2_blue_16)
                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                layoutParams.rightMargin = DisplayUtil.dp2px(4f)
                textView.layoutParams = layoutParams
                textView.text = it
                textView.textSize = 11f
                textView.setTextColor(Color.parseColor("#ffffff"))
                llTags.addView(textView)
                // Runs once per tag inside the loop, so a row with no tags never flushes here.
                binding.executePendingBindings()
            }
        }
    }
}
