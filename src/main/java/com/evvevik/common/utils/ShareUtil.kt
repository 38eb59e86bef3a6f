/*
 * Starts sharing through FlutterMiddleware. Link shares fill in a default text and image when
 * those are empty. Image shares accept either a Bitmap, which is first turned into bytes, or raw
 * bytes.
 */
package com.evvevik.common.utils

import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ImageUtils
import com.evvevik.flutter_middleware.FlutterMiddleware

/**
 * ShareUtil
 * 发起分享
 */
object ShareUtil {

    /**
     *
     *   链接分享
     * */
    fun share(
        context: FragmentActivity,
        shareTitle: String = "",
        shareContent: String = "",
        shareLinkUrl: String = "",
        shareImageUrl: String = ""
    ) {

        var mContent = shareContent
        var mImageUrl = shareImageUrl
        // Only the content and image get defaults; an empty title or link is passed on unchanged.
        if (mContent.isEmpty()) {
            mContent = "开启“一键超燃脂” ，燃烧更多卡路里；"
        }
        if (mImageUrl.isEmpty()) {
            mImageUrl = "https://static.example/ai/mia.png"
        }

        // Arguments go in the order title, link, content, image, which differs from this method's
        // parameter order.
        FlutterMiddleware.startCommonShare(
            context, shareTitle, shareLinkUrl, mContent, mImageUrl
        )
    }

    fun imageShare(
        context: FragmentActivity,
        image: Bitmap?,
        shareFrom: Int = 0
    ) {
        imageShare(context, ImageUtils.bitmap2Bytes(image), shareFrom)
    }

    /**
     *
     *   图片分享
     * */
    fun imageShare(
        context: FragmentActivity,
        imageBytes: ByteArray?,
        shareFrom: Int = 0
    ) {
        FlutterMiddleware.startImageShare(context, imageBytes, shareFrom)
    }

}
