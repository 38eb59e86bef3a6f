/*
 * Empty no-argument lambda; calling it does nothing at all.
 */
package com.evvevik.device

val DeviceSearchScanDoneCallback: () -> Unit = { }
