package com.evvevik.device.sportviews

/**
 * Empty second callback passed to adjustHeartRateWarning on affirm.
 */
internal object HeartRateAffirmNoopAction : Function0<Unit> {
    override fun invoke() {
    }
}
