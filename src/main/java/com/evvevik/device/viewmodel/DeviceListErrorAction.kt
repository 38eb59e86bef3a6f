/*
 * Wraps a throwable as a no-argument callback whose invoke does nothing.
 */
package com.evvevik.device.viewmodel

class DeviceListErrorAction(private val throwable: Throwable): () -> Unit {

    override fun invoke() {

    }
}
