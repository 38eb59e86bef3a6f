/*
 * Binds growth-point history records, putting a sign in front of the point amount based on the
 * record's operation before the layout's other bindings run.
 */
package com.evvevik.me.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.me.R
import com.evvevik.me.bean.MyGrowthDetailsBean
import com.evvevik.me.databinding.MActivityMyGrowthDetailsItemBinding

class MyGrowthDetailsAdapter: BaseQuickAdapter<MyGrowthDetailsBean.Record, BaseDataBindingHolder<MActivityMyGrowthDetailsItemBinding>>(R.layout.m_activity_my_growth_details_item){

    override fun convert(
        holder: BaseDataBindingHolder<MActivityMyGrowthDetailsItemBinding>,
        item: MyGrowthDetailsBean.Record
    ) {
        holder.dataBinding?.apply {

            // An operation of 0 is shown as a deduction and any other value as a gain: burnPoint
            // 20 with operation 0 gives "-20", and with operation 1 gives "+20".
            tvBurnPoint.text = if (item.operation == 0) {
                "-${item.burnPoint}"
            } else {
                "+${item.burnPoint}"
            }

            bean = item

            executePendingBindings()
        }
    }

}
