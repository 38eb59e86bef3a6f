/*
 * Turns a string into a QR code bitmap. Non-empty optional arguments become ZXing encode hints,
 * and ZXing encodes the content into a bit matrix of the requested size. Each cell of the matrix
 * is then painted with one of the two given colors into an ARGB_8888 bitmap. The function returns
 * null for empty content, a non-positive size or an encoding failure.
 */
package com.evvevik.common.utils

import android.graphics.Bitmap
import android.text.TextUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import java.util.Hashtable

fun createQRCodeBitmap(
    content: String?, //字符串内容
    width: Int,//宽度
    height: Int,//高度
    characterSet: String?,//字符集(编码方式)
    errorCorrectionLevel: String?,//容错率 L：7% M：15% Q：25% H：35%
    margin: String?,//空白边距 可修改
    // 	颜色配置
    colorBlack: Int,//黑色色块
    colorWhite: Int// 白	
):Bitmap?{
    var bitmap:Bitmap?=null
    // 字符串内容判空
    if (TextUtils.isEmpty(content)) {
        return bitmap
    }
    // 宽和高>0
    if (width <= 0 || height <= 0) {
        return bitmap
    }

        /* 1.设置二维码相关配置 */
    val hints:Hashtable<EncodeHintType,Any?>? = Hashtable()

    // 字符转码格式设置
    if (!TextUtils.isEmpty(characterSet)) {
        hints!![EncodeHintType.CHARACTER_SET] = characterSet
    }
    // 容错率设置
    if (!TextUtils.isEmpty(errorCorrectionLevel)) {
        hints!![EncodeHintType.ERROR_CORRECTION] = errorCorrectionLevel
    }
    // 空白边距设置
    if (!TextUtils.isEmpty(margin)) {
        hints!![EncodeHintType.MARGIN] = margin
    }
    try {
        /* 2.将配置参数传入到二维码编码类--把字符串转成二维矩阵 */
        val qrCodeWriter = QRCodeWriter()
        // The matrix is requested at width by height, so its coordinates line up with the pixel
        // array filled below.
        val bitMatrix=qrCodeWriter.encode(content, BarcodeFormat.QR_CODE,width,height,hints)
        /* 3.创建像素数组,并根据BitMatrix(位矩阵)对象为数组元素赋颜色值 */
        val pixels = IntArray(width * height)
        //                   bitMatrix.get(x,y)方法返回true是黑色色块，false是白色色块
        for (i in 0 until height) {
            for (j in 0 until   width) {
                if (bitMatrix.get(j, i)) {
                    // Pixels are stored row by row: x = j and y = i map to i*width+j. For example,
                    // with width 200, row 3 and column 5 land at index 605.
                    pixels[i*width+j] =colorBlack //黑色色块像素设置
                } else {
                    pixels[i*width+j]  = colorWhite //白色色块像素设置
                }
            }
        }

        /* 4.创建Bitmap对象,根据像素数组设置Bitmap每个像素点的颜色值,之后返回Bitmap对象 */
        bitmap= Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // The stride equals width because the array has no padding between rows.
        bitmap.setPixels(pixels,  0,  width,  0,  0,  width,  height)

        return bitmap
    }catch (e:WriterException ){
        // After the stack trace is printed, execution falls through and returns the bitmap that is
        // still null.
        e.printStackTrace()
    }
    return bitmap
}
