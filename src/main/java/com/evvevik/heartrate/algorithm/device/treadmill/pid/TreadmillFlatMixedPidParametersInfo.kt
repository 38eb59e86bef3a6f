/*
 * Collects the numeric and on/off settings for a treadmill PID routine into one immutable data
 * class. Every property has a default, so a caller can build it with no arguments and override
 * single values by name or through copy. The two private tables supply the default rows for the
 * segment lists. Nothing here checks their shape or any range, so callers must keep every row at
 * six entries themselves.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.pid

/**
 * Default speed segments: four rows of six values each. The first values descend 15, 5, 3, 0 and
 * the last row is all zeros. Keep every row at six entries to match the shape stated on segSpeed.
 */
private val DEFAULT_SEG_SPEED = listOf(
    listOf(15.0, 0.5, 0.004, 0.8, 0.0, 0.8),
    listOf(5.0, 0.3, 0.005, 0.4, 0.0, 0.8),
    listOf(3.0, 0.15, 0.008, 0.2, 0.1, 0.0),
    listOf(0.0, 0.0, 0.0, 0.0, 0.0, 0.0)
)

/**
 * Default incline segments have the same shape as the speed table: four rows of six, first values
 * 15, 5, 3, 0, and a final all-zero row. The other columns differ; for example, the fifth value of
 * the third row is 1.0 here but 0.1 for speed.
 */
private val DEFAULT_SEG_INCLINE = listOf(
    listOf(15.0, 0.25, 0.002, 2.0, 0.0, 0.8),
    listOf(5.0, 0.15, 0.003, 1.0, 0.0, 0.8),
    listOf(3.0, 0.1, 0.004, 1.0, 1.0, 0.0),
    listOf(0.0, 0.0, 0.0, 0.0, 0.0, 0.0)
)

/**
 * equals and hashCode cover every constructor property, comparing the nested lists by content, so
 * two default-built instances are equal. copy(deadband = 2.0) changes only that field and still
 * shares the same default segment lists. Incline steps and limits are Int while their speed
 * counterparts are Double, so incline values here are whole numbers only.
 */
data class TreadmillFlatMixedPidParametersInfo(
    val countDuration: Int = 1,
    val controlDuration: Int = 5,
    val PIDPauseDuration: Int = 180,

    val hrDifference: Double = 10.0,
    val notTargetHrDuration: Int = 55,

    val percentage: Double = 0.1,
    val speedLayer: Int = 1,
    val inclineLayer: Int = 2,
    val speedFixChangingStep: Double = 0.5,
    val inclineFixChangingStep: Int = 1,

    val safeSpeedMax: Double = 10.0,
    val highHrDuration: Int = 10,
    val secondHighHrPercentage: Double = 0.85,
    val highHrPercentage: Double = 0.9,
    val recoverHrPercentage: Double = 0.6,
    val emergencyMinIncline: Int = 0,
    val emergencyMinSpeed: Double = 3.0,
    val emergencyDecreaseInclineStep: Int = 18,
    val emergencyDecreaseSpeedStep: Double = 15.0,
    val resetLayerDuration: Int = 10,

    // 速度分段参数，每段六个值
    val segSpeed: List<List<Double>> = DEFAULT_SEG_SPEED,

    // 坡度分段参数，每段六个值
    val segIncline: List<List<Double>> = DEFAULT_SEG_INCLINE,

    val deadband: Double = 1.5,
    val integralDecay: Double = 0.7,
    val kd: Double = 0.01,
    val decScale: Double = 0.8,
    val startBoostError: Double = 10.0,
    val startBoostKp: Double = 0.3,
    val startBoostInclineKp: Double = 0.1,
    val startBoostCount: Int = 2,
    val startBoostDeltaMax: Double = 10.0,
    val startBoostInclineDeltaMax: Int = 3,

    val firstApproachRatio: Double = 0.95,
    val firstApproachHoldTime: Int = 12,
    val firstApproachMinSpeed: Double = 5.0,
    val firstApproachMinIncline: Int = 5,
    val firstApproachExitOvershoot: Double = 1.0,

    val recoverBand: Double = 0.0,
    val recoverBand2: Double = 0.0,
    val recoverBoostFactor: Double = 2.0,
    val recoverBoostFactor2: Double = 3.0,
    val recoverDeltaMax: Double = 1.0,
    val recoverDeltaMax2: Double = 1.5,
    val recoverInclineDeltaMax: Int = 3,
    val recoverInclineDeltaMax2: Int = 5,
    val recoverCooldownTime: Int = 3,

    val stageChangeSpeedFloor: Double = 4.5,
    val stageChangeFloorTime: Int = 60,
    val stageChangeFloorDeltaMax: Double = 1.5,

    val stageCapEnable: Boolean = true,
    val stageCapMaxTargetDelta: Double = 12.0,
    val stageCapMinSpeed: Double = 8.0,
    val stageCapSpeed: Double = 7.0,
    val stageCapSpeedStep: Double = 0.6,
    val stageCapSpeedTime: Int = 15,
    val stageCapHoldTime: Int = 10,
    val stageCapOvershoot: Double = 3.0,
    val stageCapDropBelow: Double = 3.0,

    val fallKickEnable: Boolean = true,
    val fallDropThreshold: Double = 8.0,
    val fallWindow: Int = 60,
    val fallMinError: Double = 2.0,
    val fallKickSpeed: Double = 2.0,
    val fallKickDeltaMax: Double = 0.8,
    val fallKickTime: Int = 12,
    val fallKickExitError: Double = 3.0,
)
