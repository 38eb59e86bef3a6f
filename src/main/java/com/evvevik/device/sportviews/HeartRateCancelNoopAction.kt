package com.evvevik.device.sportviews

/**
 * Empty second callback passed to adjustHeartRateWarning on cancel.
 */
internal object HeartRateCancelNoopAction : Function0<Unit> {
    override fun invoke() {
    }
}
