/*
 * Defines a private lambda that takes a Throwable and does nothing with it.
 */
package com.evvevik.device.viewmodel

private val AddScaleUserError = { it: Throwable ->
}
