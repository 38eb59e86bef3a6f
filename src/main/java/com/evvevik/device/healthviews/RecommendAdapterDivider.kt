/*
 * Sets up a RecyclerView item decoration with divider value 12 and leaves the end setting
 * unchanged.
 */
package com.evvevik.device.healthviews

import com.v.base.utils.RecyclerViewItemDecoration

internal object RecommendAdapterDivider : (RecyclerViewItemDecoration) -> Unit {

    override fun invoke(it: RecyclerViewItemDecoration) {
        it.setDivider(12)
    }
}
