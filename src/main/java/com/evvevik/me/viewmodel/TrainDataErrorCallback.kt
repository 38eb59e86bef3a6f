/*
 * Callback that holds an exception and does nothing when invoked.
 */
package com.evvevik.me.viewmodel

class TrainDataErrorCallback(private val exception: Throwable) : () -> Unit {
    override fun invoke() {
    }
}
