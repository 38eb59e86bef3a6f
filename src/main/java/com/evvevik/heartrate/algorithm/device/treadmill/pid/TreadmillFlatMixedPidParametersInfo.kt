package com.evvevik.heartrate.algorithm.device.treadmill.pid

/**
 * Default speed segments: four rows of six values each. The first values descend 15, 5, 3, 0 and
 * the last row is all zeros. Keep every row at six entries to match the shape stated on SegSpeed.
 */
private val DEFAULT_SEG_SPEED = listOf(
    listOf(15.0, 0.5, 0.004, 0.8, 0.0, 0.8),
    listOf(5.0, 0.3, 0.005, 0.4, 0.0, 0.8),
    listOf(3.0, 0.15, 0.008, 0.2, 0.1, 0.0),
    listOf(0.0, 0.0, 0.0, 0.0, 0.0, 0.0)
)

/**
 * This table has the same four-row, six-value shape and the same first values 15, 5, 3, 0 as the
 * speed table. Only the other columns differ.
 */
private val DEFAULT_SEG_INCLINE = listOf(
    listOf(15.0, 0.25, 0.002, 2.0, 0.0, 0.8),
    listOf(5.0, 0.15, 0.003, 1.0, 0.0, 0.8),
    listOf(3.0, 0.1, 0.004, 1.0, 1.0, 0.0),
    listOf(0.0, 0.0, 0.0, 0.0, 0.0, 0.0)
)

/**
 * Every field has a default, so the no-argument constructor yields a full parameter set and copy()
 * can override single values. Instances that keep the default segment tables share these two
 * read-only lists.
 */
data class TreadmillFlatMixedPidParametersInfo(
    val CountDuration: Int = 1,
    val ControlDuration: Int = 5,
    val PIDPauseDuration: Int = 180,

    val HrDifference: Double = 10.0,
    val NotTargetHrDuration: Int = 55,

    val Percentage: Double = 0.1,
    val SpeedLayer: Int = 1,
    val InclineLayer: Int = 2,
    val SpeedFixChangingStep: Double = 0.5,
    val InclineFixChangingStep: Int = 1,

    val SafeSpeedMax: Double = 10.0,
    val HighHrDuration: Int = 10,
    val SecondHighHrPercentage: Double = 0.85,
    val HighHrPercentage: Double = 0.9,
    val RecoverHrPercentage: Double = 0.6,
    val EmergencyMinIncline: Int = 0,
    val EmergencyMinSpeed: Double = 3.0,
    val EmergencyDecreaseInclineStep: Int = 18,
    val EmergencyDecreaseSpeedStep: Double = 15.0,
    val ResetLayerDuration: Int = 10,

    // 速度分段参数，每段六个值
    val SegSpeed: List<List<Double>> = DEFAULT_SEG_SPEED,

    // 坡度分段参数，每段六个值
    val SegIncline: List<List<Double>> = DEFAULT_SEG_INCLINE,

    val Deadband: Double = 1.5,
    val IntegralDecay: Double = 0.7,
    val Kd: Double = 0.01,
    val DecScale: Double = 0.8,
    val StartBoostError: Double = 10.0,
    val StartBoostKp: Double = 0.3,
    val StartBoostInclineKp: Double = 0.1,
    val StartBoostCount: Int = 2,
    val StartBoostDeltaMax: Double = 10.0,
    val StartBoostInclineDeltaMax: Int = 3,

    val FirstApproachRatio: Double = 0.95,
    val FirstApproachHoldTime: Int = 12,
    val FirstApproachMinSpeed: Double = 5.0,
    val FirstApproachMinIncline: Int = 5,
    val FirstApproachExitOvershoot: Double = 1.0,

    val RecoverBand: Double = 0.0,
    val RecoverBand2: Double = 0.0,
    val RecoverBoostFactor: Double = 2.0,
    val RecoverBoostFactor2: Double = 3.0,
    val RecoverDeltaMax: Double = 1.0,
    val RecoverDeltaMax2: Double = 1.5,
    val RecoverInclineDeltaMax: Int = 3,
    val RecoverInclineDeltaMax2: Int = 5,
    val RecoverCooldownTime: Int = 3,

    val StageChangeSpeedFloor: Double = 4.5,
    val StageChangeFloorTime: Int = 60,
    val StageChangeFloorDeltaMax: Double = 1.5,

    val StageCapEnable: Boolean = true,
    val StageCapMaxTargetDelta: Double = 12.0,
    val StageCapMinSpeed: Double = 8.0,
    val StageCapSpeed: Double = 7.0,
    val StageCapSpeedStep: Double = 0.6,
    val StageCapSpeedTime: Int = 15,
    val StageCapHoldTime: Int = 10,
    val StageCapOvershoot: Double = 3.0,
    val StageCapDropBelow: Double = 3.0,

    val FallKickEnable: Boolean = true,
    val FallDropThreshold: Double = 8.0,
    val FallWindow: Int = 60,
    val FallMinError: Double = 2.0,
    val FallKickSpeed: Double = 2.0,
    val FallKickDeltaMax: Double = 0.8,
    val FallKickTime: Int = 12,
    val FallKickExitError: Double = 3.0,
)
