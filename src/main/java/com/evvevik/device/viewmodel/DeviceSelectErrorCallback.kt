package com.evvevik.device.viewmodel

/**
 * Keeps the throwable, but invoking it does nothing with it.
 */
class DeviceSelectErrorCallback(private val throwable: Throwable) : () -> Unit {
    // the default error handler ignores the failure
    override fun invoke() {
    }
}
