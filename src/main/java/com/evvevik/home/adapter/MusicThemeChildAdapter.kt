/*
 * Binds one course inside a theme's horizontal list, serving as the nested adapter that
 * MusicThemeAdapter creates. It sets the item and a summary line on the binding and runs pending
 * bindings immediately.
 */
package com.evvevik.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.home.R
import com.evvevik.home.bean.MusicThemeBean
import com.evvevik.home.databinding.HActivityMusicItemThemeItemBinding

class MusicThemeChildAdapter : BaseQuickAdapter<MusicThemeBean.Record.Item, BaseDataBindingHolder<HActivityMusicItemThemeItemBinding>>(R.layout.h_activity_music_item_theme_item) {

    override fun convert(
        holder: BaseDataBindingHolder<HActivityMusicItemThemeItemBinding>,
        item: MusicThemeBean.Record.Item
    ) {
        val binding = holder.dataBinding
        binding?.apply {
            bean = item
            // Uses the same summary layout as the other music lists: grade, minutes plus "min",
            // distance plus 公里, two spaces apart.
            info =
                "${item.gradeDesc}  ${item.courseTime}min  ${item.distance}公里"
            executePendingBindings()
        }
    }
}
