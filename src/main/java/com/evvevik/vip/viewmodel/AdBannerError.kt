/*
 * Wraps a Throwable as a no-argument callback whose invoke body is empty.
 */
package com.evvevik.vip.viewmodel

class AdBannerError(private val error: Throwable) : () -> Unit {
    override fun invoke() {
    }
}
