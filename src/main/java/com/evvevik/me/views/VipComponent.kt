/*
 * Supplies a guide-view overlay that inflates m_vip_layer without a parent, positioned by anchor
 * value 2 and fit value 32 with no offset.
 */
package com.evvevik.me.views

import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.Component
import com.evvevik.me.R

class VipComponent : Component {
    override fun getAnchor(): Int {
        return 2
    }

    override fun getFitPosition(): Int {
        return 32
    }

    override fun getXOffset(): Int {
        return 0
    }

    override fun getYOffset(): Int {
        return 0
    }

    override fun getView(inflater: LayoutInflater?): View? {
        return inflater?.inflate(R.layout.m_vip_layer, null)
    }
}
