/*
 * Pins one safety mode for the length of a session, so later checks agree even if the user flag
 * changes mid-session. begin resolves and caches the mode on its first call, and end clears it.
 * Calls made outside a session get a fresh resolution that is not cached.
 */
package com.evvevik.common.heartrate.mode

object HeartRateSafetySession {
    private var activeMode: HeartRateSafetyMode? = null

    @Synchronized
    fun begin(): HeartRateSafetyMode {
        return activeMode ?: HeartRateSafetyModeResolver.resolve().also { activeMode = it }
    }

    @Synchronized
    fun currentOrResolve(): HeartRateSafetyMode {
        return activeMode ?: HeartRateSafetyModeResolver.resolve()
    }

    fun isNewProtection(): Boolean = currentOrResolve() == HeartRateSafetyMode.NEW_PROTECTION

    @Synchronized
    fun end() {
        activeMode = null
    }

    internal fun beginForTesting(mode: HeartRateSafetyMode): HeartRateSafetyMode {
        activeMode = activeMode ?: mode
        return requireNotNull(activeMode)
    }
}
