package com.evvevik.heartrate.algorithm.device.treadmill.assessment

/**
 * 跑步结果计算状态变量
 */
data class TreadmillAssessmentState(
    var Initialized: Boolean = false,
    var HrReservePercentage: Double = 0.0,  // HR reserve percentage
    var HrPhaseMean: MutableList<Double> = mutableListOf(), // Mean heart rate for each phase
    var SpeedCalculation: MutableList<Double> = mutableListOf(),
    var CountDeviceDisconnect: Int = 0,
    var CountNoHrError: Int = 0,
    var HrTransitionLog: MutableList<Double> = mutableListOf(),
    var SpeedOutput: Double = -1.0,
    var InclineOutput: Int = 0,
    var OutputHrPhaseMean: MutableList<Double>? = null,
    var OutputSpeedCalculation: MutableList<Double>? = null,
    var TimeStampPhase: IntArray = IntArray(4),
    var TimeStampPhase15Sec: IntArray = IntArray(4),
    var HrMean: Double = 0.0,
    var flagResult: Boolean = false
)
