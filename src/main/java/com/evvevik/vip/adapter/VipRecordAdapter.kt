/*
 * Renders one VIP record row per VipRecordBean.Record: it fills the bound layout's title, icon,
 * opening method, signed day count, expiry and operation time, then flushes the binding.
 */
package com.evvevik.vip.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.utils.formatVipDiamond
import com.evvevik.common.utils.formatVipNewTitle
import com.evvevik.vip.R
import com.evvevik.vip.bean.VipRecordBean
import com.evvevik.vip.databinding.VFragmentVipRecordItemBinding

class VipRecordAdapter : BaseQuickAdapter<VipRecordBean.Record, BaseDataBindingHolder<VFragmentVipRecordItemBinding>>(R.layout.v_fragment_vip_record_item) {

    override fun convert(holder: BaseDataBindingHolder<VFragmentVipRecordItemBinding>, item: VipRecordBean.Record) {
        holder.dataBinding?.apply {
            // Type 30 always uses the formatted type title. Only for other types does level 20
            // switch to the fixed family label, so a type-30 record at level 20 still shows the
            // type title.
            if (item.vipType == 30) {
                tvTitle.text = item.vipType.formatVipNewTitle()
            } else {
                if (item.vipLevel == 20) {
                    tvTitle.text = "家庭会员"
                } else {
                    tvTitle.text = item.vipType.formatVipNewTitle()
                }
            }
            ivIcon.setImageResource(item.vipType.formatVipDiamond())
            tvPayType.text = "开通方式：${item.openType}"
            // Only a daysFactor of exactly -1 gives a minus sign. Any other value, 0 included,
            // shows the days as added: days 7 with factor 1 prints +7天.
            if (item.daysFactor == -1) {
                tvDays.text = "-${item.days}天"
            } else {
                tvDays.text = "+${item.days}天"
            }
            tvDate.text = "有效期至：${item.memberTime}"
            tvOpenDate.text = "操作时间：${item.openTime}"
            executePendingBindings()
        }
    }
}
