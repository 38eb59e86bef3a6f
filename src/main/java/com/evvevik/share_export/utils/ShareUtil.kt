/*
 * Sends a link or an image to WeChat chat, WeChat Moments, QQ or Weibo through each platform's
 * SDK. Public calls build the platform's message and pass it to one of three private helpers.
 * sendWX checks that WeChat is installed before sending, shareToQQ hands a parameter bundle to the
 * Tencent instance, and weibo returns a Weibo API registered with the app key. Nothing is kept
 * between calls, since each helper asks its SDK factory for an API object anew.
 */
package com.evvevik.share_export.utils

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import com.sina.weibo.sdk.api.ImageObject
import com.sina.weibo.sdk.api.TextObject
import com.sina.weibo.sdk.api.WebpageObject
import com.sina.weibo.sdk.api.WeiboMultiMessage
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.openapi.IWBAPI
import com.sina.weibo.sdk.openapi.WBAPIFactory
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.v.base.utils.vbToast
import java.util.UUID

/**
 * Shares straight to one platform. type/scene: 0 WeChat chat, 1 WeChat Moments, 2 QQ, 3 Weibo;
 * other values do nothing. WeChat not installed gets a toast; QQ and Weibo answer through their SDKs.
 */
object ShareUtil {
    private const val WX_APP_ID = "YOUR_WX_APP_ID"
    private const val QQ_APP_ID = "YOUR_TENCENT_APP_ID"
    private const val WB_APP_KEY = "YOUR_WB_APP_KEY"
    private const val WB_REDIRECT_URL = "https://api.weibo.com/oauth2/default.html"

    /** Link share: the page url with its title and description. */
    fun share(context: Activity, type: Int, url: String, title: String, desc: String?) {
        // For 0 and 1 the type doubles as the WeChat scene, so those two values must keep meaning
        // chat and Moments as the SDK reads them.
        when (type) {
            0, 1 -> sendWX(context, type, WXMediaMessage(WXWebpageObject(url)).apply {
                this.title = title
                // A null desc is sent as an empty string, here and in the QQ and Weibo branches.
                description = desc ?: ""
            })
            2 -> shareToQQ(context, Bundle().apply {
                // The literal keys and request type must be the ones the QQ SDK reads from the
                // bundle; a misspelled key is simply absent to it.
                putInt("req_type", 1)
                putString("title", title)
                putString("summary", desc ?: "")
                putString("targetUrl", url)
            })
            // Weibo gets the title as plain text plus a webpage card, and a fresh random identify
            // is made for every share.
            3 -> weibo(context).shareMessage(context, WeiboMultiMessage().apply {
                textObject = TextObject().apply { text = title }
                mediaObject = WebpageObject().apply {
                    identify = UUID.randomUUID().toString()
                    this.title = title
                    description = desc ?: ""
                    actionUrl = url
                }
            }, true)
        }
    }

    /** Image to WeChat chat (scene 0) or Moments (scene 1). The uri is not needed by the SDK call. */
    fun shareWXImage(context: Activity, scene: Int, uri: String?, bitmap: Bitmap?) {
        // A null bitmap ends the call without any toast or request.
        bitmap ?: return
        sendWX(context, scene, WXMediaMessage(WXImageObject(bitmap)))
    }

    /** Local image file to QQ. */
    fun shareQQImage(context: Activity, path: String) {
        // The path goes to the QQ SDK as given; nothing here checks that the file exists.
        shareToQQ(context, Bundle().apply {
            putInt("req_type", 5)
            putString("imageLocalUrl", path)
        })
    }

    fun shareWbImage(context: Activity, bitmap: Bitmap?) {
        // Without a bitmap, nothing is sent and nothing is shown.
        bitmap ?: return
        weibo(context).shareMessage(context, WeiboMultiMessage().apply {
            imageObject = ImageObject().apply { setImageData(bitmap) }
        }, true)
    }

    private fun sendWX(context: Activity, scene: Int, message: WXMediaMessage) {
        val api = WXAPIFactory.createWXAPI(context, WX_APP_ID, true)
        // Checked first, so that without WeChat the user gets a toast and no request is sent.
        if (!api.isWXAppInstalled) {
            "请先安装微信".vbToast()
            return
        }
        api.sendReq(SendMessageToWX.Req().apply {
            // The transaction string is the send time in milliseconds, so two sends in the same
            // millisecond share one value.
            transaction = System.currentTimeMillis().toString()
            this.message = message
            this.scene = scene
        })
    }

    private fun shareToQQ(context: Activity, params: Bundle) {
        // The instance is created with the application context, while the activity itself is
        // passed to the share call.
        val tencent = Tencent.createInstance(QQ_APP_ID, context.applicationContext)
        tencent.shareToQQ(context, params, object : IUiListener {
            override fun onComplete(o: Any?) {}
            override fun onError(e: UiError?) {}
            override fun onCancel() {}
            override fun onWarning(code: Int) {}
        })
    }

    private fun weibo(context: Activity): IWBAPI {
        val api = WBAPIFactory.createWBAPI(context)
        // Registration happens on every call, just before the returned API is used to share.
        api.registerApp(context, AuthInfo(context, WB_APP_KEY, WB_REDIRECT_URL, ""))
        return api
    }
}
