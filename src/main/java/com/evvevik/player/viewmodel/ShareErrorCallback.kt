/*
 * Serves as the callback given to error(); invoking it does nothing.
 */
package com.evvevik.player.viewmodel

class ShareErrorCallback(private val cause: Throwable) : () -> Unit {
    override fun invoke() {}
}
