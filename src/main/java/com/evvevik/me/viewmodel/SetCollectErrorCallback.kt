/*
 * Error callback holding a throwable; invoking it does nothing.
 */
package com.evvevik.me.viewmodel

//errorCallback
class SetCollectErrorCallback(
    private val throwable: Throwable
) : () -> Unit {
    override fun invoke() {

    }
}
