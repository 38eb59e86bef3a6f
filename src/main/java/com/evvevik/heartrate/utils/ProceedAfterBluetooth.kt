/*
 * Callable that runs the onBluetoothReady hook first, then the given next action.
 */
package com.evvevik.heartrate.utils

internal class ProceedAfterBluetooth(
    private val params: HeartTrainingStartCheckHelper.Params,
    private val next: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        params.onBluetoothReady()
        next()
    }
}
