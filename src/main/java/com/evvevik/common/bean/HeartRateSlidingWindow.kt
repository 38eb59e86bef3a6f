/*
 * Keeps the most recent positive heart-rate samples, at most windowSize of them, dropping the
 * oldest first; average and peak are computed over whatever is held.
 */
package com.evvevik.common.bean

class HeartRateSlidingWindow(windowSizeSeconds: Int) {

    private var windowSize = windowSizeSeconds.coerceAtLeast(1)
    private val samples = ArrayDeque<Int>(windowSize)

    fun resize(windowSizeSeconds: Int) {
        windowSize = windowSizeSeconds.coerceAtLeast(1)
        while (samples.size > windowSize) {
            samples.removeFirst()
        }
    }

    fun clear() {
        samples.clear()
    }

    fun addSample(rate: Int) {
        // A non-positive rate empties the window, so isFull and average restart from scratch after
        // a dropout.
        if (rate <= 0) {
            clear()
            return
        }
        samples.addLast(rate)
        while (samples.size > windowSize) {
            samples.removeFirst()
        }
    }

    fun isFull(): Boolean = samples.size >= windowSize

    fun average(): Float? {
        if (samples.isEmpty()) return null
        return samples.sum().toFloat() / samples.size
    }

    fun peakSample(): Int? {
        if (samples.isEmpty()) return null
        return samples.maxOrNull()
    }
}
