/*
 * This failure callback always reports false and ignores the throwable.
 */
package com.evvevik.me.viewmodel

class HeartTabShowFailure(private val throwable: Throwable, private val success: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        success(false)
    }
}
