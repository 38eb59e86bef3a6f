/*
 * On any next-page request that carries an extra map, opens the AI plan detail page in create mode
 * for that map's planId; the page name is ignored.
 */
package com.evvevik.common.utils

import android.content.Context
import com.evvevik.flutter_middleware.commonui.CommonCallback

/**
 * 进入 AI 计划后跳转到计划详情页
 */
class StartAiEnterCallback(val context: Context) : CommonCallback {
    override fun onNextPage(name: String, extra: Map<String, Any?>?) {
        extra?.run {
            // The map must hold a String planId, or the cast throws; a null map skips navigation.
            val planId = this["planId"] as String
            FlutterUtils.startAiPlanDetail(
                context, isCreate = true, planId = planId
            )
        }
    }
}
