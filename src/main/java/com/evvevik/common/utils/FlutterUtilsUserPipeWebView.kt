/*
 * Marks the app as in the new-person flow and opens the device-link URL in the web view activity
 * from the application context. It then runs the finish callback if there is one.
 */
package com.evvevik.common.utils

import com.evvevik.common.AppConstant
import com.evvevik.common.CommonApp
import com.evvevik.common.NewPersonOrGif
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.WebBean

internal class FlutterUtilsUserPipeWebView(
    private val finish: (() -> Unit)?
) : () -> Unit {

    override fun invoke() {
        CommonApp.isNewPersonOrGifType = NewPersonOrGif.NewPerson
        RouterConstant.AWebViewActivity().go(
            CommonApp.instance,
            WebBean(AppConstant.URL_DEVICE_LINK, false)
        )
        finish?.invoke()

    }
}
