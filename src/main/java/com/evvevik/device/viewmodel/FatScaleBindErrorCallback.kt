/*
 * Holds an error handler and a throwable, and passes the throwable to the handler when invoked.
 */
package com.evvevik.device.viewmodel

class FatScaleBindErrorCallback(
    private val error: (Throwable?) -> Unit,
    private val throwable: Throwable?
) :
    () -> Unit {
    override fun invoke() =
        error(throwable)
}
