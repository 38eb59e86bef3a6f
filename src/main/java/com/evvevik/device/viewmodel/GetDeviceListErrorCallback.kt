/*
 * Defers passing a stored throwable to an error handler until invoked.
 */
package com.evvevik.device.viewmodel

class GetDeviceListErrorCallback(private val error : (Throwable) -> Unit, private val throwable : Throwable) : () -> Unit{
    override fun invoke() {
        error(throwable)
    }
}
