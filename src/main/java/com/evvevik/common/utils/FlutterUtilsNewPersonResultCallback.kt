/*
 * When Flutter asks for any next page except native_main_page, this callback opens the AI plan
 * detail page for the given planId. It opens it on the top activity and flags it as a new-person
 * page from a result.
 */
package com.evvevik.common.utils

import com.evvevik.common.CommonApp
import com.evvevik.flutter_middleware.commonui.CommonCallback

class FlutterUtilsNewPersonResultCallback : CommonCallback {
    override fun onControllerFinish(result: Map<String, Any?>?, finish: (() -> Unit)?) {
        super.onControllerFinish(result, finish)
    }

    override fun onFinishBefore(result: Map<String, Any?>?) {
        super.onFinishBefore(result)


    }

    override fun onNextPage(path: String, params: Map<String, Any?>?) {
        if (path == "native_main_page") return

        params?.let {
            // The cast is unchecked, so a missing or non-String planId throws here.
            val planId = it["planId"] as String
            // With no top activity, nothing is opened.
            CommonApp.activityManger.topActivity?.let { activity ->
                // Start AI plan detail page with new person flag
                FlutterUtils.startAiPlanDetail(activity, planId = planId, newPerson = true, isFromResult = true)
            }
        }
    }


}
