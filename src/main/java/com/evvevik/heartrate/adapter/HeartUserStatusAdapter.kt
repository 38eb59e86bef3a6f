/*
 * Binds status-level cards that show a name, a description and an optional icon. The card whose
 * holder position equals lastPressIndex gets a tinted, outlined background. setPressPosition moves
 * that index and rebinds only the previously and newly selected rows. convert builds a fresh
 * rounded background for each row on every bind.
 */
package com.evvevik.heartrate.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evvevik.heartrate.R
import com.evvevik.heartrate.bean.HeartUserStatusLevelBean
import com.v.base.utils.vbImgUrl

class HeartUserStatusAdapter(selectedIndex: Int) :
    BaseQuickAdapter<HeartUserStatusLevelBean, BaseViewHolder>(R.layout.hr_item_heart_user_status) {

    /**
     * Starts at the index given by the caller and is compared with absoluteAdapterPosition in
     * convert.
     */
    private var lastPressIndex = selectedIndex

    fun setPressPosition(position: Int) {
        val oldPosition = lastPressIndex
        if (oldPosition == position) {
            return
        }
        lastPressIndex = position
        notifyItemChanged(oldPosition)
        notifyItemChanged(position)
    }

    override fun convert(holder: BaseViewHolder, item: HeartUserStatusLevelBean) {
        val position = holder.absoluteAdapterPosition
        holder
            .setText(R.id.tvName, item.name)
            .setText(R.id.tvDesc, item.desc)
            .itemView.background = cardBackground(
                selected = position == lastPressIndex,
                density = holder.itemView.resources.displayMetrics.density
            )
        holder.getView<ImageView>(R.id.ivIcon).let { icon ->
            if (item.imageUrl.isNotBlank()) {
                icon.vbImgUrl(item.imageUrl)
            } else {
                // Cleared explicitly so that a recycled view does not keep the previous item's
                // icon when the URL is blank.
                icon.setImageDrawable(null)
            }
        }
    }

    private fun cardBackground(selected: Boolean, density: Float): GradientDrawable {
        return GradientDrawable().apply {
            setColor(if (!selected) Color.parseColor("#F5F6FB") else Color.parseColor("#1A16D2E3"))
            // 12 dp is converted to pixels, so at density 3 the radius is 36 px.
            cornerRadius = 12f * density
            if (selected) {
                // The outline is at least 1 px, because at density 0.75 the value 1 * 0.75
                // truncates to 0.
                setStroke((1 * density).toInt().coerceAtLeast(1), Color.parseColor("#16D2E3"))
            }
        }

    }
}
