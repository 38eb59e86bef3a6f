package com.evvevik.me.viewmodel

/**
 * This wraps a Throwable as a no-argument callback.
 */
class HistoryAiHeartBeanErrorCallback(private val error: Throwable) : () -> Unit {
    // The error is ignored.
    override fun invoke() {
    }

}
