/*
 * Finds the dark muted colour of a picture at a URL. Glide first loads the URL as a Bitmap into a
 * CustomTarget. Palette then analyses that bitmap off the main thread, and its listener passes the
 * colour to onSuccess. The receiver form below just forwards to the top-level function.
 */
package com.evvevik.home.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.palette.graphics.Palette
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

fun getColor(context: Context, url: String, onSuccess: (Int) -> Unit) {
    Glide.with(context).asBitmap().load(url)
        .into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                // generate runs asynchronously, so onSuccess fires later and never inside this
                // call; when palette is null the callback is skipped entirely.
                Palette.from(resource).generate { palette ->
                    palette?.let {
                        // White is the fallback when the image has no dark muted swatch, so
                        // callers always get a usable colour once a palette exists.
                        onSuccess(palette.getDarkMutedColor(android.graphics.Color.WHITE))
                    }
                }
            }

            // Left empty because no view holds the bitmap, so there is nothing to release when
            // Glide clears the target.
            override fun onLoadCleared(placeholder: Drawable?) {
            }

        })
}

/**
 * Receiver form of [getColor]: the dark muted colour of the picture at url.
 */
@JvmName("getCoverColor")
fun Context.getColor(url: String, onSuccess: (Int) -> Unit) = getColor(this, url, onSuccess)
