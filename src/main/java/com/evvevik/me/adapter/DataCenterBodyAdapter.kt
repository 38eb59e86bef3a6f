/*
 * Renders body-data cards as a single-selection list. Each row binds its bean through data
 * binding, draws a highlighted or plain rounded border from the item's select flag, and shows an
 * up or down indicator from status. select(position) rewrites the flags across the whole data list
 * and redraws every row, so a card's look always follows the flag at bind time.
 */
package com.evvevik.me.adapter

import android.graphics.Color
import android.graphics.Typeface
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.me.R
import com.evvevik.me.bean.DataCenterBodyBean
import com.evvevik.me.databinding.MActivityDataCenterBodyItemBinding
import com.noober.background.drawable.DrawableCreator
import com.v.base.utils.vbDp2px2Float
import com.v.base.utils.vbInvisible
import com.v.base.utils.vbVisible

class DataCenterBodyAdapter : BaseQuickAdapter<DataCenterBodyBean,
        BaseDataBindingHolder<MActivityDataCenterBodyItemBinding>>(R.layout.m_activity_data_center_body_item) {
    override fun convert(
        holder: BaseDataBindingHolder<MActivityDataCenterBodyItemBinding>,
        item: DataCenterBodyBean
    ) {
        holder.dataBinding?.apply {
            // The font is read from assets each time a row is bound, and createFromAsset throws if
            // the file is missing.
            tvContent.typeface =
                Typeface.createFromAsset(context.assets, "fonts/BeBas.ttf")
            bean = item


            // Both branches build a fresh drawable, so a recycled row never keeps the previous
            // item's border. Selected cards get a translucent fill with a coloured stroke, and the
            // others get a white fill with a grey stroke. Both use a 1dp stroke and 8dp corners.
            if (item.select) {
                val drawable = DrawableCreator.Builder()
                    .setSolidColor(Color.parseColor("#1A17D2E3"))
                    .setStrokeWidth(1.vbDp2px2Float())  // 边框宽度
                    .setStrokeColor(Color.parseColor("#17D2E3")) // 边框颜色
                    .setCornersRadius(8.vbDp2px2Float())
                    .build()
                layoutContent.background = drawable
            } else {
                val drawable = DrawableCreator.Builder()
                    .setSolidColor(Color.parseColor("#ffffff"))
                    .setStrokeWidth(1.vbDp2px2Float())  // 边框宽度
                    .setStrokeColor(Color.parseColor("#DFE3E8")) // 边框颜色
                    .setCornersRadius(8.vbDp2px2Float())
                    .build()
                layoutContent.background = drawable
            }

            // Status 1 shows the up icon and 2 shows the down icon. Any other value hides the icon
            // and remark with INVISIBLE, which keeps their space so the row height stays the same.
            when (item.status) {
                1 -> {
                    tvRemake.vbVisible()
                    ivStatus.vbVisible()
                    ivStatus.setImageResource(R.mipmap.m_icon_value_up)
                }
                2 -> {
                    tvRemake.vbVisible()
                    ivStatus.vbVisible()
                    ivStatus.setImageResource(R.mipmap.m_icon_value_down)
                }
                else -> {
                    ivStatus.vbInvisible()
                    tvRemake.vbInvisible()
                }
            }

            executePendingBindings()

        }
    }

    /**
     * Clears every flag and then sets one, so exactly one item is selected afterward. position
     * must be inside data or the lookup throws. A full refresh is needed because the previously
     * selected row must be redrawn too.
     */
    fun select(position: Int) {
        data.forEach {
            it.select = false
        }
        data[position].select = true
        notifyDataSetChanged()
    }
}
