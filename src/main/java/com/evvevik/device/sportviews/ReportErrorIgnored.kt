/*
 * Takes any Throwable and does nothing with it, so the error is dropped.
 */
package com.evvevik.device.sportviews

internal object ReportErrorIgnored : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {

    }
}
