/*
 * Binds rows of the full recommended-course list. Each row gets the item on its binding, a
 * grey-tinted device icon, an info line of grade, coach and minutes, and a VIP label set from
 * vipType and isFree.
 */
package com.evvevik.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.bean.CourseRecommendForUBean
import com.evvevik.common.utils.formatVipCourseLabel
import com.evvevik.common.utils.setDeviceIcon
import com.evvevik.home.R
import com.evvevik.home.databinding.HActivityRecommendMoreItemBinding

class RecommendMoreAdapter :
    BaseQuickAdapter<CourseRecommendForUBean, BaseDataBindingHolder<HActivityRecommendMoreItemBinding>>(
        R.layout.h_activity_recommend_more_item
    ) {

    override fun convert(
        holder: BaseDataBindingHolder<HActivityRecommendMoreItemBinding>,
        item: CourseRecommendForUBean
    ) {
        val binding = holder.dataBinding
        binding?.apply {
            bean = item
            ivDeviceIcon.setDeviceIcon(item.equipmentId, "#AEAFB5")
            // The parts are joined with " | " and 分钟 is appended to currentTime. String
            // concatenation turns a null part into the text "null".
            tvInfo.text =
                item.gradeDesc + " | " + item.coachName + " | " + item.currentTime + "分钟"

            // The false argument is passed through to formatVipCourseLabel along with vipType and
            // isFree.
            tvVip.formatVipCourseLabel(item.vipType, false, item.isFree)
            executePendingBindings()
        }
    }
}
