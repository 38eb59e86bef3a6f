/*
 * Renders body composition entries from a fat scale. A status badge takes its font and background
 * colours from the item's own colour strings, and the reading shows as "--" when empty.
 */
package com.evvevik.device.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.utils.DisplayUtil
import com.evvevik.device.R
import com.evvevik.device.bean.ScaleUserInfoBean
import com.evvevik.device.databinding.DItemFatScaleBinding
import com.noober.background.drawable.DrawableCreator

class FatScaleDataAdapter :
    BaseQuickAdapter<ScaleUserInfoBean.StandardInfoList, BaseDataBindingHolder<DItemFatScaleBinding>>(
        R.layout.d_item_fat_scale
    ) {
    override fun convert(
        holder: BaseDataBindingHolder<DItemFatScaleBinding>,
        item: ScaleUserInfoBean.StandardInfoList
    ) {
        // Holders are not reused, so a status view hidden for one item never carries over to
        // another row.
        holder.setIsRecyclable(false)
        holder.dataBinding?.apply {
            bean = item
            if (item.standardName.isEmpty()) {
                tvStatus.visibility = View.GONE
            } else {
                // Builds an 8dp rounded background filled with backGroundColor. Color.parseColor
                // throws IllegalArgumentException when the string is not a colour format it
                // accepts, such as #RRGGBB, and the same holds for fontColor below.
                val build =
                    DrawableCreator.Builder().setCornersRadius(DisplayUtil.dp2px(8f).toFloat())
                        .setSolidColor(Color.parseColor(item.backGroundColor))
                        .build()

                tvStatus.setTextColor(Color.parseColor(item.fontColor))
                tvStatus.background = build
            }
            tvData.text = item.scaleData.ifEmpty { "--" }
            executePendingBindings()
        }
    }
}
