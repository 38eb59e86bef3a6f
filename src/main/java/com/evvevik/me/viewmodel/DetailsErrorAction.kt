/*
 * Keeps a Throwable behind a no-argument Unit callback whose invoke body is empty.
 */
package com.evvevik.me.viewmodel

class DetailsErrorAction(private val error: Throwable) : Function0<Unit> {
    override fun invoke() {
    }
}
