/*
 * Function object for searching for heart-rate devices that does nothing when called.
 */
package com.evvevik.heartrate.utils

internal object ParamsSearchHeartRateDeviceNoOp : () -> Unit {
    override fun invoke() = Unit
}
