/*
 * Defers handing a stored throwable to an error handler until invoked.
 */
package com.evvevik.device.viewmodel

class ErrorCallback(
    private val error: (Throwable) -> Unit,
    private val throwable: Throwable
) : () -> Unit {

    override fun invoke() {
        error.invoke(throwable)
    }
}
