/*
 * A guide component that inflates the h_plan_guide layout, where tapping tvKnow runs the optional
 * callback; fixed anchor, fit and offset values place this view relative to the highlighted
 * target.
 */
package com.evvevik.home.guide

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.binioter.guideview.Component
import com.evvevik.home.R

class PlanGuide(val onKnowClick: (() -> Unit)? = null) : Component {
    override fun getView(inflater: LayoutInflater): View {
        val ll = inflater.inflate(R.layout.h_plan_guide, null)
        ll.findViewById<TextView>(R.id.tvKnow).setOnClickListener {
            onKnowClick?.invoke()
        }
        return ll
    }

    override fun getAnchor(): Int = 2

    override fun getFitPosition(): Int = 32

    override fun getXOffset(): Int = 13

    override fun getYOffset(): Int = 0

}
