/*
 * Forwards each call to an optional pass callback; when the callback is null, calling this does
 * nothing.
 */
package com.evvevik.devicedatareport

internal class ComparePassCallback(
    private val pass: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        pass?.invoke()
    }
}
