/*
 * Routes a sport-device failure to onFailed through checkSportDeviceFinishOnce, using the given
 * shared handled flag.
 */
package com.evvevik.heartrate.utils

import kotlin.jvm.internal.Ref

internal class SportDeviceFailCallback(
    private val onFailed: () -> Unit,
    private val handled: Ref.BooleanRef
) : () -> Unit {
    override fun invoke() {
        HeartTrainingStartCheckHelper.checkSportDeviceFinishOnce(handled) {
            onFailed()
        }
    }
}
