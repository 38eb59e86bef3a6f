/*
 * Opens the body-fat search channel on the inherited engine. It sends two strings to Dart in one
 * map: an equipment JSON text and a scale user id.
 */
package com.evvevik.flutter_middleware.ble

import com.evvevik.flutter_middleware.config.FlutterOption
import io.flutter.embedding.android.FlutterActivity
import io.flutter.plugin.common.MethodChannel

class BodyFatSearchEngineBinding(activity: FlutterActivity, flutterOption: FlutterOption) :
    BleEngineBinding(activity, flutterOption) {

    /**
     * The name says measure, but the channel name is the search one. It is null when the engine or
     * messenger is null.
     */
    val measureChannel = engine?.dartExecutor?.binaryMessenger?.let {
        MethodChannel(it, "bodyfat_search_channel") }

    override fun attach() {
        super.attach()
        measureChannel?.setMethodCallHandler { call, result ->
        }
    }

    fun sendData(equimentInfoJson: String, scaleUserId: String){
        // The JSON string is passed through as is, under the key "equimentInfo", spelled exactly
        // as Dart must read it.
        measureChannel?.invokeMethod("bodyfat_search_channel_method_bean", mapOf("equimentInfo" to equimentInfoJson, "scaleUserId" to scaleUserId))
    }
}
