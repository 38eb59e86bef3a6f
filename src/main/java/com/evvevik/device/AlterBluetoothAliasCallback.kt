/*
 * Wraps a throwable as a no-argument callback whose invocation does nothing.
 */
package com.evvevik.device

class AlterBluetoothAliasCallback(private val error: Throwable) : () -> Unit {
    override fun invoke() {
    }

}
