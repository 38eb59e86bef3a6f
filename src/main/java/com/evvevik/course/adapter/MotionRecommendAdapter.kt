/*
 * Shows recommended motions by handing each MotionRecommendBean to the item layout's bean
 * variable. Every visible field comes from the layout's binding expressions, and
 * executePendingBindings applies them before the row is drawn.
 */
package com.evvevik.course.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.course.R
import com.evvevik.course.bean.MotionRecommendBean
import com.evvevik.course.databinding.CFragmentMotionRecommendItemBinding

class MotionRecommendAdapter :
    BaseQuickAdapter<MotionRecommendBean, BaseDataBindingHolder<CFragmentMotionRecommendItemBinding>>(
        R.layout.c_fragment_motion_recommend_item
    ) {
    override fun convert(
        holder: BaseDataBindingHolder<CFragmentMotionRecommendItemBinding>,
        item: MotionRecommendBean
    ) {
        holder.dataBinding?.apply {
            bean = item
            executePendingBindings()
        }
    }
}
