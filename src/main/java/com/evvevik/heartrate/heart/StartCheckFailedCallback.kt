/*
 * Wraps a no-argument function, so invoking this callback just calls it.
 */
package com.evvevik.heartrate.heart

class StartCheckFailedCallback(
    private val onFailed: () -> Unit,
) : () -> Unit {
    override fun invoke() = onFailed()
}
