/*
 * One-at-a-time gate: tryStart returns true only while the gate is unclaimed, and finish releases
 * it.
 */
package com.evvevik.heartrate.utils

class HeartTrainingStartSingleFlight {
    private var running = false

    @Synchronized
    fun tryStart(): Boolean {
        if (running) return false
        running = true
        return true
    }

    @Synchronized
    fun finish() {
        running = false
    }
}
