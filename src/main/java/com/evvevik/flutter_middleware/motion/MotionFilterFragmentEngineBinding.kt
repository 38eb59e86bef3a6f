/*
 * Listens on "motion_channel" for a finish request from Dart and closes the motion detail module
 * by its activity class name. The channel exists only if the engine and its messenger do, and the
 * handler is registered only once attach runs.
 */
package com.evvevik.flutter_middleware.motion

import android.content.Context
import android.util.Log
import com.evvevik.flutter_middleware.FlutterMiddleware
import com.evvevik.flutter_middleware.config.FlutterOption
import com.evvevik.flutter_middleware.listener.FlutterEventNotifier
import com.evvevik.flutter_middleware.tools.BaseEngineBinding
import io.flutter.plugin.common.MethodChannel

class MotionFilterFragmentEngineBinding(activity: Context, flutterOption: FlutterOption) : BaseEngineBinding(activity, flutterOption) {

    val activity = activity;

    val channel = engine?.dartExecutor?.binaryMessenger?.let {
        MethodChannel(it, "motion_channel")
    }

    override fun attach() {
        super.attach()
        Log.d("flutter", "flutter AppointmentSuccessShareEngineBinding attach channel = ${this.channel}")

        channel?.setMethodCallHandler { call, result ->
            when (call.method) {
                "motion_channel_method_finish" -> {
                    // Listeners are told the page closed before the module is finished, and Dart
                    // gets its reply last; any other method gets notImplemented.
                    FlutterEventNotifier.notifyFlutterPageClosed(MotionDetailActivity::class.java.name)
                    FlutterMiddleware.finishModuleByActivityName(
                        MotionDetailActivity::class.java.name
                    );
                    result.success(null)
                }

                else -> result.notImplemented()
            }
        }
    }

}
