/*
 * A no-argument callback that holds a Throwable; invoking it does nothing.
 */
package com.evvevik.device.viewmodel

class OtherSportsErrorCallback( private val error: Throwable) : () -> Unit {
    override fun invoke() {

    }
}
