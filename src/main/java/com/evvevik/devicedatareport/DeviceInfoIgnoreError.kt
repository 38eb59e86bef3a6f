package com.evvevik.devicedatareport

/**
 * Throwable handler that discards every error it gets and does nothing with it.
 */
internal object DeviceInfoIgnoreError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
    }
}
