/*
 * Extends LinearLayoutManager so that each time scrolling comes to rest, it reports one child to
 * callback. It picks the attached child whose horizontal centre lies closest to the RecyclerView's
 * centre and passes that child's layout position. The RecyclerView is passed in so the manager can
 * read its width and walk its children.
 */
package com.evvevik.me.adapter

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SliderLayoutManager(context: Context?, val recyclerView: RecyclerView) : LinearLayoutManager(context) {
    var callback: OnItemSelectedListener? = null
    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        // once scrolling stops, report the child closest to the horizontal center
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            val recyclerViewCenterX = getRecyclerViewCenterX()
            // The search starts from the full width, so any child centred inside the view wins.
            // Position stays -1, and -1 is still reported, when there are no children.
            var minDistance = recyclerView.width
            var position = -1
            for (i in 0 until recyclerView.childCount) {
                val child = recyclerView.getChildAt(i)
                val childCenterX = getDecoratedLeft(child) + (getDecoratedRight(child) - getDecoratedLeft(child)) / 2
                val newDistance = Math.abs(childCenterX - recyclerViewCenterX)
                // The strict comparison means that when two children are equally close, the first
                // one in child order is kept.
                if (newDistance < minDistance) {
                    minDistance = newDistance
                    position = recyclerView.getChildLayoutPosition(child)
                }
            }
            callback?.onItemSelected(position)
        }
    }

    private fun getRecyclerViewCenterX(): Int {
        // right minus left is the width, so the centre is in the RecyclerView's own coordinates,
        // the same frame as the decorated left and right edges.
        return (recyclerView.right - recyclerView.left) / 2
    }

    interface OnItemSelectedListener {
        fun onItemSelected(layoutPosition: Int)
    }
}
