/*
 * Renders the plan's week tabs. The selected tab gets the selected background, the pointer, the
 * selected title color and a smaller minimum width, and locked tabs show a lock icon. Taps report
 * the holder's current adapter position and the bound tab to onWeekClick. Selection lives in the
 * items, and nothing here changes it on a tap.
 */
package com.evvevik.heartrate.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evvevik.heartrate.R
import com.evvevik.heartrate.bean.HeartPlanWeekTab
import com.v.base.utils.vbGone
import com.v.base.utils.vbVisible

/**
 * 心脏计划周标签列表的数据适配器。
 */
class HeartPlanWeekTabAdapter : BaseQuickAdapter<HeartPlanWeekTab, BaseViewHolder>(
    R.layout.hr_item_heart_plan_week_tab
) {

    var onWeekClick: ((Int, HeartPlanWeekTab) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: HeartPlanWeekTab) {
        holder.setText(R.id.tvWeekTitle, item.title)
        holder.setGone(R.id.ivWeekLock, !item.isLocked)
        holder.setVisible(R.id.viewWeekPointer, item.isSelected)
        val titleColor = when {
            item.isSelected -> "#FFFFFF"
            else -> "#848A9B"
        }
        val bgRes = if (item.isSelected) {
            R.drawable.hr_shape_heart_plan_week_selected
        } else {
            R.drawable.hr_shape_heart_plan_week_unselected
        }
        holder.getView<View>(R.id.layoutWeekTag).setBackgroundResource(bgRes)
        // Minimum widths are given in dp and scaled by screen density; for example, 54 dp at
        // density 2.0 gives 108 px.
        val d = holder.itemView.resources.displayMetrics.density
        val minW = if (item.isSelected) 54 else 62
        holder.getView<View>(R.id.layoutWeekTag).minimumWidth = (minW * d).toInt()
        holder.getView<ImageView>(R.id.ivWeekLock).apply {
            if (item.isLocked) vbVisible() else vbGone()
        }
        holder.setTextColor(
            R.id.tvWeekTitle,
            Color.parseColor(titleColor)
        )
        holder.itemView.setOnClickListener {
            // The position is read when the tap happens, so it reflects moves made since this row
            // was bound.
            onWeekClick?.invoke(holder.bindingAdapterPosition, item)
        }
    }
}
