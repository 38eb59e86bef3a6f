/*
 * Millisecond clock since boot, unaffected by wall-clock changes, for timing.
 */
package com.cc.control

import android.os.SystemClock

internal val elapsedRealtimeClock: () -> Long = { SystemClock.elapsedRealtime() }
