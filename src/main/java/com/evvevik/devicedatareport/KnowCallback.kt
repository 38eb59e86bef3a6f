/*
 * Runs the optional know callback when invoked; a null callback makes the call a no-op.
 */
package com.evvevik.devicedatareport

internal class KnowCallback(private val know: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        know?.invoke()
    }
}
