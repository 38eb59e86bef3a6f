/*
 * Wraps a Throwable as a no-argument callback whose invoke forwards to onError.
 */
package com.evvevik.vip.viewmodel

class CancelFamilyOnError(private val error:Throwable): () -> Unit {
    override fun invoke() {
        onError()
    }

    fun onError() {

    }
}
