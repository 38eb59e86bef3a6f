/*
 * A function object with no arguments that keeps the Throwable it was built with.
 */
package com.evvevik.device.viewmodel

class OtaLogErrorCallback(private val throwable: Throwable) : () -> Unit {
    override fun invoke() {
    }
}
