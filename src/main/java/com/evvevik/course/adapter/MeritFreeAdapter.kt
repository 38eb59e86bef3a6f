/*
 * Binds each training stage through the layout's bean variable. Inside each row it builds a nested
 * linear list of that stage's courseLinks, shown by MeritFreeItemAdapter.
 */
package com.evvevik.course.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.bean.CourseTrainBean
import com.evvevik.course.R
import com.evvevik.course.databinding.CActivityMeritFreeItemBinding
import com.v.base.utils.vbLinear

class MeritFreeAdapter :
    BaseQuickAdapter<CourseTrainBean.CourseStageBean, BaseDataBindingHolder<CActivityMeritFreeItemBinding>>(
        R.layout.c_activity_merit_free_item
    ) {
    override fun convert(
        holder: BaseDataBindingHolder<CActivityMeritFreeItemBinding>,
        item: CourseTrainBean.CourseStageBean
    ) {
        val bind = holder.dataBinding
        bind?.apply {
            // The layout reads its fields from bean, so the flush below is needed to show them in
            // this pass.
            bean = item
            bind.executePendingBindings()
            // A fresh MeritFreeItemAdapter is created on every bind and filled with this stage's
            // courseLinks.
            val rvTrainInfo = rvTrainInfo.vbLinear(MeritFreeItemAdapter())
            // addData appends, and since the nested adapter is new on every bind it holds only
            // this stage's links.
            rvTrainInfo.addData(item.courseLinks)
        }
    }
}
