/*
 * Binds each HomeHeartRateOverviewBean.PlanTask to a list row, loading its cover into ivCover
 * through vbLoad with the extra argument 8 and showing its name in tvName.
 */
package com.evvevik.home.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evvevik.home.R
import com.evvevik.home.bean.HomeHeartRateOverviewBean
import com.v.base.utils.vbLoad

class HomeAIHeartRateCourseAdapter:
    BaseQuickAdapter<HomeHeartRateOverviewBean.PlanTask, BaseViewHolder>(R.layout.h_item_home_ai_heart_rate_course) {
    override fun convert(holder: BaseViewHolder,  item:  HomeHeartRateOverviewBean.PlanTask) {
        holder.getView<ImageView>(R.id.ivCover).vbLoad(item.cover, 8)

        holder.setText(R.id.tvName,item.name)
    }

}
