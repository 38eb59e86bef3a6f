/*
 * Wraps an error callback and one throwable into a no-argument function that delivers that
 * throwable when invoked.
 */
package com.evvevik.device.viewmodel

class HeartRateWarningPopupErrorAction(
    private val error: (Throwable) -> Unit,
    private val throwable: Throwable
) : Function0<Unit>{
    override fun invoke() {
        this.error(throwable)
    }

}
