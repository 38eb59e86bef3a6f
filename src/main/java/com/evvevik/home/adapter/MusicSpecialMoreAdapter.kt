/*
 * Binds each MusicSpecialMoreBean.Record into a data-binding list row. The row's binding receives
 * the record and a one-line summary. Pending bindings are then run at once, so the row shows the
 * new values before it is drawn.
 */
package com.evvevik.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.home.R
import com.evvevik.home.bean.MusicSpecialMoreBean
import com.evvevik.home.databinding.HActivityMusicSpecialMoreItemBinding

class MusicSpecialMoreAdapter : BaseQuickAdapter<MusicSpecialMoreBean.Record, BaseDataBindingHolder<HActivityMusicSpecialMoreItemBinding>>(R.layout.h_activity_music_special_more_item) {

    override fun convert(
        holder: BaseDataBindingHolder<HActivityMusicSpecialMoreItemBinding>,
        item: MusicSpecialMoreBean.Record
    ) {
        val binding = holder.dataBinding
        binding?.apply {
            bean = item
            // The summary joins grade description, course time plus "min" and distance plus 公里,
            // with two spaces between each; grade "L2", time 30 and distance 5 give "L2  30min
            // 5公里".
            info =
                "${item.gradeDesc}  ${item.courseTime}min  ${item.distance}公里"
            executePendingBindings()
        }
    }
}
