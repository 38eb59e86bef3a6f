/*
 * Shows each VipRecordBean.Record in a data-bound row. The record is handed to the layout as its
 * bean variable, and the title, icon and labelled text fields are also set directly.
 * executePendingBindings runs last, so the binding is applied at once and the row is complete
 * before the RecyclerView measures it.
 */
package com.evvevik.me.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.utils.formatVipDiamond
import com.evvevik.common.utils.formatVipTitle
import com.evvevik.me.R
import com.evvevik.me.bean.VipRecordBean
import com.evvevik.me.databinding.MFragmentVipRecordItemBinding

class VipRecordAdapter :
    BaseQuickAdapter<VipRecordBean.Record, BaseDataBindingHolder<MFragmentVipRecordItemBinding>>(R.layout.m_fragment_vip_record_item) {
    override fun convert(holder: BaseDataBindingHolder<MFragmentVipRecordItemBinding>, item: VipRecordBean.Record) {
        holder.dataBinding?.apply {
            bean = item
            // vipType is turned into the display title here and, below, into the drawable resource
            // id that setImageResource expects.
            tvTitle.text = item.vipType.formatVipTitle()
            tvPayType.text = "开通方式：${item.openType}"
            // Days are shown with a leading plus sign and a day suffix, for example 30 becomes
            // "+30天".
            tvDays.text = "+${item.days}天"
            tvDate.text = "有效期至：${item.memberTime}"
            tvOpenDate.text = "操作时间：${item.openTime}"
            ivIcon.setImageResource(item.vipType.formatVipDiamond())
            executePendingBindings()
        }
    }
}
