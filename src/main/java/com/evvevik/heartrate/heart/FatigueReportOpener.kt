/*
 * Opens the report page for the record id bound at construction; a null id is passed on as is.
 */
package com.evvevik.heartrate.heart

internal class FatigueReportOpener(
    private val heartDeviceFragment: HeartDeviceFragment,
    private val recordId: String?
) : () -> Unit {
    override fun invoke() {
        heartDeviceFragment.goReportPage(recordId)
    }
}
