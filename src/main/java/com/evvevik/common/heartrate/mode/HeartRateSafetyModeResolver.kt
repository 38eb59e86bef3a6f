/*
 * Chooses the heart-rate safety mode from the user profile's isEnableHRCourse flag.
 */
package com.evvevik.common.heartrate.mode

import com.evvevik.common.CommonApp
import com.evvevik.common.bean.UserInfoBean

object HeartRateSafetyModeResolver {
    /**
     * The default argument reads the app's current user info on each call.
     */
    fun resolve(userInfo: UserInfoBean = CommonApp.instance.userInfoBean): HeartRateSafetyMode {
        return resolve(userInfo.isEnableHRCourse)
    }

    /**
     * Only an explicit true selects NEW_PROTECTION; false and null both give LEGACY_WARNING.
     */
    internal fun resolve(enabled: Boolean?): HeartRateSafetyMode {
        return if (enabled == true) {
            HeartRateSafetyMode.NEW_PROTECTION
        } else {
            HeartRateSafetyMode.LEGACY_WARNING
        }
    }
}
