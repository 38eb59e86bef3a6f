/*
 * Connects a Flutter engine to the AI plan list screen over the "ai_channel" method channel. Calls
 * from Dart can close the screen, report a plan regeneration, or open the share screen with a
 * description and version. Calls from the host push the initial plan data and later adjustment
 * operators to Dart. The channel is created once, when the binding is constructed. It is null when
 * the engine or its messenger is missing, and then every send and the handler registration are
 * skipped. Dart calls are only handled after attach has registered the handler.
 */
package com.evvevik.flutter_middleware.plan

import android.content.Context
import android.content.Intent
import android.util.Log
import com.evvevik.flutter_middleware.config.FlutterOption
import com.evvevik.flutter_middleware.listener.FlutterEventNotifier
import com.evvevik.flutter_middleware.tools.BaseEngineBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class AiPlanListBindings(activity: Context, flutterOption: FlutterOption) : BaseEngineBinding(activity, flutterOption) {

    val channel = engine?.dartExecutor?.binaryMessenger?.let { MethodChannel(it, "ai_channel") }
    override fun attach() {
        super.attach()
        Log.d("flutter", "flutter AppointmentSuccessShareEngineBinding attach channel = $channel")
        // Each branch casts context to AiPlanListActivity, so a binding hosted by any other
        // context throws ClassCastException when Dart calls it.
        channel?.setMethodCallHandler { methodCall: MethodCall, result: MethodChannel.Result ->
            when (methodCall.method) {
                "ai_channel_method_finish" -> {
                    (context as AiPlanListActivity).finish()
                    result.success(null)
                }
                "ai_channel_method_adjust_send" -> {
                    val type = methodCall.argument<String>("type")
                    val planId = methodCall.argument<String>("planId")
                    val seq = methodCall.argument<Int>("seq")
                    // Only a type of exactly "regenerate" triggers the notification. A null or
                    // other type still gets a success reply with no further effect.
                    if (type == "regenerate") {
                        FlutterEventNotifier.notifyAIPlanRegenerate(context)
                    }
                    result.success(null)
                }
                "aiplan_channel_share" -> {
                    //分享页面
                    android.util.Log.i("20250326", "此处执行了")
                    val description = methodCall.argument<String>("description")
                    val version = methodCall.argument<Int>("version")
                    // The description and version go out as extras and are read back by
                    // AiPlanShareActivity. A missing version argument is stored as a null extra,
                    // so the reader falls back to its default of 1.
                    val intent = Intent(context as AiPlanListActivity,AiPlanShareActivity::class.java)
                    intent.putExtra("description",description)

                    intent.putExtra("version",version)
                    context.startActivity(intent)
                    result.success(null)
                }
                else -> result.notImplemented()
            }
        }
    }

    fun sendData(userInfo: String, deviceId: String,dayNum:String, nickName: String,planId: String) {
        Log.i("AiPlanListBindings","userInfo::${userInfo}deviceId::$deviceId" +
                "dayNum::${dayNum}nickName::${nickName}planId::$planId")
        // nickName and planId are sent twice, inside createPlanData and at the top level, so Dart
        // can read them from either place.
        channel?.invokeMethod(
            "ai_channel_method_init_data", mapOf(
                "createPlanData" to mapOf("userBaseInfo" to userInfo, "deviceId" to deviceId,"day_num" to dayNum, "nickName" to nickName,"planId" to planId) ,

                "nickName" to nickName,
                "planId" to planId
            )
        )
    }

    fun sendOperator(map: Map<String, Any>) {
        // The map is forwarded unchanged, so its values must be types that the channel's standard
        // codec can encode.
        channel?.invokeMethod(
            "ai_channel_method_adjust_receive", map
        )
    }
}
