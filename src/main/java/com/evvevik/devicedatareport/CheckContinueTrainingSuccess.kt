/*
 * Wraps a success callback as a function object that forwards each call unchanged.
 */
package com.evvevik.devicedatareport

internal class CheckContinueTrainingSuccess(
    private val success: () -> Unit
) : () -> Unit {
    override fun invoke() {
        success()
    }
}
