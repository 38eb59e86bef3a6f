/*
 * Two standalone helpers: one turns Base64 text into a Bitmap, and the other checks runtime
 * permissions on a Context.
 */
package com.evvevik.common.utils

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Base64
import androidx.core.content.ContextCompat
import java.io.ByteArrayInputStream

fun string2Bitmap(imageData: String): Bitmap {
    val bytes = Base64.decode(imageData, Base64.DEFAULT)
    return BitmapFactory.decodeStream(ByteArrayInputStream(bytes))
        ?: throw IllegalArgumentException("Data is not a decodable image")
}


/**
 * Returns true as soon as one permission is not granted. Returns false when all are granted, when
 * the array is empty, or when the API level is below 23.
 */
fun Context.checkPermissions(array: Array<String>): Boolean {
    if (Build.VERSION.SDK_INT >= 23) {
        array.forEach {
            val check = ContextCompat.checkSelfPermission(this, it)
            if (check != PackageManager.PERMISSION_GRANTED) {
                return true
            }
        }
    }
    return false
}
