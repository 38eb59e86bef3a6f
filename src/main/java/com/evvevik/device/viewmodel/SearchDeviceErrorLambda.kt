/*
 * Returns a lambda that, when invoked, just calls onError.
 */
package com.evvevik.device.viewmodel

fun SearchDeviceErrorLambda(e: Throwable, onError: () -> Unit): () -> Unit {
    return {
        onError()
    }
}
