package com.evvevik.share.utils

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Pages of the report pager shrink as they move away from the centre: the current page is full
 * size, its neighbours (one page away) are [minScale] of it, scaled about their vertical middle.
 */
class ScaleInTransformer(private val minScale: Float = 0.85f) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val scale = (1 - abs(position) * (1 - minScale)).coerceAtLeast(minScale)
        page.pivotX = if (position < 0) page.width.toFloat() else if (position > 0) 0f else page.width / 2f
        page.pivotY = page.height / 2f
        page.scaleX = scale
        page.scaleY = scale
    }
}
