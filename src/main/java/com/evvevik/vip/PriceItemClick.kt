/*
 * Handles a tap on a price item. It stores the tapped product in the dialog, highlights that
 * position in the adapter and shows the product's description. While a product is set, it then
 * refreshes the agreement and sends tracking for that product.
 */
package com.evvevik.vip

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evvevik.vip.adapter.VipBoundsAdapter
import com.evvevik.vip.bean.MemberProductBean

/**
 * 选择价格
 */
internal class PriceItemClick(private val owner: VipExpireDialog) :
    Function3<BaseQuickAdapter<*, *>, View, Int, Unit> {
    override fun invoke(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // A null or non-Ordinary item at this position makes this cast throw.
        owner.vipProduct = (adapter.getItem(position) as MemberProductBean.Ordinary)
        (adapter as VipBoundsAdapter).setSelect(position)
        owner.mDataBinding.tvDesc.text = owner.vipProduct?.description
        owner.vipProduct?.let {
            owner.getAgreement()
            owner.setTrackingOne(it)
        }
    }
}
