package com.evvevik.device.sportviews

/**
 * Empty error callback (second function argument) passed to adjustHeartRateWarning on affirm.
 */
internal object HeartRateAffirmNoopAction : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
    }
}
