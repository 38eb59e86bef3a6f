/*
 * Tracks one stretch of time in the background, from start until cancel or termination. The caller
 * polls with the current time. Each stretch yields at most one REMIND and, if a limit is set, a
 * TERMINATE that also resets the window.
 */
package com.evvevik.common.utils

/**
 * 记录跑步机测评应用退后台期间的提醒和超时终止。
 *
 * 退后台 15 秒后提醒一次；设置了 terminateAfterMillis 时，到时后终止。
 */
class TreadmillBackgroundWindow(private val terminateAfterMillis: Long? = null) {

    enum class Action {
        NONE,
        REMIND,
        TERMINATE
    }

    private var enteredAtMillis: Long? = null
    private var reminded = false

    fun start(nowMillis: Long): Boolean {
        // A second start while the window is active keeps the original entry time.
        if (enteredAtMillis != null) return false
        enteredAtMillis = nowMillis
        reminded = false
        return true
    }

    fun poll(nowMillis: Long): Action {
        val enteredAt = enteredAtMillis ?: return Action.NONE
        val elapsed = nowMillis - enteredAt

        val terminateAfter = terminateAfterMillis
        // This is checked before the reminder, so a limit under 15 s terminates without ever
        // reminding.
        if (terminateAfter != null && elapsed >= terminateAfter) {
            cancel()
            return Action.TERMINATE
        }

        if (elapsed >= REMINDER_DELAY_MS && !reminded) {
            reminded = true
            return Action.REMIND
        }

        return Action.NONE
    }

    fun cancel() {
        enteredAtMillis = null
        reminded = false
    }

    companion object {
        const val REMINDER_DELAY_MS = 15_000L
        const val ASSESSMENT_STOP_DELAY_MS = 30_000L
    }
}
