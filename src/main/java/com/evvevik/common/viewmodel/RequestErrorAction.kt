/*
 * Binds an error handler to one throwable, deferring the call until invoked with no arguments.
 */
package com.evvevik.common.viewmodel

class RequestErrorAction(private val error: (Throwable) -> Unit, private val throwable: Throwable) : Function0<Unit> {
    override fun invoke() = error(throwable)
}
