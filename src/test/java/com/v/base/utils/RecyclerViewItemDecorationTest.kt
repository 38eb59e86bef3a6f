/*
 * Measures the item offsets that vbDivider adds. RecyclerViews set up with it and with vbGrid or
 * vbLinear are laid out at 600 by 1000 px. Each attached child's left, top, right and bottom
 * decoration sizes are then read from the layout manager.
 */
package com.v.base.utils

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecyclerViewItemDecorationTest {

    /**
     * Full-width items 50 px tall, so every item fits in the 1000 px height and is attached after
     * layout.
     */
    private class Cells(private val count: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(View(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50)
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        override fun getItemCount() = count
    }

    private fun offsets(recyclerView: RecyclerView): List<List<Int>> {
        recyclerView.measure(
            View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY)
        )
        recyclerView.layout(0, 0, 600, 1000)
        val lm = recyclerView.layoutManager!!
        return (0 until recyclerView.childCount).map {
            val c = recyclerView.getChildAt(it)
            listOf(lm.getLeftDecorationWidth(c), lm.getTopDecorationHeight(c), lm.getRightDecorationWidth(c), lm.getBottomDecorationHeight(c))
        }
    }

    /**
     * Grid columns share the spacing so every column keeps the same width, with or without the outer
     * edge; a vertical list puts the divider between items and after the last only when endVisible.
     */
    @Test
    fun dividerSpacesGridColumnsAndListItems() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()

        val grid = RecyclerView(context)
        grid.vbDivider { setDivider(12) }.vbGrid(Cells(6), 3)
        val inner = offsets(grid)
        // With spacing 12 and 3 columns, the two inner gaps total 24, which is 8 per column:
        // column 0 gets 0 + 8, column 1 gets 4 + 4, and column 2 gets 8 + 0. The first row gets a
        // bottom gap of 12; the last row gets none.
        assertEquals(listOf(0, 0, 8, 12), inner[0])
        assertEquals(listOf(4, 0, 4, 12), inner[1])
        assertEquals(listOf(8, 0, 0, 12), inner[2])
        assertEquals(listOf(8, 0, 0, 0), inner[5])

        val edged = RecyclerView(context)
        edged.vbDivider { setDivider(12); setCludeVisible(true) }.vbGrid(Cells(3), 3)
        // With the outer edge, four gaps of 12 total 48, or 16 per column: 12 + 4, 8 + 8, 4 + 12;
        // the single row gets 12 above and 12 below.
        assertEquals(listOf(listOf(12, 12, 4, 12), listOf(8, 12, 8, 12), listOf(4, 12, 12, 12)), offsets(edged))

        val list = RecyclerView(context)
        list.vbDivider { setDivider(10); setMargin(16) }.vbLinear(Cells(2))
        assertEquals(listOf(listOf(16, 0, 16, 10), listOf(16, 0, 16, 0)), offsets(list))
    }
}
