/*
 * Renders schedule items as tabs, each with a colored tag, a time title and a separator line.
 * select() clears every item's flag, marks one and redraws the whole list. convert() then gives
 * the selected title full opacity and 16sp text, and the others 30% opacity and 12sp.
 */
package com.evvevik.home.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.CommonApp
import com.evvevik.home.R
import com.evvevik.home.bean.TodayScheduleBean
import com.evvevik.home.databinding.HLayoutHomeTodayScheduleItemContentBinding
import com.noober.background.drawable.DrawableCreator
import com.v.base.utils.vbDp2px2Float
import com.v.base.utils.vbGone
import com.v.base.utils.vbSetTextSize
import com.v.base.utils.vbVisible

class TodayScheduleTabAdapter :
    BaseQuickAdapter<TodayScheduleBean.Item, BaseDataBindingHolder<HLayoutHomeTodayScheduleItemContentBinding>>(
        R.layout.h_layout_home_today_schedule_item_content
    ) {

    override fun convert(
        holder: BaseDataBindingHolder<HLayoutHomeTodayScheduleItemContentBinding>,
        item: TodayScheduleBean.Item
    ) {
        holder.dataBinding?.let {
            it.isJy = CommonApp.mCommonViewModel.isJyStatus.value
            // The last item hides its separator line, so a list of 4 shows lines under positions 0
            // to 2 only.
            if (getItemPosition(item) == data.lastIndex) {
                it.ivLine.vbGone()
            } else {
                it.ivLine.vbVisible()
            }
            // A new rounded drawable is built on each bind because the fill color depends on the
            // item's channel.
            it.ivTag.background = DrawableCreator.Builder()
                .setCornersRadius(3.vbDp2px2Float())
                .setSolidColor(Color.parseColor(getTagColor(item)))
                .build()
            it.tvTitle.text = item.titleTime

            if (item.select) {
                it.tvTitle.alpha = 1.0f
                it.tvTitle.vbSetTextSize(16f)
            } else {
                it.tvTitle.alpha = 0.3f
                it.tvTitle.vbSetTextSize(12f)
            }
            it.executePendingBindings()
        }
    }

    private fun getTagColor(item: TodayScheduleBean.Item): String {
        // Channel 1 gets one tag color; every other channel value, including 0, gets the second.
        return if (item.userScheduleChannel == 1) {
            "#9ADEE2"
        } else {
            "#B7C2E2"
        }
    }

    fun select(position: Int) {
        for (value in data) {
            value.select = false
        }
        // position must be a valid index into data, or this throws after the flags have already
        // been cleared.
        data[position].select = true
        notifyDataSetChanged()
    }


}
