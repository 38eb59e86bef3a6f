/*
 * Follows the report-share pattern for "scaledatashare_channel". attach installs a handler that
 * closes ScaleDataShareFlutterActivity on Flutter's finish request, and sendData delivers the
 * score model string. When the engine has no messenger, the channel is null and both paths are
 * no-ops.
 */
package com.evvevik.flutter_middleware.share

import android.content.Context
import com.evvevik.flutter_middleware.FlutterMiddleware
import com.evvevik.flutter_middleware.config.FlutterOption
import com.evvevik.flutter_middleware.listener.FlutterEventNotifier
import com.evvevik.flutter_middleware.tools.BaseEngineBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**不带精度的纯体脂成绩分享*/
class ScaleDataShareEngineBinding(
    activity: Context,
    flutterOption: FlutterOption,
) : BaseEngineBinding(activity, flutterOption) {
    val channel: MethodChannel? = engine?.dartExecutor?.binaryMessenger?.let {
        MethodChannel(it, "scaledatashare_channel")
    }

    override fun attach() {
        super.attach()

        channel?.setMethodCallHandler { call: MethodCall, _: MethodChannel.Result ->
            if (call.method == "scaledatashare_channel_method_finish") {
                // Closure listeners are notified before the activity is finished. Other method
                // names are ignored.
                FlutterEventNotifier.notifyFlutterPageClosed(ScaleDataShareFlutterActivity::class.java.name)
                FlutterMiddleware.finishModuleByActivityName(ScaleDataShareFlutterActivity::class.java.name)
            }
        }
    }

    /**
     * Sends the string as a one-entry map under the "scaleDataModel" key. Nothing is sent when the
     * channel is null.
     */
    fun sendData(
        scaleDataModel: String
    ) {
        channel?.invokeMethod(
            "scaledatashare_channel_method_bean",
            mapOf("scaleDataModel" to scaleDataModel)
        )
    }
}
