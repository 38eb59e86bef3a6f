/*
 * Links the course-detail share Flutter page to native code over a dedicated channel. attach makes
 * any incoming call act as a close: it notifies listeners, then finishes the module by activity
 * class name. sendCourseDetailBeanJson sends four strings as a map to Dart. Unlike the other
 * bindings, this one accepts a Context rather than an Activity. A null engine leaves the channel
 * null, and then nothing is sent.
 */
package com.evvevik.flutter_middleware.share

import android.content.Context
import com.evvevik.flutter_middleware.FlutterMiddleware
import com.evvevik.flutter_middleware.config.FlutterOption
import com.evvevik.flutter_middleware.listener.FlutterEventNotifier
import com.evvevik.flutter_middleware.tools.BaseEngineBinding
import com.mob.flutter.sharesdk.impl.Log
import io.flutter.plugin.common.MethodChannel

class MotionCourseDetailShareEngineBinding(
    context: Context,
    flutterOption: FlutterOption
) : BaseEngineBinding(context, flutterOption) {

    /**
     * Created at construction. Its name must match the Dart side.
     */
    val channel: MethodChannel? =
        engine?.dartExecutor?.binaryMessenger?.let { MethodChannel(it, "coursedetailshare_channel") }

    override fun attach() {
        super.attach()
        // Any call from Flutter on this channel closes the page
        channel?.setMethodCallHandler { methodCall, result ->
            FlutterEventNotifier.notifyFlutterPageClosed(MotionCourseDetailShareFlutterActivity::class.java.name)
            // Notifying listeners comes before finishing, so they learn of the close before the
            // module is torn down.
            FlutterMiddleware.finishModuleByActivityName(MotionCourseDetailShareFlutterActivity::class.java.name)
        }
    }

    /**
     * The map keys match the parameter names, and each value is passed unchanged. Only courseId is
     * logged, under a fixed tag.
     */
    fun sendCourseDetailBeanJson(courseId: String, shareLink: String, avatarBox: String, userBasicDataDto: String) {
        Log.d("202619283", "courseId::${courseId}")
        channel?.invokeMethod(
            "coursedetailshare_channel_method_bean",
            mapOf("courseId" to courseId, "shareLink" to shareLink, "avatarBox" to avatarBox, "userBasicDataDto" to userBasicDataDto)
        )
    }
}
