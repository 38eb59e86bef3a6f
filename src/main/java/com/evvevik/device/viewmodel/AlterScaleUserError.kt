/*
 * Binds an error callback to one throwable as a zero-argument action.
 */
package com.evvevik.device.viewmodel

class AlterScaleUserError(
    val error: (Throwable?) -> Unit,
    val throwable: Throwable?
) : () -> Unit {
    override fun invoke() {
        error(throwable)
    }
}
