/*
 * Once user info is done, opens the AI plan detail page in create mode for the planId in the extra
 * map; the page name is ignored.
 */
package com.evvevik.common.utils

import android.app.Activity
import com.evvevik.flutter_middleware.commonui.CommonCallback

/**
 * 用户信息填写完成后跳转到计划详情页
 */
class StartAiUserInfoV3Callback(private val activity: Activity) : CommonCallback {
    override fun onNextPage(name: String, extra: Map<String, Any?>?) {
        extra?.run {
            // The map must hold a String planId, or the cast throws; a null map skips navigation.
            val planId = this["planId"] as String
            FlutterUtils.startAiPlanDetail(
                activity, isCreate = true, planId = planId
            )
        }
    }
}
