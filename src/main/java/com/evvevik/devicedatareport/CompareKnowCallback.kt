/*
 * Forwards the call to the optional know callback, and does nothing when it is null.
 */
package com.evvevik.devicedatareport

internal class CompareKnowCallback(private val know: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        know?.invoke()
    }
}
