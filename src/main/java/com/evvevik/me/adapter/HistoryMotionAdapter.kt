/*
 * Binds each past joint-motion record into a data-bound row with its cover, name, body-part text
 * and training date. convert runs once per displayed row and does nothing when the holder has no
 * binding.
 */
package com.evvevik.me.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.me.R
import com.evvevik.me.bean.HistoryMotionBean
import com.evvevik.me.databinding.MFragmentHistoryMotionItemBinding
import com.v.base.utils.vbLoad

/**
 * 历史锻炼 关节数据Adapter
 */
class HistoryMotionAdapter : BaseQuickAdapter<HistoryMotionBean.Record,
        BaseDataBindingHolder<MFragmentHistoryMotionItemBinding>>(
    R.layout.m_fragment_history_motion_item
) {
    var type: Int = 2

    override fun convert(
        holder: BaseDataBindingHolder<MFragmentHistoryMotionItemBinding>,
        item: HistoryMotionBean.Record
    ) {
        holder.dataBinding?.apply {
            ivCover.vbLoad(item.cover, 5)
            tvTitle.text = item.name
            tvMsg.text = item.part
            tvDate.text = item.trainingDate
            // Flushes pending data-binding updates now instead of waiting for the next frame.
            executePendingBindings()
        }

    }
}
