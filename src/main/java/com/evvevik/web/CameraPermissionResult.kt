/*
 * Reports the outcome of a camera permission request to the web page through its
 * handlePermissionControl bridge handler, as JSON with type camera and a success or failure
 * status.
 */
package com.evvevik.web

import com.google.gson.Gson
import com.evvevik.web.bean.PermissionBean

class CameraPermissionResult(private val fragment: AWebViewFragment) : (Boolean, List<String>, List<String>) -> Unit {
    override fun invoke(allGranted: Boolean, deniedList: List<String>, alwaysDeniedList: List<String>) {
        // Any denial, including a permanent one, is reported as failure; the denied lists are not
        // sent.
        if (allGranted) {
            fragment.mDataBinding.webView.callHandler(
                "handlePermissionControl",
                Gson().toJson(PermissionBean("camera", "success"))
            ) {}
        } else {
            fragment.mDataBinding.webView.callHandler(
                "handlePermissionControl",
                Gson().toJson(PermissionBean("camera", "failure"))
            ) {}
        }
    }
}
