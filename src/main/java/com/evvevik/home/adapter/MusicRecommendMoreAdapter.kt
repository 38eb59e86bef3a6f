/*
 * Binds recommended courses into a fuller list item, using the bean and the same
 * grade/minutes/kilometres summary as MusicRecommendAdapter. No click handling is installed here.
 */
package com.evvevik.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.home.R
import com.evvevik.home.bean.MusicRecommendBean
import com.evvevik.home.databinding.HActivityMusicRecommendMoreItemBinding

class MusicRecommendMoreAdapter :
    BaseQuickAdapter<MusicRecommendBean, BaseDataBindingHolder<HActivityMusicRecommendMoreItemBinding>>(
        R.layout.h_activity_music_recommend_more_item
    ) {

    override fun convert(
        holder: BaseDataBindingHolder<HActivityMusicRecommendMoreItemBinding>,
        item: MusicRecommendBean
    ) {
        holder.dataBinding?.apply {
            bean = item
            // Same format as MusicRecommendAdapter, e.g. "A  30min  5公里".
            info = item.gradeDesc + "  " + item.courseTime + "min  " + item.distance + "公里"
            executePendingBindings()
        }
    }

}
