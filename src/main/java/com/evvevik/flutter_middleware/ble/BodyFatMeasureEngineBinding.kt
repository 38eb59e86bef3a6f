/*
 * Same pattern as the home binding, on its own measure channel. The engine's messenger carries a
 * scale user id to Dart in a one-key map.
 */
package com.evvevik.flutter_middleware.ble

import com.evvevik.flutter_middleware.config.FlutterOption
import io.flutter.embedding.android.FlutterActivity
import io.flutter.plugin.common.MethodChannel

class BodyFatMeasureEngineBinding(activity: FlutterActivity, flutterOption: FlutterOption) :
    BleEngineBinding(activity, flutterOption) {

    /**
     * Null when the engine or messenger is null, which makes sendData a no-op.
     */
    val measureChannel = engine?.dartExecutor?.binaryMessenger?.let {
        MethodChannel(it, "bodyfat_measure_channel") }

    override fun attach() {
        super.attach()
        measureChannel?.setMethodCallHandler { call, result ->
        }
    }

    /**
     * The method name and the "scaleUserId" key have to match the Dart listener.
     */
    fun sendData(scaleUserId: String){
        measureChannel?.invokeMethod("bodyfat_measure_channel_method_bean", mapOf("scaleUserId" to scaleUserId))
    }
}
