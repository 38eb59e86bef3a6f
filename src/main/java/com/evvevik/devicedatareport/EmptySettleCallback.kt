/*
 * Does nothing when invoked; SettleSuccessAction passes it to showResultDialog as the follow-up
 * callback.
 */
package com.evvevik.devicedatareport

internal object EmptySettleCallback : () -> Unit {
    override fun invoke() = Unit
}
