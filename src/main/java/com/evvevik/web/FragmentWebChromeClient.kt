/*
 * Customises WebView chrome events for the web fragment: the page's microphone requests, file
 * choosing, header setup driven by the page title, and full-screen video. It reads and writes
 * fragment state directly (mWebBean, titleBar, mDataBinding), so the fragment's binding must be
 * ready when these callbacks fire. Full-screen video moves the player view into flVideoContainer
 * and forces landscape. onHideCustomView reverses each of those steps.
 */
package com.evvevik.web

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.gyf.immersionbar.ImmersionBar
import com.evvevik.common.CommonApp
import com.evvevik.common.jsbridge.BridgeTiny
import com.evvevik.common.jsbridge.BridgeWebView
import com.evvevik.common.jsbridge.BridgeWebviewChromeClient
import com.evvevik.common.utils.PermissionUtils
import com.evvevik.common.utils.Utils
import com.evvevik.common.utils.gone
import com.evvevik.common.utils.visible

internal class FragmentWebChromeClient(private val webView: BridgeWebView, tiny: BridgeTiny,
                                       private val fragment: AWebViewFragment) : BridgeWebviewChromeClient(webView, tiny) {


  override fun onPermissionRequest(request: PermissionRequest) {
    // Any request without audio capture is denied at once, so requests for other resources only
    // never reach the grant path.
    if (!request.resources.contains(PermissionRequest.RESOURCE_AUDIO_CAPTURE)) {
      request.deny()
      return
    }
    // Only the audio entry triggers work. A request for audio plus other resources is granted as a
    // whole, because grant receives the full resource array.
    for (resource in request.resources) {
      if (PermissionRequest.RESOURCE_AUDIO_CAPTURE == resource) {
        // If the audio permissions are already held, the request is granted now. Otherwise a
        // dialog asks the user, and PermissionCheckAction keeps the request so it can be answered
        // later.
        if (Utils.checkPermissions(PermissionUtils.getPermissionsAudio(), CommonApp.instance)) {
          request.grant(request.resources)
        } else {
          PermissionUtils.permissionsDialog(fragment.requireContext(), "我们需要获取您的麦克风权限，已保证功能的正常使用",
            PermissionCheckAction(fragment, request))
        }
      }
    }
  }

  override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams:
    FileChooserParams): Boolean {
    fragment.initFileChooser(filePathCallback, fileChooserParams)
    // Returning true tells WebView that the fragment owns filePathCallback and must deliver a
    // result through it.
    return true
  }

  override fun onReceivedTitle(view: WebView?, title: String?) {
    super.onReceivedTitle(view, title)
    if (!TextUtils.isEmpty(title)) {
      if (title == null || !title.contains("http")) {
        val build = Uri.parse(webView.url)
        // The host falls back to empty when the URL has none, which makes the youzan check false.
        val host = build?.host ?: ""
        // For youzan pages the title is marked as web-supplied. With a titleBar, the status bar
        // turns white and a share button is added. Without one, the layout's own top bar shows the
        // title and a back button.
        if (host.contains("youzan")) {
          val mWebBean = fragment.mWebBean
          mWebBean?.isWebTitle = true
          if (fragment.titleBar != null) {
            val activity = fragment.mContext as Activity
            val immersionBar = ImmersionBar.with(activity)
            immersionBar.statusBarColor("#ffffff")
            immersionBar.init()
            fragment.titleBar?.setRight(R.mipmap.c_icon_info_share_black) {
              fragment.showShareDialog()
              fragment.titleBar?.visible()
            }
          } else {
            fragment.mDataBinding.layoutTop.visible()
            fragment.mDataBinding.tvTopTitle.text = title
            fragment.mDataBinding.ivTopBack.setOnClickListener { fragment.onBackPressed() }
          }
        }
        // This runs for any host. A web-title or new-guide page without a planId shows a black
        // title and a back arrow on titleBar.
        if (fragment.mWebBean?.isWebTitle == true || fragment.mWebBean?.isNewGuide == true) {
          if (TextUtils.isEmpty(fragment.mWebBean?.planId)) {
            fragment.titleBar?.visible()
            fragment.titleBar?.setTitle(title ?: fragment.mWebBean?.title ?: "",
              Color.parseColor("#000000"), false)
            fragment.titleBar?.setLeft(R.mipmap.vb_ic_back_black) { fragment.onBackPressed() }
          }
        }
      }
    }
  }

  override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
    // Forces landscape and full screen, hides the WebView, and puts the player view in the
    // container before the superclass is told.
    fragment.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    fragment.activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    webView.gone()
    fragment.mDataBinding.layoutNewYear.flVideoContainer.visible()
    fragment.mDataBinding.layoutNewYear.flVideoContainer.addView(view)
    super.onShowCustomView(view, callback)
  }

  override fun onHideCustomView() {
    // Undoes onShowCustomView: orientation becomes unspecified, the fullscreen flag is cleared,
    // the container is hidden and the WebView shown.
    fragment.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    fragment.activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    fragment.mDataBinding.layoutNewYear.flVideoContainer.gone()
    webView.visible()
    // Emptying the container frees the player view, so a later onShowCustomView can add a view
    // again without it already having a parent.
    fragment.mDataBinding.layoutNewYear.flVideoContainer.removeAllViews()
    super.onHideCustomView()
  }
}
