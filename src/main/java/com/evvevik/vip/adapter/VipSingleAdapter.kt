/*
 * Lists ordinary membership packages with one highlighted. setSelect stores a position in
 * selectIndex and redraws all rows, and convert compares each item's position with it to set the
 * card's selected state.
 */
package com.evvevik.vip.adapter

import android.graphics.Paint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.vip.R
import com.evvevik.vip.bean.MemberProductBean
import com.evvevik.vip.databinding.VDialogExpireItemOneBinding
import com.v.base.utils.vbInvisible
import com.v.base.utils.vbLoad
import com.v.base.utils.vbVisible

class VipSingleAdapter : BaseQuickAdapter<MemberProductBean.Ordinary, BaseDataBindingHolder<VDialogExpireItemOneBinding>>(R.layout.v_dialog_expire_item_one) {

    /**
     * Defaults to 0, so the first row is highlighted before any setSelect call.
     */
    var selectIndex = 0

    fun setSelect(index: Int) {
        selectIndex = index
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseDataBindingHolder<VDialogExpireItemOneBinding>, item: MemberProductBean.Ordinary) {
        holder.dataBinding?.apply {
            if (selectIndex == getItemPosition(item)) {
                clPackage.isSelected = true
            } else {
                clPackage.isSelected = false
            }
            if (item.labelIcon.isNotEmpty()) {
                tvPackage1Gift.vbVisible()
                tvPackage1Gift.vbLoad(item.labelIcon)
            } else {
                tvPackage1Gift.vbInvisible()
            }
            tvPackageName.text = item.name
            tvPackagePrice.text = item.actualAmount
            tvPackagePriceLine.apply {
                text = "¥${item.showAmount}"
                // Assigning flags replaces every paint flag with strike-through alone, so
                // anti-aliasing must be switched back on afterwards.
                paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                paint.isAntiAlias = true
            }
            if (item.monthPrice.isNotEmpty() && item.monthPrice.toDouble() != 0.0) {
                tvPackage1Monthly.vbVisible()
                tvPackage1Monthly.text = "低至${item.monthPrice}元/月"
            } else {
                tvPackage1Monthly.vbInvisible()
            }
        }
    }
}
