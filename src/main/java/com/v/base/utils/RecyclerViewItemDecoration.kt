/*
 * Reserves gaps between list items and can paint them. Settings are mutable fields, set directly
 * or through chaining setters, and read on every layout and draw pass. getItemOffsets reserves the
 * space, splitting it evenly across columns for grids. onDraw paints the gaps of linear lists
 * only, using the drawable or else the color.
 */
package com.v.base.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.v.base.VBApplication

/**
 * 列表分割线：divider 为条目间距(px)，startVisible/endVisible 为首尾是否也留间距（cludeVisible 同时设置两者），
 * margin 为分割线两端（垂直列表的左右、水平列表的上下）的缩进(px)。
 * 按 RecyclerView 当前的 LayoutManager 区分垂直、水平和网格
 */
class RecyclerViewItemDecoration : RecyclerView.ItemDecoration() {

    var divider = 0
    var marginStart = 0
    var marginEnd = 0
    /**
     * startVisible adds a gap before the first item and endVisible one after the last. In grids,
     * either one also turns on the outer side gaps of the columns.
     */
    var startVisible = false
    var endVisible = false
    /**
     * A color of 0 counts as no color; with no drawable set either, nothing is painted.
     */
    var color = 0
    /** 方向：RecyclerView 没有 LinearLayoutManager 时采用 */
    var orientation = RecyclerView.VERTICAL
    private var drawable: Drawable? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * 间距(px)；isDp 为 true 时按 dp 换算
     */
    fun setDivider(divider: Int, isDp: Boolean = false): RecyclerViewItemDecoration {
        // The dp conversion uses the application's display density.
        this.divider = if (isDp) divider.vbDp2px2Int() else divider
        return this
    }

    fun setColor(@ColorInt color: Int): RecyclerViewItemDecoration {
        this.color = color
        return this
    }

    fun setDrawable(@DrawableRes res: Int): RecyclerViewItemDecoration {
        this.drawable = ContextCompat.getDrawable(VBApplication.application, res)
        return this
    }

    fun setMargin(start: Int, end: Int = start, isDp: Boolean = false): RecyclerViewItemDecoration {
        this.marginStart = if (isDp) start.vbDp2px2Int() else start
        this.marginEnd = if (isDp) end.vbDp2px2Int() else end
        return this
    }

    fun setStartVisible(visible: Boolean): RecyclerViewItemDecoration {
        this.startVisible = visible
        return this
    }

    fun setEndVisible(visible: Boolean): RecyclerViewItemDecoration {
        this.endVisible = visible
        return this
    }

    /**
     * 首尾都留间距
     */
    fun setCludeVisible(visible: Boolean): RecyclerViewItemDecoration {
        this.startVisible = visible
        this.endVisible = visible
        return this
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view that is being removed or is not yet bound has no adapter position and gets no
        // offsets.
        if (position == RecyclerView.NO_POSITION) return
        val count = state.itemCount
        val layoutManager = parent.layoutManager
        if (layoutManager is GridLayoutManager) {
            gridOffsets(outRect, position, count, layoutManager.spanCount, layoutManager.orientation)
            return
        }
        val vertical = ((layoutManager as? LinearLayoutManager)?.orientation ?: orientation) != RecyclerView.HORIZONTAL
        val before = if (position == 0 && startVisible) divider else 0
        // Every item except the last gets a trailing gap, and the last one gets it only when
        // endVisible is set. The margins go on the cross axis, left and right for vertical lists.
        val after = if (position < count - 1 || endVisible) divider else 0
        if (vertical) {
            outRect.set(marginStart, before, marginEnd, after)
        } else {
            outRect.set(before, marginStart, after, marginEnd)
        }
    }

    /**
     * 网格：每列分到相同的间距；首尾(外圈)是否留间距由 cludeVisible 决定
     */
    private fun gridOffsets(outRect: Rect, position: Int, count: Int, spanCount: Int, orientation: Int) {
        val column = position % spanCount
        val row = position / spanCount
        // Rows are counted as if every item takes one cell, so lastRow is the row that holds the
        // final position.
        val lastRow = (count - 1) / spanCount
        val include = startVisible || endVisible
        val left: Int
        val right: Int
        if (include) {
            // Each column gets the same total side space. With 3 columns and divider 30, columns
            // 0, 1 and 2 get left/right 30/10, 20/20 and 10/30 here, and 0/20, 10/10 and 20/0 in
            // the branch below. Either way, adjacent columns are exactly 30 apart.
            left = divider - column * divider / spanCount
            right = (column + 1) * divider / spanCount
        } else {
            left = column * divider / spanCount
            right = divider - (column + 1) * divider / spanCount
        }
        val top = if (row == 0) (if (startVisible) divider else 0) else 0
        val bottom = if (row < lastRow || endVisible) divider else 0
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(left, top, right, bottom)
        } else {
            // Horizontal grids swap axes: the column spacing goes to top and bottom, and the row
            // gaps go to left and right.
            outRect.set(top, left, bottom, right)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (divider <= 0 || (color == 0 && drawable == null)) return
        val layoutManager = parent.layoutManager
        // Grids only receive offsets and are never painted.
        if (layoutManager is GridLayoutManager) return
        val vertical = ((layoutManager as? LinearLayoutManager)?.orientation ?: orientation) != RecyclerView.HORIZONTAL
        paint.color = color
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            // Only the gap after each item is painted, and the last item's gap only when
            // endVisible is set. A drawable takes precedence over the color.
            if (position >= state.itemCount - 1 && !endVisible) continue
            val rect = if (vertical) {
                Rect(child.left + marginStart, child.bottom, child.right - marginEnd, child.bottom + divider)
            } else {
                Rect(child.right, child.top + marginStart, child.right + divider, child.bottom - marginEnd)
            }
            val d = drawable
            if (d != null) {
                d.bounds = rect
                d.draw(c)
            } else {
                c.drawRect(rect, paint)
            }
        }
    }
}
