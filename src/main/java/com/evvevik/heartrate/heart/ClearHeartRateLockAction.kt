/*
 * Exposes the session's clearLockOnly call as a reusable no-argument function object.
 */
package com.evvevik.heartrate.heart

import com.evvevik.heartrate.utils.AiHeartTrainingHeartRateSession

private object ClearHeartRateLockAction : () -> Unit {
    override fun invoke() {
        AiHeartTrainingHeartRateSession.clearLockOnly()
    }
}
