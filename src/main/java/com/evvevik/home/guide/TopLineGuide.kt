/*
 * Guide component that shows title in a box as wide as the screen minus 32dp and 56dp tall, and
 * places a line view according to lineMargin. The fit position comes from the caller's position,
 * while the anchor is fixed at 2 and the Y offset at 4.
 */
package com.evvevik.home.guide

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.binioter.guideview.Component
import com.evvevik.home.R
import com.v.base.utils.vbDp2px2Int
import com.v.base.utils.vbGetScreenWidth

/**
 *   lineMargin :线条偏移量，默认是两侧都有线，如果有偏移的话就是单属线
 * */
class TopLineGuide(
    private val title: String,
    private val position: Int,
    private val lineMargin: Float = 0f,
) : Component {
    override fun getView(inflater: LayoutInflater): View {
        val rootView = inflater.inflate(R.layout.h_layout_top_line_guide, null)
        val tvTitle = rootView.findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = title
        val screenWidth = tvTitle.context.vbGetScreenWidth()
        tvTitle.width = screenWidth - 32.vbDp2px2Int()
        tvTitle.height = 56.vbDp2px2Int()
        val vLine = rootView.findViewById<View>(R.id.vLine)
        // The check is an exact float comparison, so only 0f gets the parent-right constraint. Any
        // other value is cut to whole pixels as a left margin, for example 12.7f becomes 12px, so
        // callers pass pixels, not dp.
        if (lineMargin == 0f) {
            (vLine.layoutParams as ConstraintLayout.LayoutParams).rightToRight =
                ConstraintLayout.LayoutParams.PARENT_ID
        } else {
            (vLine.layoutParams as ConstraintLayout.LayoutParams).leftMargin =
                lineMargin.toInt()
        }
        return rootView
    }

    override fun getAnchor(): Int {
        return 2
    }

    override fun getFitPosition(): Int {
        // Unlike the other guides, placement depends on the caller's position, which is passed
        // through unchanged.
        return position
    }

    override fun getXOffset(): Int {
        return 0
    }

    override fun getYOffset(): Int {
        return 4
    }

}
