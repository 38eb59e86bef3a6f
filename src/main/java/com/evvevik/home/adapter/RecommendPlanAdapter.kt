/*
 * Binds recommended training plans: title, plan length in weeks, grade with the device name for
 * equipTypeId, and a cover image loaded from mainFigure.
 */
package com.evvevik.home.adapter

import com.cc.control.protocol.DeviceConstants
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.home.R
import com.evvevik.home.bean.RecommendPlanBean
import com.evvevik.home.databinding.PPlanRecommendLayoutItemBinding
import com.v.base.utils.vbLoad

class RecommendPlanAdapter : BaseQuickAdapter<RecommendPlanBean, BaseDataBindingHolder<PPlanRecommendLayoutItemBinding>>(R.layout.p_plan_recommend_layout_item) {

    override fun convert(
        holder: BaseDataBindingHolder<PPlanRecommendLayoutItemBinding>,
        item: RecommendPlanBean
    ) {
        val binding = holder.dataBinding
        binding?.apply {
            tvTitle.setText(item.title)
            // planningCycle is shown followed by 周, so 4 shows "4周".
            tvDuration.setText( item.planningCycle.toString() + "周")
            // The device name is looked up by equipTypeId converted to a string and placed after
            // the grade name and " | ".
            tvDifficulty.setText( "${item.gradeName} | " + DeviceConstants.getDeviceName(item.equipTypeId.toString()))
            ivCover.vbLoad(item.mainFigure, 8)
            executePendingBindings()
        }
    }
}
