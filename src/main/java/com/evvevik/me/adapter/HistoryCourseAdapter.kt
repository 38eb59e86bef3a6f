/*
 * Binds each past course record into its data-bound list row, showing the cover, title, training
 * date, device icon and a one-line summary. BaseQuickAdapter calls convert once for each displayed
 * row, and the null-safe dataBinding block skips rows that have no binding.
 */
package com.evvevik.me.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.utils.setDeviceIcon
import com.evvevik.me.R
import com.evvevik.me.bean.HistoryCourseBean
import com.evvevik.me.databinding.MFragmentHistoryCourseItemBinding
import com.v.base.utils.vbLoad

/**
 * 历史锻炼 课程Adapter
 */
class HistoryCourseAdapter :
    BaseQuickAdapter<HistoryCourseBean.Record, BaseDataBindingHolder<MFragmentHistoryCourseItemBinding>>(
        R.layout.m_fragment_history_course_item
    ) {
    override fun convert(
        holder: BaseDataBindingHolder<MFragmentHistoryCourseItemBinding>, item: HistoryCourseBean.Record
    ) {
        holder.dataBinding?.apply {
            ivCover.vbLoad(item.cover, 5)
            tvTitle.text = item.name
            tvDate.text = item.trainingDate
            // The summary is grade and duration by default, e.g. gradeDesc "A" and duration 30
            // give "A | 30分钟"; a non-empty coachName is inserted between them.
            var msg = item.gradeDesc + " | " + item.duration + "分钟"
            if (item.coachName.isNotEmpty()) {
                msg = item.gradeDesc + " | " + item.coachName + " | " + item.duration + "分钟"
            }
            ivIcon.setDeviceIcon(item.productId, "#ff848a9b")
            tvMsg.text = msg
            executePendingBindings()
        }

    }
}
