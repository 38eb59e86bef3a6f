/*
 * Binds each plan record from PlanMoreBean into a row of the plan-more list: title, planning
 * cycle, a difficulty line, cover image and VIP label, with bindings flushed at the end of every
 * bind so the row is complete before it is drawn.
 */
package com.evvevik.course.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.utils.formatVipCourseLabel
import com.evvevik.course.R
import com.evvevik.course.bean.PlanMoreBean
import com.evvevik.course.databinding.CFragmentPlanMoreItemBinding
import com.v.base.utils.vbLoad

class PlanMoreAdapter :
    BaseQuickAdapter<PlanMoreBean.Record, BaseDataBindingHolder<CFragmentPlanMoreItemBinding>>(
        R.layout.c_fragment_plan_more_item
    ) {
    override fun convert(
        holder: BaseDataBindingHolder<CFragmentPlanMoreItemBinding>,
        item: PlanMoreBean.Record,
    ) {
        holder.dataBinding?.apply {
            tvTitle.text = item.title
            tvDuration.text = item.planningCycle
            // TextUtils.isEmpty treats null and an empty name alike, so either shows the
            // difficulty alone; otherwise the two are joined with a bar, e.g. "Easy | Dumbbell".
            tvDifficulty.text =
                if (TextUtils.isEmpty(item.equipmentTypeName)) item.difficulty else "${item.difficulty} | ${item.equipmentTypeName}"
            ivCover.vbLoad(item.mainFigure, 8)
            tvVip.formatVipCourseLabel(item.vipType)
            executePendingBindings()
        }
    }
}
