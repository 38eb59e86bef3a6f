/*
 * Completes a pending web microphone request after the system prompt. When access is granted, all
 * requested resources are granted. When it is refused, the page gets a Gson-serialised
 * PermissionBean that marks audio as failure through handlePermissionControl, and the reply is
 * ignored.
 */
package com.evvevik.web

import android.webkit.PermissionRequest
import com.google.gson.Gson
import com.evvevik.web.bean.PermissionBean

internal class PermissionRequestAction(private val request: PermissionRequest, private val fragment: AWebViewFragment) : Function3<Boolean, List<String>, List<String>, Unit> {
  override fun invoke(granted: Boolean, grantedList: List<String>, deniedList: List<String>) {
    if (granted) {
      request.grant(request.resources)
    } else {
      fragment.mDataBinding.webView.callHandler("handlePermissionControl",
        Gson().toJson(PermissionBean(operator = "audio", status = "failure"))) {
      }
    }
  }
}
