/*
 * A callback that holds a Throwable and does nothing when invoked.
 */
package com.evvevik.device.viewmodel

class HealthUserInfoErrorAction(private val error: Throwable): () -> Unit {
    override fun invoke() {
    }
}
