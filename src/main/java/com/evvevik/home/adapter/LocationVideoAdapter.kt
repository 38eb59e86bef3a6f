/*
 * Binds LiveActionBean.Records rows into a data-bound item layout and paints the ivMask overlay
 * with a rounded gradient of one colour, going from full alpha through half to zero. When
 * item.color is set, that string is parsed. Otherwise getColor is given the item's image, and the
 * gradient is built inside the callback it invokes with the colour. Both paths build the same
 * drawable, with an 8dp corner radius.
 */
package com.evvevik.home.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.bean.LiveActionBean
import com.evvevik.common.utils.changeAlpha
import com.evvevik.home.R
import com.evvevik.home.databinding.HFragmentHomeItemLocationVideoBinding
import com.noober.background.drawable.DrawableCreator
import com.v.base.utils.vbDp2px2Float

class LocationVideoAdapter :
    BaseQuickAdapter<LiveActionBean.Records, BaseDataBindingHolder<HFragmentHomeItemLocationVideoBinding>>(
        R.layout.h_fragment_home_item_location_video
    ) {

    override fun convert(
        holder: BaseDataBindingHolder<HFragmentHomeItemLocationVideoBinding>,
        item: LiveActionBean.Records
    ) {
        holder.dataBinding?.apply {
            bean = item
            // An empty color string means no colour came with the item, so the colour comes from
            // getColor's callback instead. ivMask is only updated when that callback runs.
            if (item.color.isEmpty()) {
                getColor(context, item.image) { color ->
                    val drawable = DrawableCreator.Builder()
                        .setCornersRadius(8.vbDp2px2Float())
                        .setGradientColor(color, changeAlpha(color, 0.5f), changeAlpha(color, 0f))
                        .build()
                    ivMask.background = drawable
                }
            } else {
                // Color.parseColor throws IllegalArgumentException for strings it can't parse, so
                // a non-empty item.color must be in a format it accepts.
                val color = Color.parseColor(item.color)
                val drawable = DrawableCreator.Builder()
                    .setCornersRadius(8.vbDp2px2Float())
                    .setGradientColor(color, changeAlpha(color, 0.5f), changeAlpha(color, 0f))
                    .build()
                ivMask.background = drawable
            }

            // Applies bean right away instead of on the next frame, so a recycled row doesn't
            // briefly show the previous item's data.
            executePendingBindings()
        }
    }
}
