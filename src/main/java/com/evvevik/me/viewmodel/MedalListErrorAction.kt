/*
 * Wraps a throwable as a no-argument callback whose invoke does nothing.
 */
package com.evvevik.me.viewmodel

class MedalListErrorAction(
    private val exception: Throwable?,
) : () -> Unit {

    override fun invoke() {
    }
}
