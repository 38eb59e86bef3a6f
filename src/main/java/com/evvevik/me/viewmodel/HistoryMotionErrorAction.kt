/*
 * Wraps a failure's Throwable in a callback whose invocation does nothing.
 */
package com.evvevik.me.viewmodel

class HistoryMotionErrorAction(private val error: Throwable) : () -> Unit {
    override operator fun invoke() {

    }
}
