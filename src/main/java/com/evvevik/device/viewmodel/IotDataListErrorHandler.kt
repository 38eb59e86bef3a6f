package com.evvevik.device.viewmodel

/**
 * Callback that holds a throwable; its invoke does nothing with it.
 */
internal class IotDataListErrorHandler(private val e: Throwable) : Function0<Unit> {
    override fun invoke() {
    }
}
