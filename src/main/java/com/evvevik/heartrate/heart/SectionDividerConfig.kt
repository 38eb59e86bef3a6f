/*
 * Sets the divider of a RecyclerView item decoration to 10 and turns end visibility on.
 */
package com.evvevik.heartrate.heart

import com.v.base.utils.RecyclerViewItemDecoration

internal object SectionDividerConfig : (RecyclerViewItemDecoration) -> Unit {

    override fun invoke(vbDivider: RecyclerViewItemDecoration) {
        vbDivider.setDivider(10)
        vbDivider.setEndVisible(true)
    }
}
