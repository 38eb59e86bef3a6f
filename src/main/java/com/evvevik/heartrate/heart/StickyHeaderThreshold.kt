/*
 * Recomputes the 160f conversion on every call and raises any result below one, such as zero, to
 * one.
 */
package com.evvevik.heartrate.heart

import com.evvevik.common.utils.DisplayUtil
import kotlin.ranges.coerceAtLeast

private object StickyHeaderThreshold : () -> Int {
    override fun invoke(): Int = DisplayUtil.dp2px(160f).coerceAtLeast(1)
}
