/*
 * A callback that does nothing when invoked, for callers that require a function.
 */
package com.evvevik.player

object ReportDeviceDataSecondNoop : () -> Unit {
  override fun invoke() {}
}
