/*
 * Shared Throwable callback for the cancel request; its invoke body is empty.
 */
package com.evvevik.device.sportviews

val CancelErrorHandler = object : ((Throwable) -> Unit) {
    override fun invoke(it: Throwable) {

    }
}
