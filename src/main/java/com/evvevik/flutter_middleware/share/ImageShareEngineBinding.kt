/*
 * Connects the image-share Flutter page to native code over one method channel. attach registers a
 * handler that, on the finish method, reports the page closed and then finishes the module by the
 * page's activity class name. sendImageBytes pushes the image bytes and a source code to Dart. If
 * the engine or its messenger is null, the channel is null and both paths do nothing.
 */
package com.evvevik.flutter_middleware.share

import android.app.Activity
import com.evvevik.flutter_middleware.FlutterMiddleware
import com.evvevik.flutter_middleware.config.FlutterOption
import com.evvevik.flutter_middleware.listener.FlutterEventNotifier
import com.evvevik.flutter_middleware.tools.BaseEngineBinding
import io.flutter.plugin.common.MethodChannel

class ImageShareEngineBinding(activity: Activity, flutterOption: FlutterOption) :
    BaseEngineBinding(activity, flutterOption) {

    /**
     * Built once at construction from the engine's messenger, so it exists before attach runs. The
     * name must match the channel name on the Dart side.
     */
    val channel: MethodChannel? =
        engine?.dartExecutor?.binaryMessenger?.let { MethodChannel(it, "imageshare_channel") }

    override fun attach() {
        super.attach()
        channel?.setMethodCallHandler { methodCall, result ->
            if (methodCall.method == "imageshare_channel_method_finish") {
                FlutterEventNotifier.notifyFlutterPageClosed(ImageShareFlutterActivity::class.java.name)
                FlutterMiddleware.finishModuleByActivityName(ImageShareFlutterActivity::class.java.name)
            }
        }
    }

    fun sendImageBytes(imageBytes: ByteArray?, shareFrom: Int = 0) {
        // Null bytes send nothing. shareFrom defaults to 0 when the caller gives no value.
        imageBytes ?: return
        channel?.invokeMethod(
            "imageshare_channel_method_bean",
            mapOf("imageBytes" to imageBytes, "shareFrom" to shareFrom)
        )
    }
}
