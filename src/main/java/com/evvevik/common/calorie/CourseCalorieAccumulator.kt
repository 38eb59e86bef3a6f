/*
 * Turns successive device counter readings into running course totals and derives a calorie total
 * from either the device's own kcal counter or a heart-rate rate. Call markReconnect before the
 * first sample after a reconnect, then pass each sample to accept. The previous sample and the
 * reconnect flag are the only state kept between calls.
 */
package com.evvevik.common.calorie

/** Accumulates per-sample device counters into course totals, handling counter resets after a reconnect. */
class CourseCalorieAccumulator(private val useHeartRate: Boolean) {
    data class Totals(
        val time: Long = 0,
        val distance: Int = 0,
        val count: Int = 0,
        val climb: Int = 0,
        val totalOriginKcal: Double = 0.0,
        val totalHrKcal: Double = 0.0,
        val totalKcal: Double = 0.0,
    )

    data class Sample(
        val timestamp: Long,
        val time: Long,
        val distance: Int,
        val count: Int,
        val climb: Int,
        val kcal: Double,
    )

    var totals = Totals()
        private set

    /**
     * Null until the first sample arrives; that first sample only sets the baseline and adds
     * nothing to the totals.
     */
    private var previous: Sample? = null
    private var reconnect = false

    fun markReconnect() {
        reconnect = true
    }

    fun accept(current: Sample, rate: Double?): Totals {
        val last = previous
        if (last == null) {
            previous = current
            return totals
        }

        val positiveElapsed = current.timestamp / 1_000 - last.timestamp / 1_000
        // Samples are dropped, leaving the baseline and the reconnect flag unchanged, when the
        // timestamp has not moved forward once divided by 1000, or when the time counter fell but
        // still exceeds that elapsed value.
        if (positiveElapsed <= 0 || (current.time < last.time && current.time > positiveElapsed)) {
            return totals
        }

        val detectedReset = current.time < last.time ||
            current.distance < last.distance ||
            current.kcal < last.kcal
        // A reset needs all three conditions. For example, with last.time 100, current.time 5 and
        // elapsed 6 after markReconnect, every counter is added raw, so a distance of 250 adds 250
        // rather than the 50 gained since 200.
        val reset = reconnect && detectedReset && current.time <= positiveElapsed
        fun delta(value: Long, previousValue: Long) =
            if (reset || value < previousValue) value else value - previousValue

        val originIncrement = if (reset || current.kcal < last.kcal) current.kcal else current.kcal - last.kcal
        val timeIncrement = delta(current.time, last.time)
        // A null, non-finite or negative rate contributes 0 heart-rate kcal for the interval.
        val rawRate = rate?.takeIf { it.isFinite() && it >= 0.0 }
        val hrIncrement = if (useHeartRate) (rawRate ?: 0.0) * timeIncrement else 0.0
        totals = Totals(
            time = totals.time + timeIncrement,
            distance = totals.distance + delta(current.distance.toLong(), last.distance.toLong()).toInt(),
            count = totals.count + delta(current.count.toLong(), last.count.toLong()).toInt(),
            climb = totals.climb + delta(current.climb.toLong(), last.climb.toLong()).toInt(),
            totalOriginKcal = totals.totalOriginKcal + originIncrement,
            totalHrKcal = totals.totalHrKcal + hrIncrement,
        ).let {
            // totalKcal mirrors whichever source the constructor flag selects.
            it.copy(totalKcal = if (useHeartRate) it.totalHrKcal else it.totalOriginKcal)
        }
        previous = current
        // The flag is cleared only after an accepted sample, so a dropped sample leaves it
        // pending.
        reconnect = false
        return totals
    }
}
