/*
 * Glide helpers for ImageViews. Each one builds a request for any source Glide accepts, uses the
 * configured error image as both placeholder and failure image unless it is 0, applies a shape
 * transform and loads into the view. vbLoadListener instead hands the decoded Drawable to
 * callbacks.
 */
package com.v.base.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.v.base.VBConfig

/**
 * 加载图片；corner 为圆角(dp)，errorResId 为 0 时不设置失败图
 */
fun ImageView.vbLoad(any: Any?, corner: Int = 0, errorResId: Int = VBConfig.options.errorResId) {
    var request = Glide.with(this).load(any)
    if (errorResId != 0) request = request.placeholder(errorResId).error(errorResId)
    // CenterCrop runs first, so the corners are cut from the cropped image. The corner size is
    // converted from dp to px, and a corner of 0 or less loads with no transform.
    if (corner > 0) request = request.transform(CenterCrop(), RoundedCorners(corner.vbDp2px2Int(context)))
    request.into(this)
}

/**
 * 圆形图片
 */
fun ImageView.vbLoadCircle(any: Any?, errorResId: Int = VBConfig.options.errorResId) {
    var request = Glide.with(this).load(any).circleCrop()
    if (errorResId != 0) request = request.placeholder(errorResId).error(errorResId)
    request.into(this)
}

/**
 * 四个角分别设置圆角(dp)
 */
fun ImageView.vbLoadRounded(
    any: Any?,
    topLeft: Int = 0,
    topRight: Int = 0,
    bottomLeft: Int = 0,
    bottomRight: Int = 0,
    errorResId: Int = VBConfig.options.errorResId
) {
    // GranularRoundedCorners takes its corners clockwise from top left, so bottomRight is passed
    // before bottomLeft.
    var request = Glide.with(this).load(any).transform(
        CenterCrop(),
        GranularRoundedCorners(
            topLeft.vbDp2px2Float(context),
            topRight.vbDp2px2Float(context),
            bottomRight.vbDp2px2Float(context),
            bottomLeft.vbDp2px2Float(context)
        )
    )
    if (errorResId != 0) request = request.placeholder(errorResId).error(errorResId)
    request.into(this)
}

/**
 * 只下载图片，结果回调
 */
fun Context.vbLoadListener(src: Any?, success: (Drawable) -> Unit, error: (() -> Unit)? = null) {
    Glide.with(this).load(src).into(object : CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            success(resource)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            error?.invoke()
        }

        // Nothing holds on to the delivered Drawable, so there is nothing to release when the
        // request is cleared.
        override fun onLoadCleared(placeholder: Drawable?) {
        }
    })
}
