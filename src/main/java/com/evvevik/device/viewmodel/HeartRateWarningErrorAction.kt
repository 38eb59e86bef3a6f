package com.evvevik.device.viewmodel

/**
 * Callable as a plain function so it can be passed where a no-argument failure callback is
 * expected.
 */
class HeartRateWarningErrorAction(private val throwable: Throwable) : () -> Unit {
    // No extra handling on request failure
    override operator fun invoke() {
    }
}
