/*
 * Fills each recommended-plan row with its title, cycle length in weeks, grade with equipment
 * name, and a cover image.
 */
package com.evvevik.plan.adapter

import com.cc.control.protocol.DeviceConstants
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.plan.R
import com.evvevik.plan.bean.RecommendPlanBean
import com.evvevik.plan.databinding.PPlanRecommendLayoutItemBinding
import com.v.base.utils.vbLoad

class RecommendPlanAdapter : BaseQuickAdapter<RecommendPlanBean, BaseDataBindingHolder<PPlanRecommendLayoutItemBinding>>(R.layout.p_plan_recommend_layout_item) {

    override fun convert(holder: BaseDataBindingHolder<PPlanRecommendLayoutItemBinding>, item: RecommendPlanBean) {
        with(holder.dataBinding) {
            // When holder.dataBinding is null, the row is left unbound.
            this?.apply {
                tvTitle.text = item.title
                tvDuration.text = "${item.planningCycle}周"
                // The integer equipTypeId is passed as its decimal string, so 3 looks up "3".
                tvDifficulty.text = "${item.gradeName} | ${DeviceConstants.getDeviceName(item.equipTypeId.toString())}"
                ivCover.vbLoad(item.mainFigure, 8)
                // Applies the new text and image at once, not on the next frame.
                executePendingBindings()
            }
        }
    }
}
