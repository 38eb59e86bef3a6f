/*
 * Binds an error handler to one throwable, deferring the call until invoked.
 */
package com.evvevik.device.viewmodel

class DeviceDetailErrorAction(private val error: (Throwable) -> Unit, val e: Throwable) : () -> Unit {
    override fun invoke() {
        error(e)
    }
}
