/*
 * Exposes the session's lockSportDeviceHeartRate call as a no-argument function object for
 * callback use.
 */
package com.evvevik.heartrate.heart

import com.evvevik.heartrate.utils.AiHeartTrainingHeartRateSession

private object LockHeartRateAction : () -> Unit {
    override fun invoke() {
        AiHeartTrainingHeartRateSession.lockSportDeviceHeartRate()
    }
}
