/*
 * Configures the sport list's item decoration by setting its margin to 16.
 */
package com.evvevik.me

import com.v.base.utils.RecyclerViewItemDecoration

object DataCenterSportDivider: (RecyclerViewItemDecoration) -> Unit {
    override fun invoke(vbDivider: RecyclerViewItemDecoration) {
        vbDivider.setMargin(16)
    }
}
