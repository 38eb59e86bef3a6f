/*
 * Pages a list through vbLoad on the adapter that vbLinear attaches to a RecyclerView and returns.
 * vbLoad takes the new items and their page, and returns the next page to ask for.
 */
package com.v.base.utils

import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdapterLoadTest {

    private class TextAdapter : BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1) {
        override fun convert(holder: BaseViewHolder, item: String) {}
    }

    /** Page 1 replaces the list, later pages append; the next page number only advances when data arrived. */
    @Test
    fun vbLoadPagesThroughTheList() {
        val adapter = RecyclerView(ApplicationProvider.getApplicationContext())
            .vbLinear(TextAdapter())

        // Page 1 with two items returns 2; page 2 with one item appends it and returns 3; an empty
        // page 3 returns 3 again and keeps three items; page 1 again replaces the list with x and
        // returns 2.
        var page = adapter.vbLoad(listOf("a", "b"), 1, null)
        assertEquals(2, page)
        page = adapter.vbLoad(listOf("c"), page, null)
        assertEquals(3, page)
        assertEquals(listOf("a", "b", "c"), adapter.data)

        page = adapter.vbLoad(emptyList<String>(), page, null)
        assertEquals(3, page)
        assertEquals(3, adapter.data.size)

        page = adapter.vbLoad(listOf("x"), 1, null)
        assertEquals(2, page)
        assertEquals(listOf("x"), adapter.data)
    }
}
