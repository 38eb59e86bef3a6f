/*
 * Defines a no-op callback that takes a success flag and ignores it.
 */
package com.evvevik.heartrate.viewmodel

internal val closePhaseCountEmptyCallback = {
    success: Boolean ->
}
