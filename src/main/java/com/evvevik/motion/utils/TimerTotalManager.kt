/*
 * Counts elapsed whole seconds upward by reading the wall clock every intervalMs and posting the
 * value to onTick on the main thread. Pausing leaves the Timer running but makes each run return
 * early. pausedOffsetMs keeps the last measured elapsed time, so resume and a later start rebase
 * startTime on it and counting continues. reset zeroes it, so the next start begins at zero.
 */
package com.evvevik.motion.utils

import java.util.Timer
import java.util.TimerTask

class TimerTotalManager(
    private val intervalMs: Long = 200L,
    private val onTick: (seconds: Int) -> Unit
) {

    private var timer: Timer? = null
    private var startTime: Long = 0L
    private var elapsedSeconds: Int = 0
    @Volatile
    private var isPaused: Boolean = false
    private var pausedOffsetMs: Long = 0L

    fun start() {
        // A second start while running is ignored, so only one Timer ever feeds onTick.
        if (timer != null) return
        startTime = System.currentTimeMillis() - pausedOffsetMs
        isPaused = false


        timer = Timer().apply {
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    if (isPaused) return

                    val elapsedMs = System.currentTimeMillis() - startTime
                    // Example: if the last tick measured 5300 ms, resume sets startTime to now
                    // minus 5300, and the next tick again reports 5.
                    pausedOffsetMs = elapsedMs
                    elapsedSeconds = (elapsedMs / 1000).toInt()
                    handler.post {
                        onTick(elapsedSeconds)
                    }

                }
            }, 0L, intervalMs)
        }

    }

    fun pause() {
        if (timer != null && !isPaused) {
            isPaused = true
        }
    }

    fun resume() {
        if (timer != null && isPaused) {
            startTime = System.currentTimeMillis() - pausedOffsetMs
            isPaused = false
        }
    }

    fun stop() {
        timer?.cancel()
        timer = null
        isPaused = false
    }

    fun reset() {
        stop()
        elapsedSeconds = 0
        pausedOffsetMs = 0L
        isPaused = false
    }

    private val handler = android.os.Handler(android.os.Looper.getMainLooper())

    fun getElapsedSeconds() = elapsedSeconds

}
