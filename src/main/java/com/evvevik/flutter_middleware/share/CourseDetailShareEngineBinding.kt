/*
 * Binds a Flutter engine to a course detail share channel that serves two activities.
 * sendCourseDetailBeanJson pushes four strings to Dart. When Dart calls the finish method, the
 * handler uses the share type to pick which activity to report and close. setShareType must be
 * called before that finish call arrives for the choice to apply.
 */
package com.evvevik.flutter_middleware.share

import android.content.Context
import com.evvevik.flutter_middleware.FlutterMiddleware
import com.evvevik.flutter_middleware.config.FlutterOption
import com.evvevik.flutter_middleware.listener.FlutterEventNotifier
import com.evvevik.flutter_middleware.tools.BaseEngineBinding
import com.mob.flutter.sharesdk.impl.Log
import io.flutter.plugin.common.MethodChannel

class CourseDetailShareEngineBinding(context: Context,
                                     flutterOption: FlutterOption
) : BaseEngineBinding(context, flutterOption) {

    val channel = engine?.dartExecutor
        ?.binaryMessenger
        ?.let {
            MethodChannel(it, CHANNEL_NAME)
        }

    /**
     * Zero selects CourseDetailShareFlutterActivity, and any other value selects
     * MotionDetailShareActivity.
     */
    var type: Int = 0;

    override fun attach() {
        super.attach()
        channel?.setMethodCallHandler { call, _ ->
            if (call.method == CHANNEL_METHOD_FINISH) {
                // In both branches the page-closed notification is sent first, and then the module
                // is finished by the same activity class name.
                if (type == 0) {
                    FlutterEventNotifier.notifyFlutterPageClosed(CourseDetailShareFlutterActivity::class.java.name)
                    FlutterMiddleware.finishModuleByActivityName(CourseDetailShareFlutterActivity::class.java.name)
                } else {
                    FlutterEventNotifier.notifyFlutterPageClosed(MotionDetailShareActivity::class.java.name)
                    FlutterMiddleware.finishModuleByActivityName(MotionDetailShareActivity::class.java.name)
                }
            }
        }
    }

    fun setShareType(type: Int) {
        this.type = type;
    }

    fun sendCourseDetailBeanJson(courseId: String,
                                 shareLink: String,
                                 avatarBox: String,
                                 userBasicDataDto: String) {
        Log.d("202619283", "courseId::$courseId")
        // Values are sent as given, so empty strings reach Dart unchanged; the call is skipped if
        // the channel is null.
        channel?.invokeMethod(CHANNEL_METHOD_UPDATE, mapOf(
                "courseId" to courseId,
                "shareLink" to shareLink,
                "avatarBox" to avatarBox,
                "userBasicDataDto" to userBasicDataDto
        ))}

    companion object {
        private const val CHANNEL_NAME = "coursedetailshare_channel"
        private const val CHANNEL_METHOD_FINISH = "coursedetailshare_channel_method_finish"
        private const val CHANNEL_METHOD_UPDATE = "coursedetailshare_channel_method_bean"
    }
}
