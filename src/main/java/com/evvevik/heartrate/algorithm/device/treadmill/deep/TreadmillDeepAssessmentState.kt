package com.evvevik.heartrate.algorithm.device.treadmill.deep

/**
 * Mutable assessment state. As a data class, copy() is shallow, so copies share the same lists and
 * a change made through one shows in the other. The Output* fields default to null, meaning no
 * output has been saved yet.
 */
data class TreadmillDeepAssessmentState(
    var Initialized: Boolean = false,
    var HrPhaseMean: MutableList<Double> = ArrayList(),
    var HrPhasePercent: MutableList<Int> = ArrayList(),
    var SpeedList: MutableList<Double> = ArrayList(),
    var AngleList: MutableList<Double> = ArrayList(),
    var SpeedCalculation: Double = -1.0,
    var CountDeviceDisconnect: Int = 0,
    var HrLossCount: Int = 0,
    var DevicePauseCount: Int = 0,
    var DeviceWasDisconnected: Boolean = false,
    var LastValidHr: Double? = null,
    var InPhase: Boolean = false,

    var HrTransitionLog: MutableList<Double> = ArrayList(),
    var HrSpikeLog: MutableList<Double> = ArrayList(),
    var HrSpikeCount: Int = 0,
    val FinalWindowHr: MutableList<Double> = ArrayList(),  // Hr历史记录
    var Stage3At85: Boolean = false,       // Stage3首次>=85%开始计时

    var Hr85Notified: Boolean = false,  // 是否已经推过85弹窗
    var SpeedOutput: Double = -1.0,     // 上一次输出的速度（保持输出用）
    var InclineOutput: Int = 0,    // 上一次输出的坡度（保持输出用）
    var ManualReturnHold: Int = 0, // 回到 Init 后可手动的单屏计数

    var SpeedSettled: Boolean = false,     // 速度是否已锁定
    var InclineSettled: Boolean = false,   // 坡度是否已锁定

    // 进程内保存的上一次输出版本
    var OutputHrPhaseMean: MutableList<Double>? = null,
    var OutputHrPhasePercent: MutableList<Int>? = null,
    var OutputSpeedList: MutableList<Double>? = null,
    var OutputAngleList: MutableList<Double>? = null,
    var OutputSpeedCalculation: Double? = null
)
