/*
 * Combines a course-level or device-level heart-rate flag with the user's resolved safety mode.
 * Control is allowed only when the flag holds and the mode is NEW_PROTECTION. The user defaults to
 * CommonApp's current user.
 */
package com.evvevik.common.heartrate

import com.evvevik.common.CommonApp
import com.evvevik.common.bean.UserInfoBean
import com.evvevik.common.heartrate.mode.HeartRateSafetyMode
import com.evvevik.common.heartrate.mode.HeartRateSafetyModeResolver

/**
 * 框架层心率控制总闸。
 *
 * 课程是否打开心率开关仍由课程自己传入；这里负责叠加“用户是否启用新心率方案”。
 */
object HeartRateControlGate {

    fun isUserHeartRateCourseEnabled(userInfo: UserInfoBean = CommonApp.instance.userInfoBean): Boolean {
        return HeartRateSafetyModeResolver.resolve(userInfo) == HeartRateSafetyMode.NEW_PROTECTION
    }

    fun allowsHeartRateControl(
        courseMarked: Int,
        userInfo: UserInfoBean = CommonApp.instance.userInfoBean,
    ): Boolean {
        // Only the value 1 counts as marked, so 0, 2 or any other value returns false.
        return courseMarked == 1 && isUserHeartRateCourseEnabled(userInfo)
    }

    fun allowsHeartRateControl(
        courseOrDeviceFlag: Boolean,
        userInfo: UserInfoBean = CommonApp.instance.userInfoBean,
    ): Boolean {
        return courseOrDeviceFlag && isUserHeartRateCourseEnabled(userInfo)
    }
}
