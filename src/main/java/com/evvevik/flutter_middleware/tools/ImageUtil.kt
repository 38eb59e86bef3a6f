/*
 * Converts between Base64 image strings, Bitmaps and JPEG bytes; string2ByteArray chains the two
 * steps, returning null when the string is empty or does not decode to an image.
 */
package com.evvevik.flutter_middleware.tools

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

object ImageUtil {

    fun string2ByteArray(imageData: String): ByteArray? {
        return bmp2ByteArray(string2Bitmap(imageData))
    }

    fun string2Bitmap(imageData: String): Bitmap? {
        if (imageData.isEmpty()) {
            return null
        }
        val byte = Base64.decode(imageData, Base64.DEFAULT)
        var bmp: Bitmap?
        try {
            bmp = BitmapFactory.decodeStream(ByteArrayInputStream(byte))
        } catch (ex: IllegalArgumentException) {
            bmp = null
        }
        return bmp
    }

    fun bmp2ByteArray(bmp: Bitmap?): ByteArray? {
        if (bmp == null) {
            return null
        }
        val baos = ByteArrayOutputStream()
        // Re-encodes at JPEG quality 100, so the bytes differ from the decoded input and any
        // transparency is dropped.
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        val datas = baos.toByteArray()
        baos.close()
        return datas
    }

}
