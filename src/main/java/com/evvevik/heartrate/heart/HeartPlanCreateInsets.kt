package com.evvevik.heartrate.heart

import android.app.Activity
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Keeps the plan-creation title bar below the status bar: its top padding grows by the status-bar
 * inset whenever insets are dispatched.
 */
internal fun Activity.applyPlanCreateNavBarInset(titleBar: View) {
    val basePaddingTop = titleBar.paddingTop
    ViewCompat.setOnApplyWindowInsetsListener(titleBar) { view, insets ->
        val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        view.setPadding(view.paddingLeft, basePaddingTop + top, view.paddingRight, view.paddingBottom)
        insets
    }
    ViewCompat.requestApplyInsets(titleBar)
}
