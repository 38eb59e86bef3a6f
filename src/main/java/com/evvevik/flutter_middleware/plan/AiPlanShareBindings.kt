/*
 * Binding for the plan share page on the "coursedetailshare_channel" channel. Dart can ask it to
 * finish the host AiPlanShareActivity. sendData pushes the description and version for Dart to
 * render. When no engine or messenger exists, the channel is null and both directions do nothing.
 */
package com.evvevik.flutter_middleware.plan

import android.content.Context
import android.util.Log
import com.evvevik.flutter_middleware.config.FlutterOption
import com.evvevik.flutter_middleware.tools.BaseEngineBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class AiPlanShareBindings(activity: Context, flutterOption: FlutterOption) : BaseEngineBinding(activity, flutterOption) {

    val channel = engine?.dartExecutor?.binaryMessenger?.let { MethodChannel(it, "coursedetailshare_channel") }
    override fun attach() {
        super.attach()
        Log.d("flutter", "flutter AppointmentSuccessShareEngineBinding attach channel = $channel")
        channel?.setMethodCallHandler { methodCall: MethodCall, result: MethodChannel.Result ->
            when (methodCall.method) {
                "coursedetailshare_channel_method_finish" -> {
                    (context as AiPlanShareActivity).finish()
                }
            }
        }
    }

    /**
     * The values go out under the same method name the list page uses for its initial data, but on
     * this binding's own channel.
     */
    fun sendData(description: String,version:Int) {
        channel?.invokeMethod(
            "ai_channel_method_init_data", mapOf("description" to description,"version" to version) )
    }

}
