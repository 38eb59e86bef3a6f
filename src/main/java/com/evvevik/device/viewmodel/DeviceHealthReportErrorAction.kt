/*
 * Supplies the no-argument callback passed to model.error with each caught failure.
 */
package com.evvevik.device.viewmodel

class DeviceHealthReportErrorAction(private val cause: Throwable) : Function0<Unit> {
    override fun invoke() { }
}
