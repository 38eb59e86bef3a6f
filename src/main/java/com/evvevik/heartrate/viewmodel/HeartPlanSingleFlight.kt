/*
 * A flag lets one caller hold the slot until release, and tryAcquire reports whether it succeeded.
 */
package com.evvevik.heartrate.viewmodel

/** 单次占用标记：已占用时 tryAcquire 返回 false，release 后可再次获取。 */
internal class HeartPlanSingleFlight {
    private var inFlight = false

    fun tryAcquire(): Boolean {
        if (inFlight) return false
        inFlight = true
        return true
    }

    fun release() {
        inFlight = false
    }
}
