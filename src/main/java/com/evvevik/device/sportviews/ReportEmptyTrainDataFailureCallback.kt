/*
 * A no-argument callback whose invocation has no effect at all.
 */
package com.evvevik.device.sportviews

internal object ReportEmptyTrainDataFailureCallback : () -> Unit {

    override fun invoke() {

    }
}
