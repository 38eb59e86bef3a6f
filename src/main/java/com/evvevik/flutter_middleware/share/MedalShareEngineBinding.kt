/*
 * Links the medal-share Flutter page to native code over a dedicated method channel. attach
 * installs a handler for the finish call from Dart, which reports the page closed and then
 * finishes the module. sendMedalBeanJson passes one JSON string to Dart. With no engine the
 * channel is null, and calls are dropped silently.
 */
package com.evvevik.flutter_middleware.share

import android.app.Activity
import com.evvevik.flutter_middleware.FlutterMiddleware
import com.evvevik.flutter_middleware.config.FlutterOption
import com.evvevik.flutter_middleware.listener.FlutterEventNotifier
import com.evvevik.flutter_middleware.tools.BaseEngineBinding
import io.flutter.plugin.common.MethodChannel

class MedalShareEngineBinding(activity: Activity, flutterOption: FlutterOption) :
    BaseEngineBinding(activity, flutterOption) {

    val channel: MethodChannel? =
        engine?.dartExecutor?.binaryMessenger?.let { MethodChannel(it, "medalshare_channel") }

    override fun attach() {
        super.attach()
        // Reacts only to the finish method. Other calls get no action.
        channel?.setMethodCallHandler { methodCall, result ->
            if (methodCall.method == "medalshare_channel_method_finish") {
                FlutterEventNotifier.notifyFlutterPageClosed(MedalShareFlutterActivity::class.java.name)
                FlutterMiddleware.finishModuleByActivityName(MedalShareFlutterActivity::class.java.name)
            }
        }
    }

    /**
     * The string is forwarded unchanged, even when it is empty.
     */
    fun sendMedalBeanJson(medalBeanJson: String) {
        channel?.invokeMethod(
            "medalshare_channel_method_bean",
            mapOf("medalBeanJson" to medalBeanJson)
        )
    }
}
