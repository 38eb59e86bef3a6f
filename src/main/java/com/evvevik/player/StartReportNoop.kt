/*
 * Does nothing when invoked, for places where a no-argument callback is required.
 */
package com.evvevik.player

object StartReportNoop : () -> Unit {
  override fun invoke() {}
}
