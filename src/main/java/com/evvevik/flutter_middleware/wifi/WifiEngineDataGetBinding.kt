/*
 * Connects the claim Flutter screen to native code over the "claim_channel" method channel.
 * sendData pushes a serial code to Dart, and a finish call from Dart closes the
 * WifiFlutterDataGetActivity module.
 */
package com.evvevik.flutter_middleware.wifi

import android.app.Activity
import com.evvevik.flutter_middleware.FlutterMiddleware
import com.evvevik.flutter_middleware.config.FlutterOption
import com.evvevik.flutter_middleware.listener.FlutterEventNotifier
import com.evvevik.flutter_middleware.tools.BaseEngineBinding
import io.flutter.plugin.common.MethodChannel

class WifiEngineDataGetBinding(
    private val activity: Activity,
    flutterOption: FlutterOption
) : BaseEngineBinding(activity, flutterOption) {
    /**
     * This stays null for the binding's whole lifetime if the engine or its messenger is missing
     * at construction, which turns the handler in attach and sendData into no-ops.
     */
    val channel: MethodChannel? =
        engine?.dartExecutor?.binaryMessenger?.let { MethodChannel(it, "claim_channel") }

    override fun attach() {
        super.attach()
        channel?.setMethodCallHandler { call, result ->
            if (call.method == "claim_channel_method_finish") {
                FlutterEventNotifier.notifyFlutterPageClosed(WifiFlutterDataGetActivity::class.java.name)
                FlutterMiddleware.finishModuleByActivityName(WifiFlutterDataGetActivity::class.java.name)
            }
        }
    }

    fun sendData(snCode: String) {
        val map = mapOf("snCode" to snCode)
        channel?.invokeMethod("claim_channel_method_bean", map)
    }
}
