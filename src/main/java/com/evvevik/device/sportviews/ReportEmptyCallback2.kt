package com.evvevik.device.sportviews

/**
 * No-op callback: invoking it has no effect.
 */
internal object ReportEmptyCallback2 : () -> Unit {

    override fun invoke() {

    }
}
