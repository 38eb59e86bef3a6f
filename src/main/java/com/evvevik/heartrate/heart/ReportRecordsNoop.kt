/*
 * A reporting callback that does nothing when invoked and holds no state.
 */
package com.evvevik.heartrate.heart

internal object ReportRecordsNoop : () -> Unit {
    override fun invoke() = Unit
}
