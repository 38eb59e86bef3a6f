/*
 * Renders course option tags as a single-choice list: the host sets selectedValue, every row is
 * redrawn, and each row compares its option value with it to pick the selected or unselected
 * background and text colors.
 */
package com.evvevik.heartrate.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evvevik.heartrate.R
import com.evvevik.heartrate.bean.HeartGenerateCourseOption
import com.v.base.utils.vbDp2px2Int

/**
 * 心脏课程定制选项标签列表的数据适配器。
 */
class HeartGenerateCourseOptionAdapter : BaseQuickAdapter<HeartGenerateCourseOption, BaseViewHolder>(
    R.layout.hr_item_heart_generate_course_option
) {

    /**
     * Each assignment redraws all rows, even when the value has not changed.
     */
    var selectedValue: String = ""
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, item: HeartGenerateCourseOption) {
        val tv = holder.getView<TextView>(R.id.tvOption)
        tv.text = item.name
        tv.isSelected = item.value == selectedValue
        // A new drawable on each bind keeps rows from sharing one mutable background, whose color
        // setColor would change for every row; the corner radius is 4 dp converted to pixels.
        val background = GradientDrawable().apply {
            cornerRadius = 4.vbDp2px2Int().toFloat()
            setColor(if (tv.isSelected) Color.parseColor("#EEFFFF") else Color.parseColor("#F3F5F9"))
        }
        tv.background = background
        tv.setTextColor(if (tv.isSelected) Color.parseColor("#16D2E3") else Color.parseColor("#363A44"))
    }
}
