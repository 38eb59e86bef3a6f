/*
 * Holds one training course section: timing, speed, resistance, gradient and stroke-rate ranges,
 * target heart rate, and derived duration and voice text.
 */
package com.evvevik.heartrate.bean

/**
 * Only name and targetHeartRate are required; algPhaseId defaults to whatever linkAlgId is passed.
 */
data class AiHeartTrainSection(
    val id: String = "",
    val catalogueId: String = "",
    val name: String,
    val crux: String = "",
    val beginDesc: String = "",
    val enableSkip: Boolean = false,
    val beginTime: Int = 0,
    val endTime: Int = 0,
    val sustainTime: Int = 0,
    val minSpeed: Double = 0.0,
    val maxSpeed: Double = 0.0,
    val minResistance: Int = 0,
    val maxResistance: Int = 0,
    val minGradient: Int = 0,
    val maxGradient: Int = 0,
    val targetHeartRate: Int,
    val targetHeartRatePercent: Double? = null,
    val minStrokeRate: Double = 0.0,
    val maxStrokeRate: Double = 0.0,
    val sort: Int = 0,
    val linkAlgId: Int = 0,
    val algPhaseId: Int = linkAlgId,
    val backgroundVoiceId: String? = null,
    val broadcastEvent: ArrayList<HeartTrainCourseBoardEventResponse> = arrayListOf()
) {
    /**
     * A positive sustainTime wins; otherwise endTime minus beginTime, floored at zero: begin 60,
     * end 30 gives 0.
     */
    val durationSeconds: Int
        get() = sustainTime.takeIf { it > 0 } ?: (endTime - beginTime).coerceAtLeast(0)

    val voiceNotice: String
        get() = beginDesc
}
