/*
 * Lets only one config fetch run at a time. A version request or a force refresh moves the state
 * to FETCHING only when it is not already fetching, and returns true when the caller should start
 * the fetch. While fetching, the caller reports progress and asks whether a newer server version
 * still has to be pulled. It then ends with an idle or a failure state. The state-changing methods
 * are synchronized on the instance, so the check of the state and the switch to FETCHING happen
 * together.
 */
package com.evvevik.common.config

import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

class ConfigCenterSyncTracker {

    private val state = AtomicReference(ConfigCenterState.IDLE)
    private val latestObservedServerVersion = AtomicLong(0L)

    @Volatile
    private var forceRefreshRequested: Boolean = false

    fun currentState(): ConfigCenterState = state.get()

    @Synchronized
    fun reset() {
        forceRefreshRequested = false
        latestObservedServerVersion.set(0L)
        state.set(ConfigCenterState.IDLE)
    }

    @Synchronized
    fun requestSyncForVersion(serverVersion: Long, localVersion: Long): Boolean {
        // A server version no newer than the local one, such as 5 against 5, starts nothing and
        // leaves the state unchanged.
        if (serverVersion <= localVersion) {
            return false
        }
        latestObservedServerVersion.set(maxOf(latestObservedServerVersion.get(), serverVersion))
        return startIfIdleLocked()
    }

    @Synchronized
    fun requestForceRefresh(): Boolean {
        forceRefreshRequested = true
        return startIfIdleLocked()
    }

    @Synchronized
    fun shouldContinue(localVersion: Long): Boolean {
        // Example: after server version 9 is seen with local at 7, this stays true until progress
        // reaches 9.
        return latestObservedServerVersion.get() > localVersion
    }

    @Synchronized
    fun markSyncProgress(localVersion: Long) {
        forceRefreshRequested = false
        if (localVersion > latestObservedServerVersion.get()) {
            latestObservedServerVersion.set(localVersion)
        }
    }

    @Synchronized
    fun finishIdle() {
        forceRefreshRequested = false
        state.set(ConfigCenterState.IDLE)
    }

    @Synchronized
    fun finishFailure(nextState: ConfigCenterState) {
        forceRefreshRequested = false
        state.set(nextState)
    }

    // Caller must hold the lock; returns true only when a new fetch was started.
    private fun startIfIdleLocked(): Boolean {
        if (state.get() == ConfigCenterState.FETCHING) {
            return false
        }
        state.set(ConfigCenterState.FETCHING)
        return true
    }
}
