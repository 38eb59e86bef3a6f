package com.evvevik.heartrate.algorithm.device.bicycle.deep

internal data class State(
    var Initialized: Boolean = false,
    var TargetGear: Int = 1,
    var IncreasingGear: Int = 1,

    val HrPhaseMean: MutableList<Double> = mutableListOf(),
    val PowerPhase: MutableList<Double> = mutableListOf(),
    val ResistancePhase: MutableList<Int> = mutableListOf(),

    var HrWindow: MutableList<Double>,
    val SteadyHrSamples: MutableList<Double> = mutableListOf(),
    var HrSpikeWindow: MutableList<Double> = mutableListOf(),

    var LastValidHr: Double? = null,
    var PhaseRecorded: Boolean = false,
    var Stage3ReachedTarget: Boolean = false,
    var GearLocked: Boolean = false,
    var TargetRiseInsufficient: Boolean = false,

    var CountDeviceDisconnect: Int = 0,
    var DeviceWasDisconnected: Boolean = false,
    var DevicePauseCount: Int = 0,
    var HrLossCount: Int = 0,

    var ManualReturnHold: Int = 0,
    var ResistanceSettled: Boolean = false,
    var RpmSoftLowCount: Int = 0,
    var RpmSoftHighCount: Int = 0,
    var RpmHardCount: Int = 0
) {
    /**
     * HrWindow starts as transitionWindow zeros rather than empty, so it already holds that many
     * entries before any sample arrives.
     */
    constructor(parameters: BikeDeepAssessmentParametersInfo) : this(
        HrWindow = MutableList(parameters.transitionWindow) { 0.0 }
    )

    /**
     * Clears per-phase tracking only; recorded phase lists, gears, lock flags,
     * CountDeviceDisconnect and HrLossCount carry across phases.
     */
    fun resetPhase(parameters: BikeDeepAssessmentParametersInfo) {
        // Rebuilt rather than cleared, so it is zero-filled at the current transitionWindow size.
        HrWindow = MutableList(parameters.transitionWindow) { 0.0 }
        HrSpikeWindow.clear()
        SteadyHrSamples.clear()
        TargetRiseInsufficient = false
        PhaseRecorded = false
        DevicePauseCount = 0
        DeviceWasDisconnected = false
        LastValidHr = null
        ManualReturnHold = 0
        ResistanceSettled = false
        RpmSoftLowCount = 0
        RpmSoftHighCount = 0
        RpmHardCount = 0
    }
}
