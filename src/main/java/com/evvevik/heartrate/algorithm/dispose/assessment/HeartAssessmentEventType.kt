/*
 * Lists the assessment event kinds: cadence warnings, cadence stop, heart-rate loss stop, and
 * completion.
 */
package com.evvevik.heartrate.algorithm.dispose.assessment

enum class HeartAssessmentEventType {
    /**
     * 踏频过低告警。
     */
    CADENCE_LOW_WARN,

    /**
     * 踏频过高告警。
     */
    CADENCE_HIGH_WARN,

    /**
     * 踏频异常导致停止。
     */
    CADENCE_STOP,

    /**
     * 心率丢失导致停止。
     */
    HEART_LOST_STOP,

    /**
     * 本轮评估已经完成。
     */
    FINISHED
}
