/*
 * Ignores its string argument. On each call it turns the current member info into JSON with Gson
 * and pushes it to FlutterMiddleware.updateUserMember.
 */
package com.evvevik.common.utils

import com.google.gson.Gson
import com.evvevik.common.CommonApp
import com.evvevik.flutter_middleware.FlutterMiddleware

internal object FlutterUtilsAppointmentSuccessUpdate : (String) -> Unit {
    override fun invoke(value: String) {
        // 预约指导成功 更新Flutter 用户信息
        FlutterMiddleware.updateUserMember(
            Gson().toJson(CommonApp.instance.userInfoBean.memberInfoDataDTO)
        )
    }
}
