/*
 * Once user data arrives, it ignores the loaded bean and dispatches the perfect-information
 * SUCCESS link on the application context. It passes two handlers, a plain finish handler and a
 * web-view handler, and both share one finish callback.
 */
package com.evvevik.common.utils

import com.evvevik.common.CommonApp
import com.evvevik.common.bean.UserInfoBean
import com.evvevik.common.link.AppLinkConstant
import com.evvevik.common.link.linkDispose

internal class FlutterUtilsUserPipeProfile(
    private val finish: (() -> Unit)?
) : (UserInfoBean) -> Unit {

    override fun invoke(userInfoBean: UserInfoBean) {
        AppLinkConstant.LinkPerfectInformationActivity.SUCCESS.linkDispose(
            CommonApp.instance, null, null,
            FlutterUtilsUserPipeFinish(finish), FlutterUtilsUserPipeWebView(finish)
        )

    }
}
