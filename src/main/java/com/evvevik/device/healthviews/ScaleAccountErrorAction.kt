/*
 * Holds a Throwable and can be called as a no-argument function.
 */
package com.evvevik.device.healthviews

internal class ScaleAccountErrorAction(private val error: Throwable): () -> Unit {
    override fun invoke() {
    }
}
