/*
 * Binds AI plan history records to rows. The status code picks the label tint, status icon and
 * status text, and the time line shows either the start or the end time. Progress text is built
 * from completeDays and days, and only the waiting status clears it.
 */
package com.evvevik.me.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.me.R
import com.evvevik.me.bean.HistoryAiPlanBean
import com.evvevik.me.databinding.MFragmentHistoryAiPlanItemBinding
import com.v.base.utils.vbSetColor

class HistoryAiPlanAdapter : BaseQuickAdapter<HistoryAiPlanBean.Record,
        BaseDataBindingHolder<MFragmentHistoryAiPlanItemBinding>>(R.layout.m_fragment_history_ai_plan_item) {
    override fun convert(
        holder: BaseDataBindingHolder<MFragmentHistoryAiPlanItemBinding>,
        item: HistoryAiPlanBean.Record
    ) {
        holder.dataBinding?.apply {
            tvTitle.text = item.title.toString()
            // This text is set for every row, and only status 1 clears it below. Every other
            // status keeps it.
            tvProgress.text = "已完成${item.completeDays}天/${item.days}天"
            // Statuses 2 and 3 show in progress, 4 shows completed, and 5 and 6 show not
            // completed. Any other code changes none of the label, icon or status text.
            when (item.status) {
                1 -> {
                    ivLabel.vbSetColor("#B3B5B9")
                    ivStatus.setImageResource(R.mipmap.m_icon_ai_plan_labe_wait)
                    tvStatus.text = "待开启"
                    tvProgress.text = ""
                }
                2, 3 -> {
                    ivLabel.vbSetColor("#16D2E3")
                    ivStatus.setImageResource(R.mipmap.m_icon_ai_plan_label_ing)
                    tvStatus.text = "进行中"
                }
                4 -> {
                    ivLabel.vbSetColor("#16D2E3")
                    ivStatus.setImageResource(R.mipmap.m_icon_ai_plan_label_success)
                    tvStatus.text = "已完成"
                }
                5, 6 -> {
                    ivLabel.vbSetColor("#B3B5B9")
                    ivStatus.setImageResource(R.mipmap.m_icon_ai_plan_label_error)
                    tvStatus.text = "未完成"
                }
            }

            // The text is cleared first so a recycled row starts empty. When both times are
            // present, the end time overwrites the start time, so only the end-time text is shown.
            tvTime.text = ""
            if (item.startTime.isNotEmpty()) {
                tvTime.text = "开始时间：${item.startTime}"
            }

            if (item.endTime.isNotEmpty()) {
                tvTime.text = "结束时间：${item.endTime}"
            }

            executePendingBindings()
        }
    }

}
