/*
 * Does nothing when invoked; it only fills a no-argument callback slot.
 */
package com.evvevik.device.sportviews

internal object ReportEmptyTrainDataSuccessCallback : () -> Unit {

    override fun invoke() {

    }
}
