/*
 * Extends the base binding with a second channel, "ai_channel", on the same engine messenger.
 * attach runs the base setup first. It then sets a handler that closes the hosting activity when
 * Dart calls ai_channel_method_finish. The context must be an AiEnterActivity for that cast to
 * succeed.
 */
package com.evvevik.flutter_middleware.plan

import android.content.Context
import android.util.Log

import com.evvevik.flutter_middleware.config.FlutterOption
import com.evvevik.flutter_middleware.tools.BaseEngineBinding

import io.flutter.plugin.common.MethodChannel

/**
 * AI计划入口页面
 */
class AiEnterEngineBinding(
    activity: Context,
    flutterOption: FlutterOption
) : BaseEngineBinding(activity, flutterOption) {

    val channel: MethodChannel? = engine?.dartExecutor?.binaryMessenger?.let {
        MethodChannel(it, "ai_channel")
    }

    override fun attach() {
        super.attach()
        Log.d("flutter", "flutter AppointmentSuccessShareEngineBinding attach channel = ${this.channel}")
        this.channel?.setMethodCallHandler { call, _ ->
            if (call.method == "ai_channel_method_finish") {
                (context as AiEnterActivity).finish()
            }
        }
    }
}
