/*
 * Sets divider size 16 and turns on the start and end dividers.
 */
package com.evvevik.device

import com.v.base.utils.RecyclerViewItemDecoration

val DeviceSearchDividerDecoration: (RecyclerViewItemDecoration) -> Unit = { vbDivider ->
    vbDivider.setDivider(16)
    vbDivider.startVisible = true
    vbDivider.endVisible = true
}
