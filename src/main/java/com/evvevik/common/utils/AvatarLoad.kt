/*
 * Loads an image into an ImageView through Glide with a placeholder, full disk caching and an
 * optional corner transformation. loadAvatar forwards to the private load, which picks the
 * transformation, builds the request and, when errorResId is nonzero, adds an error request
 * loading that resource with the same options.
 */
package com.evvevik.common.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestOptions
import com.evvevik.common.R
import com.v.base.VBConfig
import com.v.base.utils.vbDp2px2Int
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * 头像加载扩展函数
 */
fun ImageView.loadAvatar(any: Any, roundingRadius: Int = 0, errorResId: Int = VBConfig.options.errorResId) =
    load(this, any, roundingRadius, errorResId)

/**
 * 加载图片，按参数设置转换与错误图
 */
private fun load(image: ImageView, any: Any?, roundingRadius: Int, errorResId: Int, transformation: Transformation<Bitmap>? = null) {
    try {
        val options = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
        // 设置图片转换
        when {
            // An explicit transformation takes priority; loadAvatar never passes one, so only the
            // radius decides.
            transformation != null -> options.transform(transformation)
            // The radius is in dp and converted to pixels, with CenterCrop applied before rounding
            // all corners.
            roundingRadius > 0 -> options.transform(CenterCrop(), RoundedCornersTransformation(roundingRadius.vbDp2px2Int(), 0, RoundedCornersTransformation.CornerType.ALL))
            // Any negative value gives a fixed radius of 1280.
            roundingRadius < 0 -> options.transform(CenterCrop(), RoundedCornersTransformation(1280, 0))
            else -> {}
        }
        val request = Glide.with(image.context)
            .load(any)
            .placeholder(R.mipmap.d_scale_default_genderless)
            .apply(options)

        // Zero means no error image is set.
        if (errorResId != 0) {
            request.error(image.context.loadError(errorResId, options))
        }

        request.into(image)
    } catch (e: Exception) {
        // Failures while building the request are printed and not rethrown.
        e.printStackTrace()
    }
}

private fun Context.loadError(placeholderId: Int, options: BaseRequestOptions<*>): RequestBuilder<Drawable> {
    return Glide.with(this).load(placeholderId).apply(options)
}
