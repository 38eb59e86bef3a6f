/*
 * Lists ordinary member products. It marks the row at selectIndex as selected and shows each
 * product's gift icon, name, prices and an optional monthly price.
 */
package com.evvevik.vip.adapter

import android.graphics.Paint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.vip.R
import com.evvevik.vip.bean.MemberProductBean
import com.evvevik.vip.databinding.VDialogExpireItemBinding
import com.v.base.utils.vbInvisible
import com.v.base.utils.vbLoad
import com.v.base.utils.vbVisible

class VipBoundsAdapter():  BaseQuickAdapter<MemberProductBean.Ordinary, BaseDataBindingHolder<VDialogExpireItemBinding>>
    (R.layout.v_dialog_expire_item) {

     var selectIndex = 0

    /**
     * Redraws every row because the previously selected index is not kept. No range check is made,
     * so an index outside the list leaves no row selected.
     */
    fun setSelect(index:Int){
        selectIndex = index
        notifyDataSetChanged()

    }




        override fun convert(
            holder: BaseDataBindingHolder<VDialogExpireItemBinding>,
            item: MemberProductBean.Ordinary
        ) {



        holder.dataBinding?.run {

            // getItemPosition looks the item up in data. isSelected is set both ways so that
            // recycled rows lose an old selection.
            if (selectIndex == getItemPosition(item)){
                clPackage.isSelected = true
            }else{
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
            tvPackagePriceLine.text = "¥${item.showAmount}"
            tvPackagePriceLine.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            tvPackagePriceLine.paint.isAntiAlias = true

            if (item.monthPrice.isNotEmpty() && item.monthPrice.toDouble() != 0.0) {
                holder.dataBinding?.tvPackage1Monthly?.run {
                    vbVisible()
                    this.text = "低至${item.monthPrice}元/月"
                }
            } else {
                holder.dataBinding?.tvPackage1Monthly?.vbInvisible()
            }
        }
    }
}
