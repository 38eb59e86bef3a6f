/*
 * Fills each row of the add list by handing its OtherSportsBean to the row's data binding.
 */
package com.evvevik.other.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.other.R
import com.evvevik.other.bean.OtherSportsBean
import com.evvevik.other.databinding.OActivityOtherSportsAddItemBinding

class OtherSportsAddAdapter : BaseQuickAdapter<OtherSportsBean, BaseDataBindingHolder<OActivityOtherSportsAddItemBinding>>(R.layout.o_activity_other_sports_add_item){

    override fun convert(
        holder: BaseDataBindingHolder<OActivityOtherSportsAddItemBinding>,
        item: OtherSportsBean
    ) {
        // Running pending bindings at once keeps a recycled row from briefly showing its previous
        // item, and a null binding leaves the row untouched.
        holder.dataBinding?.let {
            it.bean = item
            it.executePendingBindings()
        }
    }
}
