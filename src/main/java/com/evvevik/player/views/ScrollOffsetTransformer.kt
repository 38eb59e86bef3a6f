/*
 * Slides ViewPager pages sideways in proportion to their scroll position.
 */
package com.evvevik.player.views

import android.view.View
import androidx.viewpager.widget.ViewPager

class ScrollOffsetTransformer(var translationX: Int) : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        // Only pages right of center move, so an amount of 100 at position 0.5 shifts a page by 50
        // pixels.
        page.translationX = if (position > 0) translationX * position else 0.0f
    }

}
