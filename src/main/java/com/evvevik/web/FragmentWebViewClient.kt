/*
 * Routes links clicked in the bridge WebView. "yy:" URLs go to the bridge client superclass,
 * http(s) URLs load in place, and any other scheme opens as an ACTION_VIEW intent with flags
 * chosen from the path. A non-empty traceRoute query parameter is reported through tagPath before
 * the activity starts. If no activity handles the link, the fallback reopens the WebView's current
 * URL with the flags from mWebBean.
 */
package com.evvevik.web

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import com.evvevik.common.jsbridge.BridgeTiny
import com.evvevik.common.jsbridge.BridgeWebView
import com.evvevik.common.jsbridge.BridgeWebViewClient
import com.evvevik.track.tagPath

internal class FragmentWebViewClient(private val webView: BridgeWebView, tiny: BridgeTiny, private val fragment: AWebViewFragment) : BridgeWebViewClient
  (webView, tiny) {

  override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
    if (url.startsWith("yy:")) {
      return super.shouldOverrideUrlLoading(view, url)
    }
    // Covers both http and https. Returning true means this view loads the URL itself.
    if (url.startsWith("http")) {
      view?.loadUrl(url)
      return true
    }
    try {
      val intent = Intent(Intent.ACTION_VIEW)
      val build = Uri.parse(url)
      intent.data = build
      when (build.path) {
        "/course" -> {
          intent.putExtra("isCourse", true)
        }
        "/webview" -> {
          intent.putExtra("isTransparent", true)
        }
        "/activityDetail" -> {
          intent.putExtra("isChallenge", true)
        }
        "/motionCourseDetail" -> {
          intent.putExtra("isCourse", true)
        }
      }
      // Opaque URIs such as "mailto:a@b" would make getQueryParameter throw
      // UnsupportedOperationException, so they get null instead.
      val traceRoute = if (build.isHierarchical) build.getQueryParameter("traceRoute") else null
      //路由打点上传
      if (!traceRoute.isNullOrEmpty()) {
        tagPath(traceRoute)
      }
      fragment.startActivity(intent)
      return true
    } catch (e: ActivityNotFoundException) {
      e.printStackTrace()

      val intent = Intent(Intent.ACTION_VIEW)
      // The fallback targets the page's current URL rather than the clicked one. The flags are
      // copied from mWebBean and are null when it is absent.
      val build = Uri.parse(webView.url)
      intent.putExtra("isCourse", fragment.mWebBean?.isCourse)
      intent.putExtra("isTransparent", fragment.mWebBean?.isTransparent)
      intent.putExtra("isChallenge", fragment.mWebBean?.isChallenge)
      intent.addCategory(Intent.CATEGORY_BROWSABLE)
      intent.data = build

      val traceRoute = build.getQueryParameter("traceRoute")
      //路由打点上传
      if (!traceRoute.isNullOrEmpty()) {
        tagPath(traceRoute)
      }
      fragment.startActivity(intent)

      return true
    }
  }
}
