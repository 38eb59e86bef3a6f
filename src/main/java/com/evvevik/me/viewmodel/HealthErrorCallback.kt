/*
 * Error callback that holds its throwable but does nothing when invoked.
 */
package com.evvevik.me.viewmodel

class HealthErrorCallback(private val e: Throwable) : () -> Unit {
    override fun invoke() {
        doNothing()
    }

    private fun doNothing() {}
}
