/*
 * Function object for unlocking heart rate on a sport device that does nothing.
 */
package com.evvevik.heartrate.utils

internal object ParamsOnUnlockSportDeviceHeartRateNoOp : () -> Unit {
    override fun invoke() = Unit
}
