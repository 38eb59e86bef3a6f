/*
 * Connects a Flutter engine, supplied by BaseEngineBinding, to native code through the
 * "userpipeline_channel" method channel. attach registers a handler that answers
 * "userpipeline_channel_method_finish" by announcing that the UserPipelineFlutterActivity page has
 * closed, then replying success. Any other method gets notImplemented.
 */
package com.evvevik.flutter_middleware.userpipeline

import android.app.Activity
import com.evvevik.flutter_middleware.config.FlutterOption
import com.evvevik.flutter_middleware.listener.FlutterEventNotifier
import com.evvevik.flutter_middleware.tools.BaseEngineBinding
import io.flutter.plugin.common.MethodChannel

class UserpipelineEngineBinding(
    activity: Activity,
    flutterOption: FlutterOption
) : BaseEngineBinding(
    activity, flutterOption
) {
    /**
     * The channel is created once, at construction. It is null when the engine or its messenger is
     * missing, and in that case attach registers no handler.
     */
    val userPipelineChannel: MethodChannel? = engine?.dartExecutor?.binaryMessenger?.let {
        MethodChannel(it, "userpipeline_channel")
    }

    override fun attach() {
        super.attach()
        //注册flutter与原生交互
        userPipelineChannel?.setMethodCallHandler { call, result ->
            when (call.method) {
                "userpipeline_channel_method_finish" -> {
                    // The page is identified by the activity's fully qualified class name.
                    FlutterEventNotifier.notifyFlutterPageClosed(UserPipelineFlutterActivity::class.java.name)
                    result.success(null)
                }
                else -> result.notImplemented()
            }
        }
    }

}
