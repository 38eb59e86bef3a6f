package com.evvevik.common.utils

import com.evvevik.common.CommonApp
import com.evvevik.flutter_middleware.plan2.AiPlanDetailActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

internal object FlutterUtilsAiUserInfoV3Close : (MethodCall, MethodChannel.Result) -> Unit {
    /**
     * Only close_ai_diet_plan_detail_page is handled. Any other method is answered with
     * notImplemented.
     */
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        // Handle method call from Flutter if needed
        if (call.method == "close_ai_diet_plan_detail_page") {
            CommonApp.activityManger.finishSpecificActivity(
                AiPlanDetailActivity::class.java
            )
            result.success(null)
        } else {
            result.notImplemented()
        }
    }
}
