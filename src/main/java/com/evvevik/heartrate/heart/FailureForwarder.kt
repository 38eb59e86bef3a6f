/*
 * Wraps a failure callback so that each invocation simply forwards to it.
 */
package com.evvevik.heartrate.heart

private class FailureForwarder(private val onFailed: () -> Unit) : () -> Unit {
    override fun invoke() {
        onFailed()
    }
}
