/*
 * Callback object taking no arguments whose invoke does nothing at all.
 */
package com.evvevik.device.sportviews

internal object ReportRecordsNoOp4 : () -> Unit {
    override fun invoke() {
    }
}
