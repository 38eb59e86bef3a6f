/*
 * Holds an error handler and a throwable, and passes the throwable to the handler each time it is
 * invoked.
 */
package com.evvevik.me.viewmodel

class MedalDetailsErrorCallback(
    private val error: (Throwable) -> Unit,
    private val throwable: Throwable,
) : (() -> Unit) {
    override fun invoke() {
        error(throwable)
    }
}
