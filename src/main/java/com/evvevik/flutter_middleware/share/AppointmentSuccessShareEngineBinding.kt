/*
 * Binds the "makeshare_channel" method channel to this engine's Dart executor for the
 * appointment-success share page. attach registers a handler: when Dart calls
 * "makeshare_channel_method_finish", it reports the page as closed and then finishes
 * AppointmentSuccessShareFlutterActivity by class name. sendData pushes the course URL, course id
 * and member info to Dart as one map.
 */
package com.evvevik.flutter_middleware.share

import android.content.Context
import android.util.Log

import com.evvevik.flutter_middleware.FlutterMiddleware
import com.evvevik.flutter_middleware.config.FlutterOption
import com.evvevik.flutter_middleware.listener.FlutterEventNotifier
import com.evvevik.flutter_middleware.tools.BaseEngineBinding

import io.flutter.plugin.common.MethodChannel

class AppointmentSuccessShareEngineBinding(activity: Context, flutterOption: FlutterOption) :
    BaseEngineBinding(activity, flutterOption) {
    /**
     * The initializer runs after BaseEngineBinding's constructor, so it sees whatever engine that
     * constructor set; with no engine the channel is null and every send is skipped.
     */
    val channel: MethodChannel? =
        engine?.dartExecutor?.binaryMessenger?.let {
            MethodChannel(it, "makeshare_channel")
        }

    override fun attach() {
        super.attach()
        Log.d("flutter", "flutter AppointmentSuccessShareEngineBinding attach channel = ${channel}")
        // The close notification is sent before the activity is finished, and both use the same
        // class name as the key.
        channel?.setMethodCallHandler { call, result ->
            if (call.method == "makeshare_channel_method_finish") {
                //通知调用flutter的activity的page关闭了
                FlutterEventNotifier.notifyFlutterPageClosed(AppointmentSuccessShareFlutterActivity::class.java.name)
                /**
                 * 关闭AppointmentSuccessShareFlutterActivity页面
                 */
                FlutterMiddleware.finishModuleByActivityName(AppointmentSuccessShareFlutterActivity::class.java.name)
            }
        }
    }

    /**
     * The three strings arrive in Dart under "makeshare_channel_method_bean" as keys courseUrl,
     * courseId and memberInfo.
     */
    fun sendData(courseUrl: String, courseId: String, memberInfo: String) {
        Log.d("flutter", "flutter sendData channel=${channel}")

        val args = mapOf(
            "courseUrl" to courseUrl,
            "courseId" to courseId,
            "memberInfo" to memberInfo
        )

        channel?.invokeMethod("makeshare_channel_method_bean", args)
    }
}
