/*
 * Binds AI heart-plan history records to rows and picks the status badge, progress visibility and
 * date text from the record's status code. The private bindStatus extension paints the badge as a
 * rounded coloured pill. formatDateRange builds the time text from the resolved start and end
 * dates.
 */
package com.evvevik.me.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.me.R
import com.evvevik.me.bean.HistoryAiHeartBean
import com.evvevik.me.databinding.MFragmentHistoryAiHeartItemBinding
import com.noober.background.drawable.DrawableCreator
import com.v.base.utils.vbDp2px2Float

class HistoryAiHeartAdapter : BaseQuickAdapter<HistoryAiHeartBean.Record,
        BaseDataBindingHolder<MFragmentHistoryAiHeartItemBinding>>(R.layout.m_fragment_history_ai_heart_item) {
    override fun convert(
        holder: BaseDataBindingHolder<MFragmentHistoryAiHeartItemBinding>,
        item: HistoryAiHeartBean.Record
    ) {
        holder.dataBinding?.apply {
            tvTitle.text = item.resolvedPlanName
            // This is set before the status branch; for status 2 it is still filled in but hidden.
            tvProgress.text = "已完成${item.resolvedActualFinishDayCount}天/${item.resolvedTargetDayCount}天"

            // Status 2 means in progress: progress is hidden with INVISIBLE, which keeps its
            // space, and only an open range shows, so start S gives "S - ". Status 4 is
            // terminated. Every other code, including unknown ones, is shown as completed with the
            // full range.
            when (item.status) {
                2 -> {
                    tvStatus.bindStatus("进行中", "#2BCF6C")
                    tvProgress.visibility = View.INVISIBLE
                    tvTime.text = if (item.resolvedStartDate.isBlank()) "" else "${item.resolvedStartDate} - "
                }
                4 -> {
                    tvStatus.bindStatus("已终止", "#66000000")
                    tvProgress.visibility = View.VISIBLE
                    tvTime.text = item.formatDateRange()
                }
                else -> {
                    tvStatus.bindStatus("已完成", "#16D2E3")
                    tvProgress.visibility = View.VISIBLE
                    tvTime.text = item.formatDateRange()
                }
            }

            executePendingBindings()
        }
    }

    /**
     * A new pill drawable is built on each call, so a recycled row never keeps an old badge
     * colour. color must be a string Color.parseColor accepts or it throws; in the eight-digit
     * form the alpha comes first.
     */
    private fun TextView.bindStatus(text: String, color: String) {
        visibility = View.VISIBLE
        this.text = text
        val drawable = DrawableCreator.Builder()
            .setSolidColor(Color.parseColor(color))
            .setCornersRadius(12.vbDp2px2Float())
            .build()
        background = drawable
    }

    /**
     * If both dates are blank the text is empty, and a blank end leaves the range open. A blank
     * start with an end set falls to the last branch and gives " - E".
     */
    private fun HistoryAiHeartBean.Record.formatDateRange(): String {
        return when {
            resolvedStartDate.isBlank() && resolvedEndDate.isBlank() -> ""
            resolvedEndDate.isBlank() -> "$resolvedStartDate - "
            else -> "$resolvedStartDate - $resolvedEndDate"
        }
    }
}
