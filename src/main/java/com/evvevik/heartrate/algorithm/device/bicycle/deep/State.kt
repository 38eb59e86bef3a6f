/*
 * Holds the mutable tracking state for one assessment run: gear numbers, lists of recorded
 * per-phase values, heart-rate sample windows, status flags and counters. The parameters-based
 * constructor builds a fresh instance, and resetPhase restarts the per-phase windows and counters
 * between phases while the recorded lists persist.
 */
package com.evvevik.heartrate.algorithm.device.bicycle.deep

/**
 * Only hrWindow has no default value, so the primary constructor requires it, and the parameters
 * constructor derives it from transitionWindow.
 */
internal data class State(
    var initialized: Boolean = false,
    var targetGear: Int = 1,
    var increasingGear: Int = 1,

    val hrPhaseMean: MutableList<Double> = mutableListOf(),
    val powerPhase: MutableList<Double> = mutableListOf(),
    val resistancePhase: MutableList<Int> = mutableListOf(),

    var hrWindow: MutableList<Double>,
    val steadyHrSamples: MutableList<Double> = mutableListOf(),
    var hrSpikeWindow: MutableList<Double> = mutableListOf(),

    var lastValidHr: Double? = null,
    var phaseRecorded: Boolean = false,
    var stage3ReachedTarget: Boolean = false,
    var gearLocked: Boolean = false,
    var targetRiseInsufficient: Boolean = false,

    var countDeviceDisconnect: Int = 0,
    var deviceWasDisconnected: Boolean = false,
    var devicePauseCount: Int = 0,
    var hrLossCount: Int = 0,

    var manualReturnHold: Int = 0,
    var resistanceSettled: Boolean = false,
    var rpmSoftLowCount: Int = 0,
    var rpmSoftHighCount: Int = 0,
    var rpmHardCount: Int = 0
) {
    /**
     * hrWindow starts as transitionWindow zeros rather than empty, so it already holds that many
     * entries before any sample arrives.
     */
    constructor(parameters: BikeDeepAssessmentParametersInfo) : this(
        hrWindow = MutableList(parameters.transitionWindow) { 0.0 }
    )

    /**
     * Clears per-phase tracking only; recorded phase lists, gears, lock flags,
     * countDeviceDisconnect and hrLossCount carry across phases.
     */
    fun resetPhase(parameters: BikeDeepAssessmentParametersInfo) {
        // The window is replaced with a new list rather than cleared, so it starts the phase
        // padded to the same length as at construction.
        hrWindow = MutableList(parameters.transitionWindow) { 0.0 }
        hrSpikeWindow.clear()
        steadyHrSamples.clear()
        targetRiseInsufficient = false
        phaseRecorded = false
        devicePauseCount = 0
        deviceWasDisconnected = false
        // Null here means no valid heart rate has been kept yet in the new phase.
        lastValidHr = null
        manualReturnHold = 0
        resistanceSettled = false
        rpmSoftLowCount = 0
        rpmSoftHighCount = 0
        rpmHardCount = 0
    }
}
