/*
 * Carries a throwable as a zero-argument function whose invoke does nothing.
 */
package com.evvevik.player.viewmodel

internal class ErrorCallback(val throwable: Throwable) : () -> Unit {
    override fun invoke() {
    }
}
