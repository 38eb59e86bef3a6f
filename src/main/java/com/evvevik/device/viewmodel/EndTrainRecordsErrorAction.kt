/*
 * Holds a caught Throwable and passes it to an error callback when invoked.
 */
package com.evvevik.device.viewmodel

class EndTrainRecordsErrorAction(
    private val error: Function1<Throwable, Unit>,
    private val throwable: Throwable,
) : Function0<Unit> {
    override fun invoke() { error.invoke(throwable) }
}
