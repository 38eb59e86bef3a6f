/*
 * Saves, scales, encodes and shares bitmaps, and checks Android runtime permissions. shareImg
 * picks a path by its code: it writes the bitmap through saveImage or saveImageToGallery, builds a
 * FileProvider content uri for the file, and hands the uri, path or bitmap to ShareUtil. Branches
 * that need storage first call requestPermission, which relies on checkPermissions and
 * getPermissionsStorage, so they only save when permission is already held. getZoomImage
 * re-encodes through bitmapToByteArray to measure size.
 */
package com.evvevik.share_export.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.v.base.utils.vbToast
import com.v.log.util.log

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

import kotlin.math.sqrt

/**
 * 保存图片到应用外部存储的DCIM/merit目录下,并通知媒体扫描
 *
 * @param bitmap 要保存的图片
 * @return 保存成功返回文件路径,否则返回空字符串
 */
fun saveImage(context: Context, bitmap: Bitmap): String {
    var imagePath = ""
    val imageName = "merit_${System.currentTimeMillis()}.jpg"
    val fileDir = "${context.getExternalFilesDir(Environment.DIRECTORY_DCIM)}${File.separator}merit"
    val appDir = File(fileDir)
    if (!appDir.exists()) {
        appDir.mkdir()
    }
    val imageFile = File(appDir, imageName)
    var isSuccess = false
    try {
        val fos = FileOutputStream(imageFile)
        isSuccess = bitmap.compress(
            Bitmap.CompressFormat.JPEG,
            80, fos
        )
        fos.flush()
        fos.close()
        val uri = Uri.fromFile(imageFile)
        // The scan broadcast is sent before isSuccess is checked, so it also goes out for a file
        // whose compression reported failure.
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
        if (isSuccess) {
            imagePath = imageFile.path
        }
    } catch (e: IOException) {
        e.printStackTrace()
    }
    return imagePath
}

/**
 * 保存图片到相册
 */
fun saveImageToGallery(bmp: Bitmap, context: Context, isShowSuccessToast: Boolean): String {
    val appDir: File
    // From Android 10 the file is written to the private cache directory, and only the MediaStore
    // insert below makes it visible in the gallery.
    appDir = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        context.cacheDir
    } else {
        val sd = Environment.getExternalStorageDirectory()
        if (!sd.exists()) {
            if (sd.mkdir()) {
                val file = File(sd.path)
                if (!file.exists()) {
                    if (!file.mkdir()) {
                        "保存失败".vbToast()
                    }
                }
            }
            return ""
        }
        val dir = File(sd.path)
        if (!dir.exists() && !dir.mkdir()) {
            "保存失败".vbToast()
            return ""
        }
        dir
    }

    val fileName = System.currentTimeMillis().toString() + ".jpg"
    val file = File(appDir.path + "/" + fileName)
    try {
        val fos = FileOutputStream(file)
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)
        fos.flush()
        fos.close()
    } catch (e: IOException) {
        e.printStackTrace()
        "保存失败".vbToast()
        return ""
    }

    try {
        // insertImage copies the file into the system image collection; a missing file is only
        // logged, and the method still reports success.
        MediaStore.Images.Media.insertImage(
            context.contentResolver,
            file.absolutePath, fileName, null
        )
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
    }

    context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
    if (isShowSuccessToast) {
        "保存成功".vbToast()
    }
    // Returns the bare file name, not its path, unlike saveImage.
    return fileName
}

/**
 * 把图片内容放到字节流
 *
 * @param bitmap 原图
 * @return PNG格式的字节数组,图片为空或已回收时返回null
 */
fun bitmapToByteArray(bitmap: Bitmap?, needRecycle: Boolean): ByteArray? {
    if (bitmap != null) {
        if (bitmap.isRecycled) {
            return null
        }
    } else {
        return null
    }
    val output = ByteArrayOutputStream()
    // PNG is lossless, so the quality value 100 is ignored by compress.
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
    if (needRecycle) {
        // Recycling happens after compress, so the caller must not draw or reuse the bitmap once
        // needRecycle is true.
        bitmap.recycle()
    }
    val result = output.toByteArray()
    try {
        output.close()
    } catch (e: Exception) {
        log("TAG", e.toString())
    }
    return result
}

fun string2Bitmap(imageData: String): Bitmap {
    // Base64.decode itself throws IllegalArgumentException on malformed input, so both kinds of
    // failure surface as the same exception type.
    val bitmapArray = Base64.decode(imageData, Base64.DEFAULT)
    return BitmapFactory.decodeStream(ByteArrayInputStream(bitmapArray))
        ?: throw IllegalArgumentException("Data is not a decodable image")
}

/**
 * The extension compiles to a static method with the same JVM signature as the top-level function,
 * so it needs a distinct JVM name.
 */
@JvmName("string2BitmapOf")
fun String.string2Bitmap(): Bitmap = string2Bitmap(this)

/**
 * 按比例缩小图片,直到其PNG大小(KB)不超过maxSize
 */
