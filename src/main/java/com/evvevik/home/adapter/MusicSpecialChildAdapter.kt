/*
 * Binds the course items inside one special record's nested list, using the bean plus the shared
 * grade/minutes/kilometres summary. Taps are handled by the handler MusicSpecialAdapter passes
 * through vbConfig.
 */
package com.evvevik.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.home.R
import com.evvevik.home.bean.MusicSpecialBean
import com.evvevik.home.databinding.HActivityMusicItemSpecialItemBinding

class MusicSpecialChildAdapter :
    BaseQuickAdapter<MusicSpecialBean.Record.Item, BaseDataBindingHolder<HActivityMusicItemSpecialItemBinding>>(
        R.layout.h_activity_music_item_special_item
    ) {

    override fun convert(
        holder: BaseDataBindingHolder<HActivityMusicItemSpecialItemBinding>,
        item: MusicSpecialBean.Record.Item
    ) {
        holder.dataBinding?.apply {
            bean = item
            // Same format as the other music adapters, e.g. "A  30min  5公里".
            info = item.gradeDesc + "  " + item.courseTime + "min  " + item.distance + "公里"
            executePendingBindings()
        }
    }
}
