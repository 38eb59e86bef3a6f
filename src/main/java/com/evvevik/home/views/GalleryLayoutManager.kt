/*
 * Turns a RecyclerView into a snapping one-row gallery. attach installs this manager, a
 * LinearSnapHelper and an idle-scroll listener on the list. After every layout pass and every
 * scroll step, transformChildren works out each visible child's offset from the middle and hands
 * it to the transformer. When scrolling stops, the view the snap helper picks becomes
 * curSelectedPosition and is reported to the listener.
 */
package com.evvevik.home.views

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * A one-row gallery: items snap to the middle of the list, the ItemTransformer restyles every
 * visible item from its distance to the middle (fraction 0 in the middle, ±1 one item away), and
 * the listener hears which item stopped in the middle.
 */
class GalleryLayoutManager(orientation: Int) : LinearLayoutManager(null, orientation, false) {

    interface ItemTransformer {
        fun transformItem(layoutManager: GalleryLayoutManager, item: View, fraction: Float)
    }

    fun interface OnItemSelectedListener {
        fun onItemSelected(recyclerView: RecyclerView, item: View, position: Int)
    }

    private var recyclerView: RecyclerView? = null
    private var itemTransformer: ItemTransformer? = null
    private var onItemSelectedListener: OnItemSelectedListener? = null
    private val snapHelper = LinearSnapHelper()

    /** Position of the item last stopped in the middle. */
    var curSelectedPosition = 0
        private set

    /**
     * curSelectedPosition is set before any scroll, so it reads selectedPosition until the first
     * idle event. Each call adds another scroll listener.
     */
    fun attach(recyclerView: RecyclerView, selectedPosition: Int = 0) {
        this.recyclerView = recyclerView
        curSelectedPosition = selectedPosition
        recyclerView.layoutManager = this
        snapHelper.attachToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) notifySelected(rv)
            }
        })
        // Position 0 is where the list already starts, so only later positions need a scroll.
        if (selectedPosition > 0) scrollToPosition(selectedPosition)
    }

    fun setItemTransformer(itemTransformer: ItemTransformer) {
        this.itemTransformer = itemTransformer
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener) {
        onItemSelectedListener = listener
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        transformChildren()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        // The scroll runs first so the fractions reflect the new offsets. super's consumed
        // distance is returned unchanged so edge limits still hold.
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        transformChildren()
        return scrolled
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollVerticallyBy(dy, recycler, state)
        transformChildren()
        return scrolled
    }

    private fun transformChildren() {
        val transformer = itemTransformer ?: return
        val horizontal = orientation == HORIZONTAL
        // The centre of the padded area. For example, width 1080 with no padding gives 540.
        val center = if (horizontal) (paddingLeft + width - paddingRight) / 2f else (paddingTop + height - paddingBottom) / 2f
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val size = if (horizontal) child.width else child.height
            // A child with no size yet would divide by zero below.
            if (size == 0) continue
            val childCenter = if (horizontal) (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
            else (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f
            // Offset in item sizes. A 300 px child centred at 840 with the middle at 540 gives 1.
            // Centred at 990 it gives 1.5, clamped to 1.
            val fraction = ((childCenter - center) / size).coerceIn(-1f, 1f)
            transformer.transformItem(this, child, fraction)
        }
    }

    private fun notifySelected(rv: RecyclerView) {
        // With no child to snap to, nothing changes and no listener is called.
        val view = snapHelper.findSnapView(this) ?: return
        val position = getPosition(view)
        curSelectedPosition = position
        onItemSelectedListener?.onItemSelected(rv, view, position)
    }
}
