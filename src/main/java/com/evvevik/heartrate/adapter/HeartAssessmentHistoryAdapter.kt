/*
 * Binds each history record's title, sport and date into a card row and forwards card taps to
 * onRecordClick, which the host sets; while it is null, taps do nothing.
 */
package com.evvevik.heartrate.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evvevik.heartrate.R
import com.evvevik.heartrate.bean.HeartAssessmentHistoryRecord

/**
 * 心脏评估历史报告列表的数据适配器。
 */
class HeartAssessmentHistoryAdapter : BaseQuickAdapter<HeartAssessmentHistoryRecord, BaseViewHolder>(
    R.layout.hr_item_heart_assessment_history
) {

    var onRecordClick: ((HeartAssessmentHistoryRecord) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: HeartAssessmentHistoryRecord) {
        holder.setText(R.id.tvReportTitle, item.title)
        holder.setText(R.id.tvReportMeta, "${item.sport}  ${item.date}")
        // The listener is set again on every bind, so a recycled card always reports the record it
        // currently shows.
        holder.getView<View>(R.id.layoutReportCard).apply {
            contentDescription = "${item.title}，${item.sport}，${item.date}"
            setOnClickListener {
                onRecordClick?.invoke(item)
            }
        }
    }
}
