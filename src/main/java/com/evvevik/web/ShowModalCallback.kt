/*
 * Calls the web page's showModal bridge handler with an empty payload.
 */
package com.evvevik.web

class ShowModalCallback(private val fragment: AWebViewFragment):()->Unit {
    override fun invoke() {
        fragment.mDataBinding.webView.callHandler(
            "showModal",
            ""
        ) { }
    }
}
