/*
 * Registers FlutterUtilsAppointmentSuccessUpdate to run each time the builder reports a Flutter
 * page resume, so member info is sent to Flutter again on resume.
 */
package com.evvevik.common.utils

import com.evvevik.flutter_middleware.listener.FlutterEventListenerBuilder

// 预约指导成功 更新Flutter 用户信息
internal object FlutterUtilsAppointmentSuccessListener : (FlutterEventListenerBuilder) -> Unit {
    override fun invoke(addListenerWithActivityName: FlutterEventListenerBuilder) {
        addListenerWithActivityName.onFlutterPageResumed(
            FlutterUtilsAppointmentSuccessUpdate
        )
    }
}
