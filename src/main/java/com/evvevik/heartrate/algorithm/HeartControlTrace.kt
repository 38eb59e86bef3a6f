/*
 * Writes debug trace lines tagged with the owner, a per-instance hex id and the current thread
 * name. state logs only when the value changes, reporting the previous state and how long it
 * lasted in milliseconds. On the first change the previous state is null and the duration counts
 * from construction.
 */
package com.evvevik.heartrate.algorithm

import com.v.log.util.logD

internal class HeartControlTrace(private val owner: String) {
    private val id = Integer.toHexString(System.identityHashCode(this))
    private var lastState: String? = null
    private var stateSinceNanos = System.nanoTime()

    fun state(value: String, details: String = "") {
        if (lastState == value) return
        val now = System.nanoTime()
        event(
            name = "gate",
            details = "previous=$lastState state=$value previousStateMs=${(now - stateSinceNanos) / 1_000_000L} $details"
        )
        lastState = value
        stateSinceNanos = now
    }

    fun event(name: String, details: String = "") {
        logD(
            "[HeartControlTrace] owner=$owner trace=$id event=$name " +
                "thread=${Thread.currentThread().name} $details",
            "HeartAlgorithm",
            false,
            false,
            false,
            false,
            "HeartAlgorithm"
        )
    }
}
