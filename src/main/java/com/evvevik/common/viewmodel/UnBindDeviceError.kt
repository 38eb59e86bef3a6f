/*
 * Defers an error callback, passing the stored throwable when invoked.
 */
package com.evvevik.common.viewmodel

class UnBindDeviceError(private val error:(Throwable)-> Unit, private val throwable:Throwable) : () -> Unit {

    override fun invoke() {
        error(throwable)
    }
}
