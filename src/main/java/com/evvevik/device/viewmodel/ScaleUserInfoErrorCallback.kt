/*
 * Callback that holds a throwable but does nothing when invoked.
 */
package com.evvevik.device.viewmodel

internal class ScaleUserInfoErrorCallback(
    private val error: Throwable
) : () -> Unit {
    override fun invoke() {
    }
}
