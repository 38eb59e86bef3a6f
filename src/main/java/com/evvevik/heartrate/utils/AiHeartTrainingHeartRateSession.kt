/*
 * Keeps process-wide volatile flags that decide whether training heart rate comes from the
 * independent wearable or the sport device. When the wearable disconnects,
 * beginIndependentReconnectWindow opens a window that keeps output on the wearable.
 * completeIndependentReconnectFailure then turns on the sport-device fallback.
 * lockSportDeviceHeartRate overrides both until clear or clearLockOnly. resolve reads these flags
 * on every sample, picks the source and rate, and reports switches by comparing against the source
 * it resolved last time.
 */
package com.evvevik.heartrate.utils

/**
 * 心率训练流中“独立心率仪”与“运动设备心率”的进程内协调（锁定、断开期补连、切源）。
 */
object AiHeartTrainingHeartRateSession {

    /**
     * Window length added to the caller's now, so a call at now = 1_000 sets the deadline to
     * 8_000.
     */
    const val INDEPENDENT_RECONNECT_WINDOW_MS = 7_000L

    /** 锁定后始终使用运动设备心率。 */
    @Volatile
    var lockedSportDeviceHeartRate: Boolean = false
        private set

    /** 独立设备补连失败后启用运动设备心率兜底。 */
    @Volatile
    var sportDeviceFallbackActive: Boolean = false
        private set

    /** 独立心率仪断开后的短暂补连等待，期间输出源仍为独立心率仪。 */
    @Volatile
    var independentReconnectInProgress: Boolean = false
        private set

    @Volatile
    private var independentReconnectDeadlineMs: Long = 0L

    /**
     * Null means no connection event has arrived yet, so isIndependentConnected falls back to the
     * caller's cached value.
     */
    @Volatile
    private var independentConnectionState: Boolean? = null

    /**
     * Source from the previous resolve call, used only to detect switches between sources.
     */
    @Volatile
    private var lastResolvedSource: OutputSource = OutputSource.NONE

    fun onIndependentConnectionChanged(connected: Boolean) {
        independentConnectionState = connected
    }

    fun isIndependentConnected(cachedConnected: Boolean): Boolean {
        return independentConnectionState ?: cachedConnected
    }

    fun lockSportDeviceHeartRate() {
        lockedSportDeviceHeartRate = true
        sportDeviceFallbackActive = false
        cancelIndependentReconnectWindow()
        // Presetting SPORT_DEVICE means the next resolve sees no WEARABLE-to-SPORT_DEVICE change,
        // so locking reports no switch.
        lastResolvedSource = OutputSource.SPORT_DEVICE
    }

    fun activateSportDeviceFallback() {
        // The lock takes priority, so the fallback is never turned on while locked.
        if (lockedSportDeviceHeartRate) return
        sportDeviceFallbackActive = true
        cancelIndependentReconnectWindow()
    }

    fun beginIndependentReconnectWindow(now: Long = System.currentTimeMillis()): Boolean {
        if (lockedSportDeviceHeartRate || sportDeviceFallbackActive) return false
        // A window that is already open is not restarted, so repeated disconnects keep the first
        // deadline.
        if (independentReconnectInProgress) return false
        independentReconnectInProgress = true
        independentReconnectDeadlineMs = now + INDEPENDENT_RECONNECT_WINDOW_MS
        return true
    }

    fun completeIndependentReconnectSuccess() {
        independentReconnectInProgress = false
        independentReconnectDeadlineMs = 0L
    }

    /** @return 是否应在本次失败后激活运动设备兜底 */
    fun completeIndependentReconnectFailure(): Boolean {
        // Only a failure while a window is open turns on the fallback; a failure reported after
        // success or cancel returns false.
        if (!independentReconnectInProgress) return false
        independentReconnectInProgress = false
        independentReconnectDeadlineMs = 0L
        if (lockedSportDeviceHeartRate) return false
        activateSportDeviceFallback()
        return true
    }

    fun cancelIndependentReconnectWindow() {
        independentReconnectInProgress = false
        independentReconnectDeadlineMs = 0L
    }

    fun clear() {
        lockedSportDeviceHeartRate = false
        sportDeviceFallbackActive = false
        independentReconnectInProgress = false
        independentReconnectDeadlineMs = 0L
        independentConnectionState = null
        lastResolvedSource = OutputSource.NONE
    }

    /** 仅解除运动设备锁定，不清除独立连接缓存。 */
    fun clearLockOnly() {
        if (!lockedSportDeviceHeartRate) return
        lockedSportDeviceHeartRate = false
        lastResolvedSource = OutputSource.NONE
    }

    /**
     * 解析输出心率，负责数值与源切换判定。
     */
    fun resolve(
        wearRate: Int,
        sportDeviceRate: Int,
        wearConnected: Boolean,
        sportConnected: Boolean
    ): ResolvedHeartRate {
        val wearableConnected = isIndependentConnected(wearConnected)
        // Priority is lock, then live wearable, then open reconnect window, then fallback with the
        // sport device connected. For example, unlocked, wearable down, no window, fallback on and
        // sport disconnected gives NONE.
        val source = when {
            lockedSportDeviceHeartRate -> OutputSource.SPORT_DEVICE
            wearableConnected -> OutputSource.WEARABLE
            independentReconnectInProgress -> OutputSource.WEARABLE
            sportDeviceFallbackActive && sportConnected -> OutputSource.SPORT_DEVICE
            else -> OutputSource.NONE
        }
        val rate = when (source) {
            // During a reconnect window the source is WEARABLE but the wearable is down, so the
            // rate is 0. Negative readings are also clamped to 0.
            OutputSource.WEARABLE -> if (wearableConnected) wearRate.coerceAtLeast(0) else 0
            OutputSource.SPORT_DEVICE -> if (sportConnected) sportDeviceRate.coerceAtLeast(0) else 0
            OutputSource.NONE -> 0
        }
        val previous = lastResolvedSource
        lastResolvedSource = source
        // Both switch flags require the fallback to be active, so changes caused by the lock never
        // report a switch.
        val switchedToSportDevice = previous == OutputSource.WEARABLE &&
            source == OutputSource.SPORT_DEVICE &&
            sportDeviceFallbackActive
        val switchedToWearable = previous == OutputSource.SPORT_DEVICE &&
            source == OutputSource.WEARABLE &&
            sportDeviceFallbackActive
        if (switchedToWearable) {
            // Returning to the wearable ends the fallback, which lets a later disconnect open a
            // new reconnect window.
            sportDeviceFallbackActive = false
        }
        return ResolvedHeartRate(
            rate = rate,
            source = source,
            switchedToSportDevice = switchedToSportDevice,
            switchedToWearable = switchedToWearable
        )
    }

    /** 是否与运动设备连接结果联动心率相关界面（仅运动设备锁定期间联动）。 */
    fun shouldMirrorSportDeviceConnectionForHeartChrome(): Boolean {
        return lockedSportDeviceHeartRate
    }

    /** 运动设备已接管心率时，禁止再进入独立心率仪连接流程。 */
    fun shouldBlockIndependentHeartConnectEntry(): Boolean {
        return lockedSportDeviceHeartRate || sportDeviceFallbackActive
    }

    enum class OutputSource {
        NONE,
        WEARABLE,
        SPORT_DEVICE
    }

    data class ResolvedHeartRate(
        val rate: Int,
        val source: OutputSource,
        val switchedToSportDevice: Boolean,
        val switchedToWearable: Boolean
    )
}
