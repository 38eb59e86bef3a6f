/*
 * Shows member price options, with the checked state held in each item's isChecked flag. setSelect
 * moves that flag to one position and redraws, and convert colours the checked row orange and the
 * others dark. isDialog picks the unchecked icon, and isVipDiscountDialog picks which amount is
 * shown as the main price.
 */
package com.evvevik.vip.adapter

import android.graphics.Paint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.utils.DateUtil
import com.evvevik.vip.R
import com.evvevik.vip.bean.MemberProductBean
import com.evvevik.vip.databinding.VVipPriceItemBinding
import com.v.base.utils.vbGone
import com.v.base.utils.vbInvisible
import com.v.base.utils.vbLoad
import com.v.base.utils.vbVisible

class VipPriceAdapter(private val isDialog:Boolean = false) : BaseQuickAdapter<MemberProductBean.Ordinary, BaseDataBindingHolder<VVipPriceItemBinding>>
    (R.layout.v_vip_price_item) {

    private var isVipDiscountDialog = false

    override fun convert(
        holder: BaseDataBindingHolder<VVipPriceItemBinding>,
        item: MemberProductBean.Ordinary
    ) {
        holder.dataBinding?.run {
            tvTitle.text = item.name
            // In discount-dialog mode the main price is showAmount, the same value as the
            // struck-through line below it.
            tvDiscountsPrice.text =
                if (isVipDiscountDialog) item.showAmount else item.actualAmount
            tvPrice.text = "¥${item.showAmount}"
            tvPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            tvPrice.paint.isAntiAlias = true
            tvVipPrice.text = "每日仅需¥${item.dailyStartPrice}"

            if (item.isChecked) {
                ivSelect.setImageResource(R.drawable.v_bg_vip_open_select_on)
                tvDiscountsPrice.setTextColor(context.resources.getColor(R.color.orange_A0))
                tvSymbol.setTextColor(context.resources.getColor(R.color.orange_A0))
                tvTitle.setTextColor(context.resources.getColor(R.color.orange_A0))
                tvVipPrice.setTextColor(context.resources.getColor(R.color.orange_A0))
            } else {
                ivSelect.setImageResource(if (isDialog) R.drawable.v_bg_vip_open_select_off_dialog  else  R.drawable.v_bg_vip_open_select_off)
                tvDiscountsPrice.setTextColor(context.resources.getColor(R.color.black_36))
                tvSymbol.setTextColor(context.resources.getColor(R.color.black_36))
                tvTitle.setTextColor(context.resources.getColor(R.color.black_36))
                tvVipPrice.setTextColor(context.resources.getColor(R.color.black_36))

            }
            ivDiscounts.vbInvisible()
            if (item.labelIcon.isNotEmpty()) {
                ivDiscounts.vbVisible()
                ivDiscounts.vbLoad(item.labelIcon)

            }
            // The countdown is computed only when the row binds, so its text stays fixed until the
            // row is redrawn. Unlike the invisible badge, a gone tvTime frees its space.
            if (item.couponExpireTime>0L){
                tvTime.vbVisible()
                val time = DateUtil.getSecondsDiff(item.couponExpireTime)
                tvTime.text = DateUtil.secondToHMS(time)+" 后失效"
            }else{
                tvTime.vbGone()
            }



        }
    }
    /**
     * 选中指定位置的商品
     */
    fun setSelect(position: Int): MemberProductBean.Ordinary {
        // Clearing every item first leaves exactly one item checked. A position outside data
        // throws IndexOutOfBoundsException after the flags have already been cleared.
        data.forEach {
            it.isChecked = false
        }
        data[position].isChecked = true
        notifyDataSetChanged()
        return data[position]
    }

    fun setVipDiscountDialog(isVipDiscountDialog: Boolean) {
        // Nothing is redrawn here, so call it before data is set or refresh the list afterwards.
        this.isVipDiscountDialog =isVipDiscountDialog

    }


}
