/*
 * Suspends for 200 ms, then sets the device's resumePlay back to true, so it must run inside a
 * coroutine.
 */
package com.evvevik.player.utils

import kotlinx.coroutines.delay

internal suspend fun resumePlayAfterDelay(device: DeviceDispose) {
    delay(200)
    device.resumePlay = true
}
