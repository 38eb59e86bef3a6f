/*
 * Links the Flutter today-task dialog to native code over the "ai_dialog_channel" method channel.
 * After attach registers the handler, a finish call closes the hosting activity. A callback call
 * passes the returned data string to AIPlanCallBack. It also posts that data to
 * FlutterMiddleware.aiPlanAdjustReceive when the operator is adjustTodaySuccess, and then closes
 * the activity.
 */
package com.evvevik.flutter_middleware.dialog

import android.app.Activity
import android.content.Context
import android.util.Log
import com.evvevik.flutter_middleware.FlutterMiddleware
import com.evvevik.flutter_middleware.config.FlutterOption
import com.evvevik.flutter_middleware.tools.BaseEngineBinding
import io.flutter.plugin.common.MethodChannel

class AdjustTodayPlanEngineBinding(
    val activity: Context,
    flutterOption: FlutterOption
) : BaseEngineBinding(activity, flutterOption) {

    /**
     * Null when the base class has no engine; in that case attach registers no handler.
     */
    val channel = engine?.dartExecutor?.binaryMessenger?.let {
        MethodChannel(
            it,
            "ai_dialog_channel"
        )
    }

    var dialogCallBack: AIPlanCallBack? = null

    override fun attach() {
        super.attach()
        Log.d("flutter", "flutter AppointmentSuccessShareEngineBinding attach channel = $channel")

        channel?.setMethodCallHandler { call, result ->
            if (call.method == "ai_dialog_channel_method_finish") {
                (activity as Activity?)?.finish()
            } else if (call.method == "ai_dialog_channel_method_callback") {
                val data = call.argument<String>("data")
                val operator = call.argument<String>("operator")
                // A missing data argument skips both the callback and the broadcast, but the
                // activity is still finished afterwards.
                data?.let {
                    // 调整完成 执行回调
                    this.dialogCallBack?.adjustTodayTask(it)
                    // 今日任务入口进行了调整 通知页面刷新数据
                    if (operator == "adjustTodaySuccess") {
                        FlutterMiddleware.aiPlanAdjustReceive.postValue(
                            mapOf(
                                "operator" to "adjustTodaySuccess",
                                "data" to it
                            )
                        )
                    }
                }
                (activity as Activity?)?.finish()
            }
        }
    }
}
