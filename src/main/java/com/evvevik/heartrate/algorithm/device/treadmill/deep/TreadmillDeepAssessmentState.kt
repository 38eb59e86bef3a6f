/*
 * Holds the mutable bookkeeping for one treadmill assessment. It keeps the per-stage results
 * (heart-rate means, percentages, device speeds and angles), per-phase counters and sliding
 * heart-rate windows, and the last commanded speed and incline. The tool replaces the whole object
 * on a start or reset and clears only the per-phase fields at each phase start. As a result, the
 * stage lists gain one entry per recorded stage. The output* fields are copies taken at publish
 * time and stay null until a first publish.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.deep

/**
 * speedOutput starts at -1.0; if no phase rule sets it, the tool's clamp to the device range turns
 * it into the minimum speed.
 */
data class TreadmillDeepAssessmentState(
    var initialized: Boolean = false,
    var hrPhaseMean: MutableList<Double> = ArrayList(),
    var hrPhasePercent: MutableList<Int> = ArrayList(),
    var speedList: MutableList<Double> = ArrayList(),
    var angleList: MutableList<Double> = ArrayList(),
    var speedCalculation: Double = -1.0,
    var countDeviceDisconnect: Int = 0,
    var hrLossCount: Int = 0,
    var devicePauseCount: Int = 0,
    var deviceWasDisconnected: Boolean = false,
    var lastValidHr: Double? = null,
    var inPhase: Boolean = false,

    var hrTransitionLog: MutableList<Double> = ArrayList(),
    var hrSpikeLog: MutableList<Double> = ArrayList(),
    var hrSpikeCount: Int = 0,
    val finalWindowHr: MutableList<Double> = ArrayList(),  // Hr历史记录
    var stage3At85: Boolean = false,       // Stage3首次>=85%开始计时

    var hr85Notified: Boolean = false,  // 是否已经推过85弹窗
    var speedOutput: Double = -1.0,     // 上一次输出的速度（保持输出用）
    var inclineOutput: Int = 0,    // 上一次输出的坡度（保持输出用）
    var manualReturnHold: Int = 0, // 回到 Init 后可手动的单屏计数

    var speedSettled: Boolean = false,     // 速度是否已锁定
    var inclineSettled: Boolean = false,   // 坡度是否已锁定

    // 进程内保存的上一次输出版本
    var outputHrPhaseMean: MutableList<Double>? = null,
    var outputHrPhasePercent: MutableList<Int>? = null,
    var outputSpeedList: MutableList<Double>? = null,
    var outputAngleList: MutableList<Double>? = null,
    var outputSpeedCalculation: Double? = null
)
