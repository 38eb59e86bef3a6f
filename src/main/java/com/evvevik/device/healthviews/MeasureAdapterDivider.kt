/*
 * Sets up a RecyclerView item decoration with divider value 7 and its end divider hidden.
 */
package com.evvevik.device.healthviews

import com.v.base.utils.RecyclerViewItemDecoration

internal object MeasureAdapterDivider : (RecyclerViewItemDecoration) -> Unit {

    override fun invoke(it: RecyclerViewItemDecoration) {
        it.setDivider(7)
        it.setEndVisible(false)
    }
}
