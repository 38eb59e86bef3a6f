/*
 * A callback that holds an optional Throwable; invoking it does nothing.
 */
package com.evvevik.device.viewmodel

class ReportTrainRecordsCallback(
    private val throwable: Throwable?
) : () -> Unit {

    override fun invoke() {
    }

}
