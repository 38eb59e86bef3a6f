/*
 * Wraps a throwable as a no-argument callback whose invoke does nothing.
 */
package com.evvevik.device.viewmodel

private class ScaleAccountErrorCallback(
    private val throwable: Throwable,
) : () -> Unit {
    override fun invoke() {
        //请求失败
    }
}
