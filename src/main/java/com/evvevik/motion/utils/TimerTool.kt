/*
 * Counts down whole seconds from totalSeconds, reporting each value through onTick and calling
 * onFinish once the count passes zero. A java.util.Timer fires every intervalMillis, but each run
 * posts to a main-looper Handler, so currentSeconds changes and callbacks run only on the main
 * thread. pause cancels the Timer but keeps currentSeconds, and resume restarts from that value.
 */
package com.evvevik.motion.utils

import android.os.Handler
import android.os.Looper
import java.util.Timer
import java.util.TimerTask

class TimerTool(
    private val totalSeconds: Int,
    private val onTick: (Int) -> Unit,
    private val onFinish: () -> Unit,
    private val intervalMillis: Long = 1000
) {
    private var timer: Timer? = null
    private var currentSeconds = totalSeconds
    private val mainHandler = Handler(Looper.getMainLooper())

    fun start() {
        cancel()
        currentSeconds = totalSeconds
        onTick(currentSeconds)
        scheduleTask()
    }

    fun pause() = cancel()


    fun resume() {
        if (timer == null && currentSeconds > 0) {
            startFrom(currentSeconds)
        }
    }

    fun cancel() {
        timer?.cancel()
        timer?.purge()
        timer = null
    }

    private fun startFrom(seconds: Int) {
        cancel()
        currentSeconds = seconds
        onTick(currentSeconds)
        scheduleTask()
    }

    private fun scheduleTask() {
        timer = Timer()
        val task = object : TimerTask() {
            override fun run() {
                mainHandler.post {
                    // With totalSeconds 3, start reports 3, later ticks report 2, 1 and 0, and the
                    // fourth tick reaches -1 and calls onFinish.
                    currentSeconds--
                    if (currentSeconds >= 0) {
                        onTick(currentSeconds)
                    } else {
                        // stops only this TimerTask; the Timer itself stays set
                        cancel()
                        onFinish()
                    }
                }
            }
        }
        // The first run waits one interval, so the value start already reported is not repeated at
        // once.
        timer?.schedule(task, intervalMillis, intervalMillis)
    }

    fun isRunning() = timer != null
}
