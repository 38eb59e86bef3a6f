/*
 * Hosts the AI plan list detail Flutter screen and feeds data into it. On creation it reads the
 * device id, day number, user info, nickname and plan id from intent extras, using an empty string
 * for any that is missing, and passes them to the binding through sendData. It also observes
 * FlutterMiddleware.aiPlanAdjustReceive. An operator of "regenerate" is handed to
 * FlutterEventNotifier, and any other map goes to the binding's sendOperator.
 */
package com.evvevik.flutter_middleware.plan

import android.os.Bundle

import com.evvevik.flutter_middleware.FlutterBaseActivity
import com.evvevik.flutter_middleware.FlutterMiddleware
import com.evvevik.flutter_middleware.config.FlutterOption
import com.evvevik.flutter_middleware.listener.FlutterEventNotifier

/**
 * AI计划列表详情页面
 */
class AiPlanListActivity : FlutterBaseActivity() {
    companion object {
        // deviceId
        const val DEVICE_ID = "deviceId"
        const val DAY = "day_num"
        const val NICK_NAME = "nickName"
        // 健康信息
        const val USER_INFO = "userBaseInfo"
        const val PLAN_ID = "planId"
    }

    override val engineBindings by lazy {
        AiPlanListBindings(
            this,
            FlutterOption(
                "aiPlanDetailMain",
                "/ai-plan/ai-plan-list",
                dartEntrypointArgs ?: emptyList()
            )
        )
    }

    private val deviceId: String by lazy {
        intent.getStringExtra(DEVICE_ID) ?: ""
    }

    private val dayNum: String by lazy {
        intent.getStringExtra(DAY) ?: ""
    }

    private val userInfo: String by lazy {
        intent.getStringExtra(USER_INFO) ?: ""
    }

    private val nickName: String by lazy {
        intent.getStringExtra(NICK_NAME) ?: ""
    }

    private val planId: String by lazy {
        intent.getStringExtra(PLAN_ID) ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 监听ai方案调整
        FlutterMiddleware.aiPlanAdjustReceive.observe(this) {
            // A message whose operator is missing or has any other value goes to sendOperator.
            if (it["operator"] == "regenerate") {
                // 重新生成ai方案
                FlutterEventNotifier.notifyAIPlanRegenerate(this)
            } else {
                @Suppress("UNCHECKED_CAST")
                engineBindings.sendOperator(it as Map<String, Any>)
            }
        }
        // The arguments go in the order userInfo, deviceId, dayNum, nickName, planId, which is not
        // the order the extras are declared in.
        engineBindings.sendData(userInfo, deviceId, dayNum, nickName, planId)
    }

    override fun providerClassName(): String {
        return AiPlanListActivity::class.java.name
    }
}
