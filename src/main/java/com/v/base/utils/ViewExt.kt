/*
 * Kotlin helpers that show or hide views, set size in px and margins in dp, set text size in sp,
 * and attach debounced or animated clicks. Debounced clicks use the same
 * ClickEventUtils.isFastClick check as the data-binding click adapters.
 */
package com.v.base.utils

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

fun View.vbVisible() {
    visibility = View.VISIBLE
}

fun View.vbGone() {
    visibility = View.GONE
}

fun View.vbInvisible() {
    visibility = View.INVISIBLE
}

// the same, in the form some callers write: vbVisible(view) / vbGone(view)
@JvmName("vbVisibleView")
fun vbVisible(view: View) = view.vbVisible()

/**
 * Like vbVisibleView, this needs its own JVM name: the View.vbGone extension already compiles to a
 * static vbGone(View) in the same class, and the two would clash.
 */
@JvmName("vbGoneView")
fun vbGone(view: View) = view.vbGone()

/**
 * 设置宽高(px)，传 null 的一边保持不变
 */
fun View.vbSetViewLayoutParams(width: Int? = null, height: Int? = null) {
    // A view with no layout params yet starts from WRAP_CONTENT on both sides before the given
    // sides are applied.
    val params = layoutParams ?: ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
    )
    width?.let { params.width = it }
    height?.let { params.height = it }
    // Assigning the params back makes the view request a new layout; changing the fields alone
    // would not.
    layoutParams = params
}

/**
 * 设置外边距(dp)，传 null 的一边保持不变
 */
fun View.vbSetViewMargins(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    // Null params, or params without margins, make this return without changing anything.
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.setMargins(
        left?.vbDp2px2Int(context) ?: params.leftMargin,
        top?.vbDp2px2Int(context) ?: params.topMargin,
        right?.vbDp2px2Int(context) ?: params.rightMargin,
        bottom?.vbDp2px2Int(context) ?: params.bottomMargin
    )
    layoutParams = params
}

/**
 * 字号(sp)
 */
fun TextView.vbSetTextSize(size: Float) {
    setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
}

/**
 * 防抖点击
 */
fun View.vbOnClickListener(onClick: (View) -> Unit) {
    setOnClickListener {
        // The callback runs only when ClickEventUtils.isFastClick reports true.
        if (ClickEventUtils.isFastClick) onClick(it)
    }
}

/**
 * 带按压缩放动画的点击
 */
fun View.vbClickAnimatorOn(onClick: (View) -> Unit) {
    ViewClickAnimatorUtil(this, onClick)
}
