/*
 * Wraps onError and one throwable as a no-argument function that delivers it when invoked.
 */
package com.evvevik.player.viewmodel

internal class RequestErrorCallback(
    private val onError: (Throwable) -> Unit,
    private val throwable: Throwable,
) : Function0<Unit> {
    override fun invoke() {
        onError.invoke(throwable)
    }
}
