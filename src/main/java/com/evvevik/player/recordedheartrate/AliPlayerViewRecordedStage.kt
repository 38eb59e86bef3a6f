/*
 * Switches an AliPlayerView between a rounded, clipped preview look and the background outline.
 */
package com.evvevik.player.recordedheartrate

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.evvevik.player.views.AliPlayerView

internal fun AliPlayerView.applyRecordedStageChrome(preview: Boolean) {
    clipToOutline = preview
    outlineProvider = if (preview) {
        object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Dividing by scaleX keeps the on-screen radius near 12dp; e.g. density 2 and
                // scaleX 0.5 give 48px, 24px once scaled. The 0.01 floor avoids dividing by zero.
                val sx = view.scaleX.coerceAtLeast(0.01f)
                val radius = (12f * resources.displayMetrics.density) / sx
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
    } else {
        ViewOutlineProvider.BACKGROUND
    }
    invalidateOutline()
}
