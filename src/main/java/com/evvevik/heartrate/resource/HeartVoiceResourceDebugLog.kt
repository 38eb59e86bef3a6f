/*
 * Logs voice-resource debug messages under one tag, and drops them in non-debug builds.
 */
package com.evvevik.heartrate.resource

import com.evvevik.common.CommonApp
import com.v.log.util.log

object HeartVoiceResourceDebugLog {
    private const val TAG = "HeartVoiceRes"

    fun d(message: String) {
        if (!CommonApp.isDebug(CommonApp.instance)) {
            return
        }
        message.log(TAG)
    }
}
