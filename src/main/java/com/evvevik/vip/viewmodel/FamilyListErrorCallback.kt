/*
 * Wraps a Throwable as a callback that takes no arguments.
 */
package com.evvevik.vip.viewmodel

class FamilyListErrorCallback(private val error: Throwable) : () -> Unit {
    override fun invoke() {
    }
}
