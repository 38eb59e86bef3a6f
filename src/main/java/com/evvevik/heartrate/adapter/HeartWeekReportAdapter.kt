/*
 * Binds weekly report rows with a label and a date range, and forwards taps on the view-report
 * area to onViewClick.
 */
package com.evvevik.heartrate.adapter

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evvevik.heartrate.R
import com.evvevik.heartrate.bean.HeartWeekReportItem

class HeartWeekReportAdapter : BaseQuickAdapter<HeartWeekReportItem, BaseViewHolder>(R.layout.hr_item_heart_week_report) {
    var onViewClick: ((HeartWeekReportItem) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: HeartWeekReportItem) {
        holder.setText(R.id.tvWeekLabel, item.weekLabel)
        holder.setText(R.id.tvDateRange, item.dateRange)
        // The listener is set again on each bind, so a recycled row reports its current item; taps
        // do nothing while onViewClick is null.
        holder.getView<View>(R.id.layoutViewReport).setOnClickListener {
            onViewClick?.invoke(item)
        }
    }
}
