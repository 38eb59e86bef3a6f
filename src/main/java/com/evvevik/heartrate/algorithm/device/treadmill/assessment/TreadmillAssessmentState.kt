package com.evvevik.heartrate.algorithm.device.treadmill.assessment

/**
 * 跑步结果计算状态变量
 */
data class TreadmillAssessmentState(
    var initialized: Boolean = false,
    var hrReservePercentage: Int = 0,  // HR reserve percentage
    var hrPhaseMean: MutableList<Double> = mutableListOf(), // Mean heart rate for each phase
    var speedCalculation: MutableList<Double> = mutableListOf(),
    var countDeviceDisconnect: Int = 0,
    var countNoHrError: Int = 0,
    var hrTransitionLog: MutableList<Double> = mutableListOf(),
    var speedOutput: Double = -1.0,
    var inclineOutput: Int = 0,
    var outputHrPhaseMean: List<Double>? = null,
    var outputSpeedCalculation: List<Double>? = null,
    var timeStampPhase: IntArray = IntArray(4),
    var timeStampPhase15Sec: IntArray = IntArray(4),
    var hrMean: Double = 0.0,
    var flagResult: Boolean = false
)
