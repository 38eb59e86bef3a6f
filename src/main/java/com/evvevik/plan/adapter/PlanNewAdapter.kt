/*
 * Shows PlanNewBean rows by handing each item to the row's data binding as its bean variable.
 */
package com.evvevik.plan.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.plan.R
import com.evvevik.plan.bean.PlanNewBean
import com.evvevik.plan.databinding.PFragmentPlannewItemBinding

class PlanNewAdapter : BaseQuickAdapter<PlanNewBean, BaseDataBindingHolder<PFragmentPlannewItemBinding>>(R.layout.p_fragment_plannew_item,null) {

    override fun convert(holder: BaseDataBindingHolder<PFragmentPlannewItemBinding>, item: PlanNewBean) {
        holder.dataBinding?.apply {
            bean = item
            // Applies the binding at once so the row shows the new item's values when it is drawn.
            executePendingBindings()
        }
    }
}
