/*
 * Supplies one guide-library overlay step that shows its own layout, with no horizontal shift and
 * a constant vertical offset.
 */
package com.evvevik.player.views

import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.Component
import com.evvevik.player.R

class PlayerFireGuide : Component {
    override fun getXOffset(): Int =0

    override fun getYOffset(): Int =10

    override fun getAnchor(): Int = 4

    override fun getFitPosition(): Int = 16

    /**
     * Each call inflates a new, unattached view.
     */
    override fun getView(inflater: LayoutInflater): View =inflater.inflate(R.layout.p_layout_guide_player_fire,null)
}
