/*
 * Sets a RecyclerView divider value of 1 in colour #EFF0F1, with setCludeVisible turned off.
 */
package com.evvevik.course.course

import com.v.base.utils.RecyclerViewItemDecoration

object CoachInfoDividerInit : (RecyclerViewItemDecoration) -> Unit {
    override fun invoke(vbDivider: RecyclerViewItemDecoration) {
        vbDivider.setDivider(1)
        vbDivider.setColor(android.graphics.Color.parseColor("#EFF0F1"))
        vbDivider.setCludeVisible(false)
    }
}
