/*
 * Binds MusicThemeMoreBean.Record rows for the full theme listing. Each row's binding receives the
 * record plus a summary string. Pending bindings run at once, so recycled rows show the new
 * record's values.
 */
package com.evvevik.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.home.R
import com.evvevik.home.bean.MusicThemeMoreBean
import com.evvevik.home.databinding.HActivityMusicThemeMoreItemBinding

class MusicThemeMoreAdapter :
    BaseQuickAdapter<MusicThemeMoreBean.Record, BaseDataBindingHolder<HActivityMusicThemeMoreItemBinding>>(
        R.layout.h_activity_music_theme_more_item
    ) {

    override fun convert(
        holder: BaseDataBindingHolder<HActivityMusicThemeMoreItemBinding>,
        item: MusicThemeMoreBean.Record
    ) {
        val binding = holder.dataBinding
        binding?.apply {
            bean = item
            // Uses the same grade/minutes/distance format as the other music lists, so their rows
            // read alike.
            info =
                "${item.gradeDesc}  ${item.courseTime}min  ${item.distance}公里"
            executePendingBindings()
        }
    }
}
