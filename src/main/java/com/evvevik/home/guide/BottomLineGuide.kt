/*
 * Guide component that shows title in a box as wide as the screen minus 32dp and 56dp tall. It
 * reports a fixed anchor, a fixed fit position and a Y offset of -4 to the guide library.
 */
package com.evvevik.home.guide

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.binioter.guideview.Component
import com.evvevik.home.R
import com.v.base.utils.vbDp2px2Int
import com.v.base.utils.vbGetScreenWidth

class BottomLineGuide(val title: String) : Component {
    override fun getView(inflater: LayoutInflater): View {
        val rootView = inflater.inflate(R.layout.h_layout_bottom_line_guide, null)
        val tvTitle = rootView.findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = title
        val screenWidth = tvTitle.context.vbGetScreenWidth()
        // For example, a 1080px screen at density 3 gives 1080 − 96 = 984px.
        tvTitle.width = screenWidth - 32.vbDp2px2Int()
        tvTitle.height = 56.vbDp2px2Int()
        return rootView
    }

    override fun getAnchor(): Int {
        return 4
    }

    override fun getFitPosition(): Int {
        return 32
    }

    override fun getXOffset(): Int {
        return 0
    }

    override fun getYOffset(): Int {
        return -4
    }

}
