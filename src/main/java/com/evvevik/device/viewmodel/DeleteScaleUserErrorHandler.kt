/*
 * Holds a request error as a callback that does nothing when invoked.
 */
package com.evvevik.device.viewmodel

class DeleteScaleUserErrorHandler (private val error: Throwable) : Function0<Unit> {

    override fun invoke() {
    }
}
