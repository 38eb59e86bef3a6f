/*
 * Binds the "reportshare_channel" method channel to the engine held by BaseEngineBinding. attach
 * registers a handler that closes the report-share page when Flutter asks, and sendH5ImageBytes
 * pushes image data the other way. If there is no engine or messenger, the channel is null and
 * both directions do nothing.
 */
package com.evvevik.flutter_middleware.share

import android.app.Activity
import com.evvevik.flutter_middleware.FlutterMiddleware
import com.evvevik.flutter_middleware.config.FlutterOption
import com.evvevik.flutter_middleware.listener.FlutterEventNotifier
import com.evvevik.flutter_middleware.tools.BaseEngineBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * The channel initializer runs after the BaseEngineBinding constructor, so it sees whatever engine
 * that constructor set.
 */
class ReportShareEngineBinding(activity: Activity, flutterOption: FlutterOption) : BaseEngineBinding(activity, flutterOption) {
    // 和Flutter通信的Channel
    val reportShareChannel: MethodChannel? =
        engine?.dartExecutor?.binaryMessenger?.let { MethodChannel(it, "reportshare_channel") }


    override fun attach() {
        super.attach()
        //android原生接收来自flutter的事件监听
        reportShareChannel?.setMethodCallHandler { call: MethodCall, _: MethodChannel.Result ->
            if (call.method == "reportshare_channel_method_finish") {
                // 通知外部flutter页面关闭
                FlutterEventNotifier.notifyFlutterPageClosed(ReportShareFlutterActivity::class.java.name)
                // Listeners are told first, then the activity is finished by its class name. Other
                // method names are ignored and get no reply.
                FlutterMiddleware.finishModuleByActivityName(ReportShareFlutterActivity::class.java.name)

            }
        }

    }

    /** android 发送h5长图bytes给flutter */
    fun sendH5ImageBytes(map: Map<String, *>) {
        // A null channel drops the data silently.
        reportShareChannel?.invokeMethod("reportshare_channel_method_receive_long_image", map)
    }

}
