/*
 * Wraps a request failure as a no-argument callback that does nothing when invoked.
 */
package com.evvevik.me.viewmodel

class PopupAdvertErrorCallback(private val throwable: Throwable) : () -> Unit {
    override fun invoke() {}
}
