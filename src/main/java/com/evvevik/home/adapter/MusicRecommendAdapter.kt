/*
 * Binds recommended courses with the bean plus a summary line of grade, minutes and kilometres.
 * Tapping a row's root sends that item's id to the listener.
 */
package com.evvevik.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.home.R
import com.evvevik.home.bean.MusicRecommendBean
import com.evvevik.home.databinding.HActivityMusicItemRecommendItemBinding

class MusicRecommendAdapter(val listener: MusicItemListener) :
    BaseQuickAdapter<MusicRecommendBean, BaseDataBindingHolder<HActivityMusicItemRecommendItemBinding>>(
        R.layout.h_activity_music_item_recommend_item
    ) {

    override fun convert(
        holder: BaseDataBindingHolder<HActivityMusicItemRecommendItemBinding>,
        item: MusicRecommendBean
    ) {
        holder.dataBinding?.apply {
            // The click listener is set again on every bind, so a recycled root reports the id of
            // the item it currently shows.
            root.setOnClickListener {
                listener.onItem(item.id)
            }
            // For example, gradeDesc "A", courseTime 30 and distance 5 give "A  30min  5公里", with
            // two spaces between the parts.
            info = item.gradeDesc + "  " + item.courseTime + "min  " + item.distance + "公里"
            bean = item
            executePendingBindings()
        }
    }
}
