/*
 * Swallows the given Throwable without logging, rethrowing or reporting it.
 */
package com.evvevik.heartrate.heart

internal object ResolveRecordFailureCallback : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {}
}
