/*
 * Defines a retry callback whose invocation does nothing.
 */
package com.evvevik.me.viewmodel

class PopupAdvertRetryAction : () -> Unit {
    override fun invoke() {
    }
}
