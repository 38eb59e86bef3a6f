/*
 * Shows each OtherSportsDataBean.Item as one row by passing it to the row's data binding.
 */
package com.evvevik.other.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.other.R
import com.evvevik.other.bean.OtherSportsDataBean
import com.evvevik.other.databinding.OActivityOtherSportsDataItemBinding

class OtherSportsDataAdapter : BaseQuickAdapter<OtherSportsDataBean.Item, BaseDataBindingHolder<OActivityOtherSportsDataItemBinding>>(R.layout.o_activity_other_sports_data_item){

    override fun convert(
        holder: BaseDataBindingHolder<OActivityOtherSportsDataItemBinding>,
        item: OtherSportsDataBean.Item
    ) {
        // Bindings run immediately so a recycled row drops its old values at once, and a row
        // without a binding is skipped.
        holder.dataBinding?.let {
            it.bean = item
            it.executePendingBindings()
        }
    }
}
