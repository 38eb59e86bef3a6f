/*
 * Defers an error callback: invoking it hands the stored throwable to the error handler.
 */
package com.evvevik.device.viewmodel

internal class SettlementTrainRecordsErrorCallback(private val error: (Throwable) -> Unit, private val throwable: Throwable) : () -> Unit {

    override fun invoke() {
        error(throwable)
    }
}
