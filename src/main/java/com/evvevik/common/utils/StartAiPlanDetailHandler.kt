/*
 * Dispatches Flutter method calls from the plan detail page by method name. The task-completed
 * call shows a plan dialog for the given planId. Each of the two open calls first runs a weight
 * check on the top activity and, on success, shows the over-ten-times dialog, whose actions later
 * report back through the engine bindings. Unknown methods are ignored.
 */
package com.evvevik.common.utils

import com.evvevik.common.CommonApp
import com.evvevik.flutter_middleware.commonui.BindEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * 处理计划详情页发来的 Flutter 方法调用
 */
object StartAiPlanDetailHandler :
    (MethodCall, MethodChannel.Result, BindEngine?) ->
    Unit {
    override fun invoke(
        call: MethodCall,
        result: MethodChannel.Result,
        engineBindings: BindEngine?
    ) {
        when (call.method) {
            "ai_diet_plan_today_task_completed" -> {
                // Nothing happens when the planId argument is absent.
                call.argument<String>("planId")?.let {
                    AiManger.alPlanDialog(2, it, 3, null, null)
                }
            }

            "ai_diet_plan_open_perion_and_expand" -> {
                // Nothing is shown when no activity is on top.
                CommonApp.activityManger.topActivity?.let {
                    AiManger.checkWeight(it, onSuccess = TenTimesExpandDialog(it, engineBindings))
                }
            }
            "ai_diet_plan_open_perion" -> {
                CommonApp.activityManger.topActivity?.let {
                    AiManger.checkWeight(it, onSuccess = TenTimesPeriodDialog(it, engineBindings))
                }
            }
        }
    }
}
