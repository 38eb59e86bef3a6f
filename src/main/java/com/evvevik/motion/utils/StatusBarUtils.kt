/*
 * Both functions act on the given activity's window: the first changes layout and bar colours, the
 * second changes only whether the bars are visible.
 */
package com.evvevik.motion.utils

import android.app.Activity
import android.graphics.Color
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * System bar handling of the motion player: content drawn under transparent bars, and the bars
 * hidden (landscape) or shown (portrait).
 */
object StatusBarUtils {

    fun initImmersive(activity: Activity) {
        val window = activity.window
        // With decor fitting off, the app's views receive the insets themselves and must pad for
        // the bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
    }

    fun toggleSystemBars(activity: Activity, hide: Boolean) {
        val window = activity.window
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        if (hide) {
            // Set before hide, so a swipe from the edge brings the bars back only temporarily
            // instead of leaving them shown.
            controller.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            controller.hide(WindowInsetsCompat.Type.systemBars())
        } else {
            controller.show(WindowInsetsCompat.Type.systemBars())
        }
    }
}
