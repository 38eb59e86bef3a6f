/*
 * Allows the coach guide only for a heart rate above 1, a device that supports the AI coach, an
 * age that passes the heart-rate mode check, and no earlier showing.
 */
package com.evvevik.player.recordedheartrate

object RecordedCourseHeartRateCoachGuidePolicy {
    fun shouldShow(
        currentHeartRate: Int,
        sportDeviceSupportsAiHeartRateCoach: Boolean,
        userAge: Int,
        hasShown: Boolean = RecordedCourseHeartRateCoachGuideStorage.hasShown(),
    ): Boolean {
        if (currentHeartRate <= 1 || !sportDeviceSupportsAiHeartRateCoach) return false
        if (!RecordedCourseSmartControlAvailability.isHeartRateModeAgeEligible(userAge)) return false
        return !hasShown
    }
}
