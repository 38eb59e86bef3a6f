/*
 * Binds each past training plan into a data-bound row with its title, status text, planning cycle,
 * subtitle, joined course tags and a rounded cover image. BaseQuickAdapter calls convert for each
 * displayed row; the row is skipped when the holder has no binding.
 */
package com.evvevik.me.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.me.R
import com.evvevik.me.bean.HistoryPlanBean
import com.evvevik.me.databinding.MFragmentHistoryPlanItemBinding
import com.v.base.utils.vbLoadRounded

/**
 * 历史锻炼计划Adapter
 */
class HistoryPlanAdapter :
    BaseQuickAdapter<HistoryPlanBean.Record, BaseDataBindingHolder<MFragmentHistoryPlanItemBinding>>(
        R.layout.m_fragment_history_plan_item
    ) {
    override fun convert(
        holder: BaseDataBindingHolder<MFragmentHistoryPlanItemBinding>, item: HistoryPlanBean.Record
    ) {
        holder.dataBinding?.apply {
            // Tags are joined with " · ", so ["Yoga", "Core"] yields "Yoga · Core"; an empty tag
            // list leaves the message blank.
            var msg = StringBuilder()
            if (item.courseTagList.isNotEmpty()) {
                msg.append(item.courseTagList.joinToString(" · "))
            }
            tvTitle.text = item.title
            tvTime.text = item.statusConvert
            tvDuration.text = item.planningCycle
            tvDesc.text = item.subtitle
            tvMsg.text = msg.toString()
            ivCover.vbLoadRounded(
                item.mainFigure, 12, 12, 0, 0
            )
            executePendingBindings()
        }

    }
}
