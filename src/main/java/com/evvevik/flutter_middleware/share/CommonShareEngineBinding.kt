/*
 * Wraps a Flutter engine set up by BaseEngineBinding with one method channel for the share sheet.
 * sendShareData pushes a map of four strings to Dart, and a finish call coming back from Dart is
 * turned into a single true event on finishLiveData.
 */
package com.evvevik.flutter_middleware.share

import android.content.Context
import com.evvevik.flutter_middleware.config.FlutterOption
import com.evvevik.flutter_middleware.tools.BaseEngineBinding
import com.evvevik.flutter_middleware.tools.SingleLiveEvent
import io.flutter.plugin.common.MethodChannel

class CommonShareEngineBinding(activity: Context, flutterOption: FlutterOption) : BaseEngineBinding(activity, flutterOption) {

    internal val finishLiveData: SingleLiveEvent<Boolean> = SingleLiveEvent()

    /**
     * Built once when the object is created, from the engine the base class holds at that moment;
     * if there is no engine the channel stays null, and every later send and handler setup
     * silently does nothing.
     */
    val channel = engine?.dartExecutor?.binaryMessenger?.let {
        MethodChannel(it, CHANNEL_NAME)
    }

    override fun attach() {
        super.attach()
        channel?.setMethodCallHandler { call, _ ->
            if (call.method == CHANNEL_METHOD_FINISH) {
                finishLiveData.postValue(true)
            }
        }
    }

    fun sendShareData(
            shareTitle: String = "",
            shareLinkUrl: String = "",
            shareContent: String = "",
            shareImageUrl: String = "") {
        channel?.invokeMethod(CHANNEL_METHOD_UPDATE, mapOf(
                "shareTitle" to shareTitle,
                "shareLinkUrl" to shareLinkUrl,
                "shareContent" to shareContent,
                "shareImageUrl" to shareImageUrl
        ))
    }

    companion object {
        private const val CHANNEL_NAME = "commonshare_channel"
        private const val CHANNEL_METHOD_FINISH = "commonshare_channel_method_finish"
        private const val CHANNEL_METHOD_UPDATE = "commonshare_channel_method_bean"
    }
}
