/*
 * Holds the caught throwable as a no-argument callback handed to the error handler.
 */
package com.evvevik.common.viewmodel

internal class DrinkTakeErrorCallback(
    private val throwable: Throwable
) : () -> Unit {

    override fun invoke() {
    }
}
