/*
 * Renders a ranked list of MusicHotBean courses into a layout resource supplied by the caller,
 * which must contain every view id read here. Each row shows a summary line, title, training
 * count, cover and a rank. The first three positions show a rank image from ranks, and the rest
 * show their number. A row tap reports the item's courseId, but only when a listener was passed
 * in.
 */
package com.evvevik.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evvevik.home.R
import com.evvevik.home.bean.MusicHotBean
import com.v.base.utils.vbLoad

class MusicHotMoreAdapter(
    layoutResId: Int,
    val listener: MusicItemListener? = null,
    val className: String
) : BaseQuickAdapter<MusicHotBean, BaseViewHolder>(layoutResId) {
    /**
     * Rank images for positions 0, 1 and 2. The size of this list decides how many rows get an
     * image instead of a number.
     */
    private val ranks = arrayListOf(
        R.mipmap.h_icon_rank1,
        R.mipmap.h_icon_rank2,
        R.mipmap.h_icon_rank3
    )

    override fun convert(holder: BaseViewHolder, item: MusicHotBean) {
        // Without a listener, no click handler is set on layoutRoot.
        listener?.let {
            holder.getView<ConstraintLayout>(R.id.layoutRoot).setOnClickListener {
                listener.onItem(item.courseId)
            }
        }

        holder
            .setText(R.id.tvMsg, "${item.gradeDesc}" + "  " + "${item.courseTime}min  ${item.distance}公里")
            .setText(R.id.tvTitle, item.name)
            .setText(R.id.tvNum, item.trainingNum.toString())

        holder.getView<ImageView>(R.id.ivCover).vbLoad(item.cover, 6)

        val ivRanking = holder.getView<ImageView>(R.id.ivRanking)
        val tvRank = holder.getView<TextView>(R.id.tvRank)
        // The position comes from the data list. Position 1 hides tvRank (text "2") and shows
        // h_icon_rank2. Position 5 shows "6" and makes ivRanking INVISIBLE, which still takes up
        // its space.
        val position = getItemPosition(item)
        tvRank.text = (position + 1).toString()
        if (position < ranks.size) {
            ivRanking.visibility = View.VISIBLE
            tvRank.visibility = View.GONE
            ivRanking.setImageResource(ranks[position])
        } else {
            ivRanking.visibility = View.INVISIBLE
            tvRank.visibility = View.VISIBLE
        }
    }
}
