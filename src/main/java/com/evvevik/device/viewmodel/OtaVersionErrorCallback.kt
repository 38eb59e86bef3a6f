/*
 * No-argument callback that holds a throwable; invoking it does nothing.
 */
package com.evvevik.device.viewmodel

class OtaVersionErrorCallback(private val throwable: Throwable) : () -> Unit {
    override fun invoke(){
    }
}
