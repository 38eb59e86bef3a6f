/*
 * Supplies one guide-library overlay step that shows its own layout, at a negative horizontal and
 * a positive vertical offset.
 */
package com.evvevik.player.views

import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.Component
import com.evvevik.player.R

class PlayerMoreGuide : Component {
    override fun getXOffset(): Int =-65

    override fun getYOffset(): Int =10

    override fun getAnchor(): Int = 4

    override fun getFitPosition(): Int = 32

    /**
     * Each call inflates a new, unattached view.
     */
    override fun getView(inflater: LayoutInflater): View =inflater.inflate(R.layout.p_layout_guide_player_more,null)
}
