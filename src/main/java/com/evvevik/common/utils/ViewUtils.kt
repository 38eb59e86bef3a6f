/*
 * Visibility shortcuts for View, plus a click guard that keeps one file-wide timestamp shared by
 * both isNotFastClick overloads.
 */
package com.evvevik.common.utils

import android.view.View

// region 视图扩展函数
fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.visibleControl(isVisible: Boolean) {
    // False means GONE, so the view gives up its layout space; visibleOrInvisible keeps the space.
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun View.visibleOrInvisible(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
}
// endregion

// region 防抖点击工具
private const val MIN_CLICK_DELAY_TIME = 500
private var lastClickTime: Long = 0

/**
 * 防抖点击工具，默认500ms内不可重复点击
 */
fun isNotFastClick(): Boolean {
    val currentTime = System.currentTimeMillis()
    // Every call stores its time, even when rejected, so taps every 300 ms keep returning false
    // after the first.
    val result = (currentTime - lastClickTime) >= MIN_CLICK_DELAY_TIME
    lastClickTime = currentTime
    return result
}

fun isNotFastClick(time: Int): Boolean {
    val currentTime = System.currentTimeMillis()
    val result = (currentTime - lastClickTime) >= time
    lastClickTime = currentTime
    return result
}
// endregion
