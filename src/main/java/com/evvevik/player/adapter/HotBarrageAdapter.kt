/*
 * Binds hot barrage strings to tag labels, cycling through five background shapes by row position.
 */
package com.evvevik.player.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evvevik.player.R

class HotBarrageAdapter(data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.p_item_hot_barrage, data) {

    private val arr = intArrayOf(
        R.drawable.shape15_orange,
        R.drawable.shape15_blue,
        R.drawable.shape15_orange1,
        R.drawable.shape15_purple,
        R.drawable.shape15_red
    )

    override fun convert(holder: BaseViewHolder, item: String) {
        val tvHot = holder.getView<TextView>(R.id.tvHot)
        tvHot.text = item
        // The position modulo 5 picks the shape, so rows 0 and 5 both get shape15_orange. arr must
        // stay at five entries to match the divisor.
        tvHot.setBackgroundResource(arr[holder.adapterPosition%5])
    }
}
