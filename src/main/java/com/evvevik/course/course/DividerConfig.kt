/*
 * Configures a RecyclerView item decoration with a divider of 8 and setCludeVisible set to true.
 */
package com.evvevik.course.course

import com.v.base.utils.RecyclerViewItemDecoration

object DividerConfig : (RecyclerViewItemDecoration) -> Unit {
    override fun invoke(config: RecyclerViewItemDecoration) {
        config.setDivider(8)
        config.setCludeVisible(true)
    }
}
