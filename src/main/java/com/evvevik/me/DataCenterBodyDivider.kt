/*
 * Configures the body list's item decoration by setting its margin to 16.
 */
package com.evvevik.me

import com.v.base.utils.RecyclerViewItemDecoration

object DataCenterBodyDivider: (RecyclerViewItemDecoration) -> Unit {
    override fun invoke(vbDivider: RecyclerViewItemDecoration) {
        vbDivider.setMargin(16)
    }
}
