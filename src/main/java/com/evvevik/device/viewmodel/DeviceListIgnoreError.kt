/*
 * A single shared throwable handler whose invoke discards every error it receives.
 */
package com.evvevik.device.viewmodel

internal object DeviceListIgnoreError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
    }
}
