/*
 * Lists recommended courses, binding each course bean and a summary line of level, duration in
 * minutes and calories.
 */
package com.evvevik.device.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.device.R
import com.evvevik.device.bean.ScaleUserRecommendPlanBean
import com.evvevik.device.databinding.DItemRecommendPlanBinding

class RecommendPlanAdapter :
    BaseQuickAdapter<ScaleUserRecommendPlanBean.Courses, BaseDataBindingHolder<DItemRecommendPlanBinding>>(
        R.layout.d_item_recommend_plan
    ) {
    override fun convert(
        holder: BaseDataBindingHolder<DItemRecommendPlanBinding>,
        item: ScaleUserRecommendPlanBean.Courses
    ) {
        holder.dataBinding?.apply {
            bean = item
            // Joins grade, minutes and kilocalories with " . "; for gradeDesc "A", courseTime 20
            // and kcal 150 the text is "A . 20分钟 . 150千卡".
            tvContent.text =
                String.format("%s . %s分钟 . %s千卡", item.gradeDesc, item.courseTime, item.kcal)
            executePendingBindings()
        }
    }
}
