/*
 * Shows the Huawei OAuth authorization page in a WebView, built from the OtherSportsBean passed in
 * the intent extras under "bean". initData turns on JavaScript and DOM storage, cancels loads that
 * hit SSL errors and ties the progress bar to load progress. It then adds a JavaScript bridge
 * named "android" and loads the URL from getHuaWeiUrl. That URL joins the bean's oauthUrl as
 * redirect_uri and its space-joined scopes, each URL-encoded.
 */
package com.evvevik.other

import android.net.http.SslError
import android.os.Parcelable
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.evvevik.other.bean.OtherSportsBean
import com.evvevik.other.databinding.OActivityHuaWeiHealthKitBinding
import com.evvevik.other.viewmodel.OtherSportsViewModel
import com.v.base.VBActivity
import com.v.base.utils.vbFinish
import com.v.log.util.log
import java.net.URLEncoder

class HuaWeiHealthKitActivity : VBActivity<OActivityHuaWeiHealthKitBinding, OtherSportsViewModel>(), View.OnClickListener {

    /**
     * Read lazily on first use; the !! and the cast throw if the extras, the "bean" entry or its
     * type are wrong, so callers must always supply an OtherSportsBean.
     */
    private val bean by lazy { intent.extras!!.getParcelable<Parcelable>("bean")!! as OtherSportsBean }

    override fun toolBarTitle(
        title: String,
        titleColor: Int,
        isShowBottomLine: Boolean,
        resLeft: Int,
        listenerLeft: View.OnClickListener?
    ): Boolean {
        // The title passed in is ignored and replaced by the string resource.
        super.toolBarTitle(
            getString(R.string.o_string_huaweihealthkit_title),
            titleColor,
            isShowBottomLine,
            resLeft,
            listenerLeft
        )
        return true
    }

    override fun initData() {
        mDataBinding.setV(this)
        mDataBinding.webView.settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            domStorageEnabled = true

        }
        mDataBinding.webView.webViewClient = object : WebViewClient() {
            override fun onReceivedSslError(
                webview: WebView?,
                handler: SslErrorHandler?,
                ssl: SslError?
            ) {
                handler?.cancel()
            } //证书校验失败时取消加载
        }
        mDataBinding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                if (newProgress == 100) {
                    mDataBinding.progressBar.visibility = View.GONE //加载完网页进度条消失
                } else {
                    mDataBinding.progressBar.visibility = View.VISIBLE //开始加载网页时显示进度条
                    mDataBinding.progressBar.progress = newProgress //设置进度值
                }
            }
        }
        // Page scripts reach this object as window.android, and only methods marked
        // @JavascriptInterface are exposed; backFinish closes the screen by passing 99 to
        // vbFinish.
        mDataBinding.webView.addJavascriptInterface(object : Any() {

            @JavascriptInterface
            fun backFinish() {

                vbFinish(99)
            }
        }, "android")
        val url = getHuaWeiUrl()
        log(url)

        mDataBinding.webView.loadUrl(url)
    }

    override fun onClick(v: View) {
        when (v.id) {

        }
    }

    override fun createObserver() {

    }

    /**
     * Scopes are joined with single spaces before encoding, so scopes ["x", "y"] give "x y", which
     * encodes to "x+y" and yields scope=openid+x+y; an empty list leaves "openid+".
     */
    private fun getHuaWeiUrl(): String {
        val uri = getEncode(bean.oauthUrl)
        val sb = StringBuffer()
        for (i in 0 until bean.scopes.size) {
            sb.append(bean.scopes[i])
            // The separator goes only between elements, so there is no trailing space.
            if (i != bean.scopes.size - 1) {
                sb.append(" ")
            }
        }
        val str = sb.toString()
        val scopeStr = getEncode(str)

        val url =
            "https://oauth-login.cloud.huawei.com/oauth2/v3/authorize?response_type=code&client_id=YOUR_CLIENT_ID&redirect_uri=" + uri + "&scope=openid+" + scopeStr + "&access_type=offline&display=touch"
        return url
    }

    private fun getEncode(keyword: String): String {
        return URLEncoder.encode(keyword, "UTF-8")
    }
}
