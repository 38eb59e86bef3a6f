/*
 * Carries the data for one course entry: time values, min/max bounds for speed, resistance,
 * gradient and stroke rate, a target heart rate, and a list of broadcast events. Every field has a
 * default, so an instance can be built with no arguments.
 */
package com.evvevik.heartrate.bean

data class HeartTrainCourseLinkResponse(
    val id: String = "",
    val courseTemplateId: String = "",
    val userCourseId: String = "",
    val catalogueId: String = "",
    val name: String = "",
    val crux: String = "",
    val beginDesc: String = "",
    val beginTime: Int = 0,
    val endTime: Int = 0,
    val sustainTime: Int = 0,
    val minSpeed: Double = 0.0,
    val maxSpeed: Double = 0.0,
    val minResistance: Int = 0,
    val maxResistance: Int = 0,
    val minGradient: Int = 0,
    val maxGradient: Int = 0,
    val minStrokeRate: Double = 0.0,
    val maxStrokeRate: Double = 0.0,
    val targetHeartRate: Int = 0,
    val targetHeartRatePercent: String = "",
    val sort: Int = 0,
    val displayText: String = "",
    val linkAlgId: Int = 0,
    val broadcastEvent: ArrayList<HeartTrainCourseBoardEventResponse> = ArrayList()
){
    /**
     * Returns linkAlgId unchanged; because it is declared in the body, it is left out of equals,
     * hashCode, copy and toString.
     */
    val algPhaseId: Int get() = this.linkAlgId
}
