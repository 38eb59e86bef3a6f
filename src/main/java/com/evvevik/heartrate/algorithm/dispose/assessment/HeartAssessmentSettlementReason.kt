/*
 * Lists the reasons an assessment can be settled; each constant's code string is identical to its
 * name.
 */
package com.evvevik.heartrate.algorithm.dispose.assessment

enum class HeartAssessmentSettlementReason(val code: String) {
    HEART_RATE_TOO_HIGH("HEART_RATE_TOO_HIGH"),
    MANUAL_EXIT("MANUAL_EXIT"),
    APP_BACKGROUND("APP_BACKGROUND"),
    DEVICE_DISCONNECTED("DEVICE_DISCONNECTED"),
    SENSOR_DISCONNECTED("SENSOR_DISCONNECTED"),
    METRIC_OUT_OF_ZONE("METRIC_OUT_OF_ZONE"),
}
