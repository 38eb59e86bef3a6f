/*
 * Checks whether a timed control result may still be sent, returning a rejection reason, or null
 * when it may be sent.
 */
package com.evvevik.heartrate.algorithm.dispose.pid

internal object HeartControlResultDeadline {
    const val MAXIMUM_RESULT_AGE_SECONDS = 4.0

    /**
     * 返回控制结果的拒绝原因；结果仍可下发时返回 null。
     */
    fun rejection(
        now: Double,
        inputTime: Double?,
        maximumAge: Double?,
        proposalDeadline: Double?,
        shouldOutputControl: Boolean
    ): String? {
        // The age check runs first for every result. For example, now 10, input 5 and maximum age
        // 4 gives 5 > 4, so the result is expired.
        if (
            inputTime != null &&
            maximumAge != null &&
            now - inputTime > maximumAge
        ) {
            return "result_expired"
        }
        if (!shouldOutputControl) return null
        if (
            now.isFinite() &&
            inputTime != null && inputTime.isFinite() &&
            maximumAge != null && maximumAge.isFinite() &&
            maximumAge > 0 &&
            proposalDeadline != null && proposalDeadline.isFinite()
        ) {
            return if (now > proposalDeadline) {
                "decision_expired_before_dispatch"
            } else {
                null
            }
        }
        // Reached when output is wanted but a time value is missing or non-finite, or the maximum
        // age is not positive.
        return "missing_result_deadline"
    }
}
