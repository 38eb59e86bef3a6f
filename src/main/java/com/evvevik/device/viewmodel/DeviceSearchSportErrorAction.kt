/*
 * Binds a throwable to an error callback as a no-argument function.
 */
package com.evvevik.device.viewmodel

class DeviceSearchSportErrorAction(
    private val error: (Throwable) -> Unit,
    private val e: Throwable
) : () -> Unit {
    override fun invoke() {
        error(e)
    }
}
