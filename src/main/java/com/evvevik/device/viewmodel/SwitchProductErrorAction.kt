/*
 * Binds a throwable to an error handler as a no-argument callback.
 */
package com.evvevik.device.viewmodel

class SwitchProductErrorAction(
    private val error: (Throwable) -> Unit,
    private val throwable: Throwable,
) : () -> Unit {
    override fun invoke() {
        error.invoke(throwable)
    }
}
