/*
 * Lists membership price options in m_vip_pay_item rows with single-choice selection. convert
 * styles each row from the item's isChecked flag. setSelect is the only method here that changes
 * those flags: it clears them all, marks one, rebinds every row and returns the chosen product.
 * Taps on tvUpgrade go to BaseQuickAdapter's child-click listener because init registers that id.
 */
package com.evvevik.me.adapter

import android.graphics.Paint
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.me.R
import com.evvevik.me.bean.MemberProductBean
import com.evvevik.me.databinding.MVipPayItemBinding
import com.v.base.utils.vbGone
import com.v.base.utils.vbInvisible
import com.v.base.utils.vbLoad
import com.v.base.utils.vbVisible

class VipPriceAdapter : BaseQuickAdapter<MemberProductBean.Ordinary, BaseDataBindingHolder<MVipPayItemBinding>>(R.layout.m_vip_pay_item) {

    init {
        // Registering tvUpgrade's id makes the base adapter send its clicks to the child-click
        // listener rather than the item-click listener.
        addChildClickViewIds(R.id.tvUpgrade)
    }


    override fun convert(holder: BaseDataBindingHolder<MVipPayItemBinding>, item: MemberProductBean.Ordinary) {
        with(holder.dataBinding) {
            this?.apply {
                tvTitle.text = item.name
                tvDiscountsPrice.text = item.actualAmount
                tvPrice.apply {
                    text = "￥${item.showAmount}"
                    // Assigning flags replaces every other paint flag, so anti-aliasing is
                    // switched back on right after, and the shown price is drawn struck through.
                    paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    paint.isAntiAlias = true
                }
                tvVipPrice.text = "每日仅需￥${item.dailyStartPrice}"
                // Checked rows use the select-on image and orange_A0 for the price, symbol, title
                // and daily price. Unchecked rows use the select-off image and black_36.
                if (item.isChecked) {
                    ivSelect.setImageResource(R.mipmap.m_bg_vip_open_select_on)
                    tvDiscountsPrice.setTextColor(context.resources.getColor(R.color.orange_A0))
                    tvSymbol.setTextColor(context.resources.getColor(R.color.orange_A0))
                    tvTitle.setTextColor(context.resources.getColor(R.color.orange_A0))
                    tvVipPrice.setTextColor(context.resources.getColor(R.color.orange_A0))
                } else {
                    ivSelect.setImageResource(R.mipmap.m_bg_vip_open_select_off)
                    tvDiscountsPrice.setTextColor(context.resources.getColor(R.color.black_36))
                    tvSymbol.setTextColor(context.resources.getColor(R.color.black_36))
                    tvTitle.setTextColor(context.resources.getColor(R.color.black_36))
                    tvVipPrice.setTextColor(context.resources.getColor(R.color.black_36))
                }
                // The badge is hidden first and only shown again when labelIcon is non-empty, so a
                // recycled row never keeps the badge of an earlier item.
                ivDiscounts.vbInvisible()
                if (!item.labelIcon.isNullOrEmpty()) {
                    ivDiscounts.vbVisible()
                    ivDiscounts.vbLoad(item.labelIcon)
                }
                // For upgrade items, the daily-price line is set to GONE as part of choosing
                // tvUpgrade's visibility. Other items keep tvUpgrade's space but hide it.
                tvUpgrade.visibility = if (item.isUpgrades) {
                    tvVipPrice.vbGone()
                    View.VISIBLE
                } else View.INVISIBLE

            }
        }
    }

    /**
     * Position must be inside data, or the index throws. For example, selecting 2 of three items
     * leaves the flags false, false, true, then rebinds all rows and returns the third item.
     */
    fun setSelect(position: Int): MemberProductBean.Ordinary {
        data.iterator().forEach {
            it.isChecked = false
        }
        data[position].isChecked = true
        notifyDataSetChanged()
        return data[position]
    }
}
