/*
 * Supplies one guide-library overlay step that shows its own layout, placed with constant positive
 * offsets and constant anchor and fit codes.
 */
package com.evvevik.player.views

import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.Component
import com.evvevik.player.R

class PlayerGuide : Component {
    override fun getXOffset(): Int =15

    override fun getYOffset(): Int =54

    override fun getAnchor(): Int = 2

    override fun getFitPosition(): Int = 48

    override fun getView(inflater: LayoutInflater): View {
        // A null root returns the view unattached.
        val view = inflater.inflate(R.layout.p_layout_guide_player,null)
        return view
    }
}
