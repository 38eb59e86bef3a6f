/*
 * Wraps a throwable as a no-argument callback whose invoke body is empty.
 */
package com.evvevik.me.viewmodel

internal class DotErrorCallback(private val error: Throwable): Function0<Unit> {
    override fun invoke() {
    }

}
