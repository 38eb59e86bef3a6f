package com.evvevik.device.viewmodel

// Error callback of the device search explanation request; it does nothing
internal class DeviceSearchExplainErrorAction(private val exception: Throwable) : () -> Unit {
    /**
     * Callers passing this get no toast, log or state change.
     */
    override fun invoke() {
    }
}
