/*
 * Satisfies a no-argument callback type with a body that does nothing.
 */
package com.evvevik.device.sportviews

internal object ReportEmptyReportDataSuccessCallback : () -> Unit {

    override fun invoke() {

    }
}
