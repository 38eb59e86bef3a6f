package com.evvevik.device.sportviews

/**
 * Empty error callback (second function argument) passed to adjustHeartRateWarning on cancel.
 */
internal object HeartRateCancelNoopAction : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
    }
}
