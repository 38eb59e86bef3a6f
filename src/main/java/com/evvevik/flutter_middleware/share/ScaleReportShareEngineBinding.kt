/*
 * Uses the same pattern on "scalereportshare_channel". attach lets Flutter close
 * ScaleReportShareFlutterActivity, and sendData forwards a caller-built map unchanged, so its keys
 * are the caller's choice.
 */
package com.evvevik.flutter_middleware.share

import android.content.Context
import com.evvevik.flutter_middleware.FlutterMiddleware
import com.evvevik.flutter_middleware.config.FlutterOption
import com.evvevik.flutter_middleware.listener.FlutterEventNotifier
import com.evvevik.flutter_middleware.tools.BaseEngineBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**带精度的纯体脂成绩分享*/
class ScaleReportShareEngineBinding(
    activity: Context,
    flutterOption: FlutterOption,
) : BaseEngineBinding(activity, flutterOption) {
    val channel: MethodChannel? = engine?.dartExecutor?.binaryMessenger?.let {
        MethodChannel(it, "scalereportshare_channel")
    }

    override fun attach() {
        super.attach()

        // Closure listeners hear first, then the activity is finished by class name. Unknown
        // methods are dropped without a reply.
        channel?.setMethodCallHandler { call: MethodCall, _: MethodChannel.Result ->
            if (call.method == "scalereportshare_channel_method_finish") {
                FlutterEventNotifier.notifyFlutterPageClosed(ScaleReportShareFlutterActivity::class.java.name)
                FlutterMiddleware.finishModuleByActivityName(ScaleReportShareFlutterActivity::class.java.name)
            }
        }
    }

    fun sendData(map: Map<String, *>) {
        // A null channel means the map is dropped silently.
        channel?.invokeMethod(
            "scalereportshare_channel_method_bean",
            map
        )
    }
}
