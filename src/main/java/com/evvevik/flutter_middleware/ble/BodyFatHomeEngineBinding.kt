/*
 * Adds a method channel to the Flutter engine inherited from BleEngineBinding and uses it to push
 * a scale user id to Dart as a one-key map.
 */
package com.evvevik.flutter_middleware.ble

import com.evvevik.flutter_middleware.config.FlutterOption
import io.flutter.embedding.android.FlutterActivity
import io.flutter.plugin.common.MethodChannel

class BodyFatHomeEngineBinding(activity: FlutterActivity, flutterOption: FlutterOption) :
    BleEngineBinding(activity, flutterOption) {

    /**
     * Stays null if the engine or its messenger is null, and then sendData does nothing.
     */
    val bodyfatHomeChannel = engine?.dartExecutor?.binaryMessenger?.let {
        MethodChannel(it, "bodyfat_home_channel") }

    override fun attach() {
        super.attach()
        bodyfatHomeChannel?.setMethodCallHandler { call, result ->
        }
    }

    /**
     * The map key "scaleUserId" and the method name must match what the Dart side listens for.
     */
    fun sendData(scaleUserId: String){
        bodyfatHomeChannel?.invokeMethod("bodyfat_home_channel_method_bean", mapOf("scaleUserId" to scaleUserId))
    }
}