fun getZoomImage(bitmap: Bitmap, maxSize: Double): Bitmap? {
    if (bitmap.isRecycled) {
        return null
    }
    var current = bitmap
    while (true) {
        val array = bitmapToByteArray(current, false)
        // Size is counted in whole kilobytes by integer division, so 1500 bytes counts as 1.
        val length = (array!!.size / 1024).toDouble()
        if (length <= maxSize) {
            break
        }
        // Area scales with the square of each side, so dividing both sides by the square root of
        // the ratio aims at the limit: 400 KB against 100 gives ratio 4, and 1000x800 becomes
        // 500x400. The loop repeats because PNG size is not exactly proportional to area.
        val i = length / maxSize
        current = getZoomImage(current, current.width / sqrt(i), current.height / sqrt(i))
    }
    return current
}


/**
 * 按指定宽高缩放图片
 *
 * @param orgBitmap
 * @param newWidth
 * @param newHeight
 * @return bitmap
 */
fun getZoomImage(orgBitmap: Bitmap, newWidth: Double, newHeight: Double): Bitmap {
    // 获取这个图片的宽和高
    val width = orgBitmap.width.toFloat()
    val height = orgBitmap.height.toFloat()
    // 创建操作图片用的矩阵对象
    val matrix = Matrix()

    // 计算宽高缩放率
    val scaleWidth = newWidth.toFloat() / width
    val scaleHeight = newHeight.toFloat() / height

    // 缩放图片动作
    matrix.postScale(scaleWidth, scaleHeight)
    // The whole source is drawn through the matrix with filtering on, so the output takes the
    // scaled size.
    val dstbmp = Bitmap.createBitmap(
        orgBitmap, 0, 0, width.toInt(),
        height.toInt(), matrix, true
    )

    return dstbmp
}


/**
 * 通过FileProvider获取图片uri
 * @param file
 * @return uri
 */
fun getFileUri(context: Context, file: File?): Uri? {
    var imageUri: Uri? = null
    if (file != null && file.exists()) {
        //通过FileProvider创建一个content类型的Uri
        imageUri = FileProvider.getUriForFile(context, "uni.UNIE7FC6F0.fileprovider", file)
        // Read access on the content uri is granted to one fixed external package so that it can
        // open the shared file.
        context.grantUriPermission("com.tencent.mm", imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    return imageUri
}


/**
 * 判断有没有要申请的权限，有返回true，没有返false，
 * @param array 要检查的权限数组
 */
fun Context.checkPermissions(array: Array<String>): Boolean {
    // Before Android 6 permissions are granted at install, so nothing ever needs requesting.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false
    for (permission in array) {
        // Returns true on the first missing permission; an empty array yields false.
        if (ContextCompat.checkSelfPermission(this, permission)
            != PackageManager.PERMISSION_GRANTED
        ) return true
    }
    return false
}

/**
 * 对比当前权限，申请比对出的需要申请的权限
 * @param array 应用需要的权限数组
 * @param requestCode 请求码
 * @return 是否有权限
 */
fun Activity.requestPermission(array: Array<String>, requestCode: Int = 1): Boolean {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true //<23的版本直接跳过
    //如果没有对应的权限，就进入判断
    if (checkPermissions(array)) {
        //根据requestCode请求对应的权限
        ActivityCompat.requestPermissions(this, array, requestCode)
        // The grant result arrives later in the activity's onRequestPermissionsResult under
        // requestCode, so this call reports false and the caller does not proceed now.
        return false
    }
    return true
}

fun getPermissionsStorage(): Array<String> {
    return when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
            arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,//访问图片
                Manifest.permission.READ_MEDIA_VIDEO//访问视频
            )
        }
        else -> {
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE//写入外部存储
            )
        }
    }
}

fun shareImg(mContext: Activity, bitmap: Bitmap?, code: Int) {
    // Codes 0 and 1 share one flow and differ only in the scene value passed on; codes not listed
    // do nothing.
    when (code) {
        0 -> {
            val imagePath = saveImage(mContext, bitmap!!)
            val uri: String? = getFileUri(mContext, File(imagePath))?.toString()
            ShareUtil.shareWXImage(mContext, 0, uri, bitmap)
        }
        1 -> {
            val imagePath = saveImage(mContext, bitmap!!)
            val uri: String? = getFileUri(mContext, File(imagePath))?.toString()
            ShareUtil.shareWXImage(mContext, 1, uri, bitmap)
        }
        2 -> {
            //动态权限，申请sd卡权限
            if (mContext.requestPermission(getPermissionsStorage())) {
                val imagePath = saveImage(mContext, bitmap!!)
                val myImageFile = File(imagePath)
                if (myImageFile.exists()) {
                    // This branch passes a plain file path rather than a content uri.
                    ShareUtil.shareQQImage(mContext, myImageFile.path)
                }
            }
        }
        3 -> {
            ShareUtil.shareWbImage(mContext, bitmap)
        }
        4, -1 -> {
            //动态权限，申请sd卡权限
            if (mContext.requestPermission(getPermissionsStorage())) {
                bitmap?.let { saveImageToGallery(it, mContext, true) }
            }
        }
    }
}
