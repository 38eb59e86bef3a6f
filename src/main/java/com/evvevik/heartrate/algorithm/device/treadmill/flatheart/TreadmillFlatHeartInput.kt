/*
 * Holds one step's heart-rate, speed and incline limits, manual overrides, actuator state and
 * upcoming course for treadmill heart-rate pacing, and checks them before use. validate checks the
 * paired initial settings first, then this step's own fields, and stops at the first failed check
 * with a short code.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

data class TreadmillFlatHeartInput(
    val timeStamp: Double,
    val timeStampExact: Double,
    val physicalTimeStampExact: Double,
    val hr: Double,
    val hrPacketId: Double,
    val speedInput: Double,
    val targetHrZonePercentage: Double,
    val speedMin: Double,
    val speedMax: Double,
    val exerciseMode: Int,
    val inclineMin: Double,
    val inclineMax: Double,
    val userManualSpeed: Boolean,
    val userManualIncline: Boolean,
    val actuatorTargetSpeed: Double?,
    val actuatorSettled: Boolean,
    val platformSpeedRateLimitKmhPerSecond: Double,
    val secondsToSegmentEnd: Double,
    val nextTargetHrZonePercentage: Double?,
    val futureCourse: List<TreadmillFlatHeartCourseSegment>,
    val executionRevision: String = "V47-monotone-command-20261020",
    val passiveObservation: Boolean = false,
    val section: Int = 1,
    val phase: Int = 1,
    val heartSource: String? = null,
    val heartSampleMaximumAgeSeconds: Double? = null,
    val awaitingHeartSample: Boolean = false
) {
    /**
     * require throws IllegalArgumentException, so the first failing check's code reaches the
     * caller.
     */
    fun validate(initial: TreadmillFlatHeartInitial) {
        initial.validate()
        // NaN or infinite limits fail through isFinite; equal minimum and maximum pass, so
        // speedMin = speedMax = 5.0 is accepted; incline may be negative, speed may not.
        require(
            listOf(speedMin, speedMax, inclineMin, inclineMax, targetHrZonePercentage)
                .all { it.isFinite() } &&
                speedMin >= 0.0 && speedMin <= speedMax &&
                inclineMin <= inclineMax &&
                targetHrZonePercentage > 0.0 && targetHrZonePercentage <= 1.0
        ) { "invalidBounds" }
        // Any finite non-negative packet id passes, fractions included.
        require(hrPacketId.isFinite() && hrPacketId >= 0.0) { "invalidPacket" }
        require(
            platformSpeedRateLimitKmhPerSecond.isFinite() &&
                platformSpeedRateLimitKmhPerSecond > 0.0
        ) { "invalidRate" }
        // Positive infinity passes here, because only NaN and negative values are rejected.
        require(secondsToSegmentEnd >= 0.0 && !secondsToSegmentEnd.isNaN()) { "invalidCourse" }
        // A null next target skips the check; a given one must lie in (0, 1], like the current
        // target.
        nextTargetHrZonePercentage?.let {
            require(it.isFinite() && it > 0.0 && it <= 1.0) { "invalidCourse" }
        }
        // Segment checks come last, after every scalar field has passed.
        TreadmillFlatHeartCoursePreview.validateSegments(futureCourse)
    }
}
