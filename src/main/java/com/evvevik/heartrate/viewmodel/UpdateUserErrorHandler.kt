/*
 * Wraps an onError action as a no-argument callback that runs it.
 */
package com.evvevik.heartrate.viewmodel

class UpdateUserErrorHandler(
    private val error: Throwable,
    private val onError: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onError.invoke()
    }
}
