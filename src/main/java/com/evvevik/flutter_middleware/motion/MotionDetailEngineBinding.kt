/*
 * Bridges the motion detail Flutter page and native Android over the "motion_channel" method
 * channel. The channel is created once from the engine's binary messenger. attach registers a
 * handler for calls from Dart that either close the page or open the share screen, and sendData
 * pushes the page's start data to Dart. Each handler branch replies to Dart just before or just
 * after its native action.
 */
package com.evvevik.flutter_middleware.motion

import android.content.Context
import android.content.Intent
import android.util.Log
import com.evvevik.flutter_middleware.R
import com.evvevik.flutter_middleware.config.FlutterOption
import com.evvevik.flutter_middleware.share.MotionDetailShareActivity
import com.evvevik.flutter_middleware.tools.BaseEngineBinding
import io.flutter.plugin.common.MethodChannel

class MotionDetailEngineBinding(activity: Context, flutterOption: FlutterOption) : BaseEngineBinding(activity, flutterOption) {

    /**
     * Null when the engine or its messenger is missing; in that case attach registers no handler
     * and sendData sends nothing.
     */
    val channel = engine?.dartExecutor?.binaryMessenger?.let {
        MethodChannel(it, "motion_channel")
    }

    override fun attach() {
        super.attach()
        Log.d("flutter", "flutter AppointmentSuccessShareEngineBinding attach channel = ${this.channel}")

        channel?.setMethodCallHandler { call, result ->
            when (call.method) {
                "motion_channel_method_finish" -> {
                    // Replies before finishing. The handler assumes context is a
                    // MotionDetailActivity, and the cast throws if it is not.
                    result.success(null)
                    (context as MotionDetailActivity).finish()
                }

                "motion_channel_share" -> {
                    val shareUrl = call.argument<String>("shareUrl")
                    val motionId = call.argument<String>("motionId")
                    val avatarBox = call.argument<String>("avatarBox")
                    val userBasicDataDto = call.argument<String>("userBasicDataDto")
                    val intent = Intent(context, MotionDetailShareActivity::class.java)
                    // Keys are renamed for the share screen: motionId travels as "courseId" and
                    // shareUrl as "shareLink"; any missing argument is put into the intent as
                    // null.
                    intent.putExtra("courseId", motionId)
                    intent.putExtra("shareLink", shareUrl)
                    intent.putExtra("avatarBox", avatarBox)
                    intent.putExtra("userBasicDataDto", userBasicDataDto)
                    context.startActivity(intent)
                    (context as MotionDetailActivity).overridePendingTransition(
                        R.anim.slide_in_bottom,
                        R.anim.stay_still
                    )
                    result.success(null)
                }

                else -> result.notImplemented()
            }
        }
    }

    fun sendData(motionId: String, fromSource: Boolean = false, targetValue: String = "") {
        Log.d("20250220数据发送", "flutter sendData targetValue=$targetValue")
        // Fire-and-forget: no result callback is passed, and targetValue reaches Dart under the
        // key "trainTargetValue".
        channel?.invokeMethod(
            "motion_channel_method_init_data",
            mapOf(
                "motionId" to motionId,
                "fromSource" to fromSource,
                "trainTargetValue" to targetValue
            )
        )
    }

}
