/*
 * Holds a throwable as a no-argument callback whose invoke has no body.
 */
package com.evvevik.device.viewmodel

private class DeviceTrainListErrorCallback(
    private val throwable: Throwable
) : () -> Unit {
    override fun invoke() {
    }
}
