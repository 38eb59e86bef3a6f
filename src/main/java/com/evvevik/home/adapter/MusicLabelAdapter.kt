/*
 * Shows plain strings as tag labels in one of two looks, fixed for the whole adapter at
 * construction. The solid look uses a stronger red, a solid background and 11 text size. The
 * hollow look uses a paler red, an outlined background and 9 text size. Every bind sets colour,
 * background and size explicitly, so each row follows the adapter's style.
 */
package com.evvevik.home.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.home.R
import com.evvevik.home.databinding.HActivityMusicLabelBinding
import com.v.base.utils.vbSetTextSize

class MusicLabelAdapter(private val style: Int) :
    BaseQuickAdapter<String, BaseDataBindingHolder<HActivityMusicLabelBinding>>(
        R.layout.h_activity_music_label
    ) {
    /**
     * Only an exact match with STYLE_SOLID picks the solid look. Any other value, not just
     * STYLE_HOLLOW, gets the hollow look.
     */
    companion object {
        const val STYLE_SOLID = 1
        const val STYLE_HOLLOW = 0
    }

    override fun convert(
        holder: BaseDataBindingHolder<HActivityMusicLabelBinding>,
        item: String
    ) {
        holder.dataBinding?.apply {
            tag = item
            if (style == STYLE_SOLID) {
                tvContent.setTextColor(Color.parseColor("#FF325F"))
                tvContent.setBackgroundResource(R.drawable.h_shape_label_solid)
                tvContent.vbSetTextSize(11f)
            } else {
                tvContent.setTextColor(Color.parseColor("#FFB0B0"))
                tvContent.setBackgroundResource(R.drawable.h_shape_label_hollow)
                tvContent.vbSetTextSize(9f)
            }
            // Flushes the tag binding immediately so recycled labels never show stale text.
            executePendingBindings()
        }
    }
}
