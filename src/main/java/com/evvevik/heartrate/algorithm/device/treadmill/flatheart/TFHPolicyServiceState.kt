/*
 * Holds the mutable values that the treadmill heart-rate policy reads and writes, with most fields
 * as Double and a few as Boolean. Every field has a default, so a new instance is a fresh starting
 * state. deepCopy builds a separate instance with the same values, so a snapshot can be changed
 * without touching the original.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

class TFHPolicyServiceState {
    var time: Double = 0.0
    var motion: TFHPolicyMotion = TFHPolicyMotion(0.0)
    var lastSetpoint: Double = 0.0
    var lastActualSpeed: Double = 0.0
    var gain: Double = 0.0
    var tauUp: Double = 0.0
    var tauDown: Double = 0.0
    var trust: Double = 0.0
    var completedScores: Double = 0.0
    var fresh: Boolean = false
    var updatedThisTick: Boolean = false
    var pendingAbsoluteUp: Double = 0.0
    var pendingAbsoluteDown: Double = 0.0
    var pendingBpm: Double = 0.0
    var unexpressedBpm: Double = 0.0
    var equilibrium: Double = 0.0
    var probeRiskError: Double = 0.0
    /**
     * NaN means no value yet. Any numeric comparison with NaN is false, so code reading this field
     * must test it with isNaN rather than compare it with a time.
     */
    var settledAt: Double = Double.NaN
    var fastUnexpectedDrift: Double = 0.0
    /**
     * This is the only Boolean that starts true, so a new state begins with the cold flag set.
     */
    var coldActive: Boolean = true
    var coldHighInitial: Boolean = false
    /**
     * Positive infinity is above every finite reading, so a running minimum taken against it
     * adopts the first finite value.
     */
    var coldObservedMinimum: Double = Double.POSITIVE_INFINITY
    var coldInitialTarget: Double = 0.0
    var coldWarmEvidence: Double = 0.0

    var upExposureKmh: Double = 0.0
    var remainingRise: Double = 0.0
    var remainingFall: Double = 0.0

    var courseExecutionActive: Boolean = false
    var courseExecutionStrength: Double = 0.0

    var endpointBiasBpm: Double = 0.0
    var endpointResidualBpm: Double = 0.0
    var endpointConfidence: Double = 0.0
    var endpointUpdatedAt: Double = 0.0

    /**
     * Like settledAt, the feedback and maintenance reference and target fields start as NaN, and a
     * comparison will not show that they are unset.
     */
    var feedbackReference: Double = Double.NaN
    var feedbackTarget: Double = Double.NaN
    var feedbackConfidence: Double = 0.0
    var feedbackQuality: Double = 0.0

    var maintenanceEstimate: Double = Double.NaN
    var maintenanceTarget: Double = Double.NaN
    var maintenanceUpdatedAt: Double = 0.0
    var maintenanceConfidence: Double = 0.0
    var maintenanceGoal: Double = 0.0

    var pursuit: TFHPolicyPursuit? = null
    var pursuitReturnDeliveryFraction: Double = 0.0
    var pursuitReturnCandidates: List<Boolean> = emptyList()
    var pursuitSupport: Double = 0.0
    var pursuitReference: Double = 0.0
    var temporaryLoadKmh: Double = 0.0

    /**
     * Copies each field one by one into a new instance. A field added to the class but left out
     * here keeps its default in the copy, not the source value.
     */
    fun deepCopy(): TFHPolicyServiceState {
        val copy = TFHPolicyServiceState()
        copy.time = time
        // Motion is copied through its own deepCopy rather than shared, so the two states do not
        // hold the same motion object.
        copy.motion = motion.deepCopy()
        copy.lastSetpoint = lastSetpoint
        copy.lastActualSpeed = lastActualSpeed
        copy.gain = gain
        copy.tauUp = tauUp
        copy.tauDown = tauDown
        copy.trust = trust
        copy.completedScores = completedScores
        copy.fresh = fresh
        copy.updatedThisTick = updatedThisTick
        copy.pendingAbsoluteUp = pendingAbsoluteUp
        copy.pendingAbsoluteDown = pendingAbsoluteDown
        copy.pendingBpm = pendingBpm
        copy.unexpressedBpm = unexpressedBpm
        copy.equilibrium = equilibrium
        copy.probeRiskError = probeRiskError
        copy.settledAt = settledAt
        copy.fastUnexpectedDrift = fastUnexpectedDrift
        copy.coldActive = coldActive
        copy.coldHighInitial = coldHighInitial
        copy.coldObservedMinimum = coldObservedMinimum
        copy.coldInitialTarget = coldInitialTarget
        copy.coldWarmEvidence = coldWarmEvidence
        copy.upExposureKmh = upExposureKmh
        copy.remainingRise = remainingRise
        copy.remainingFall = remainingFall
        copy.courseExecutionActive = courseExecutionActive
        copy.courseExecutionStrength = courseExecutionStrength
        copy.endpointBiasBpm = endpointBiasBpm
        copy.endpointResidualBpm = endpointResidualBpm
        copy.endpointConfidence = endpointConfidence
        copy.endpointUpdatedAt = endpointUpdatedAt
        copy.feedbackReference = feedbackReference
        copy.feedbackTarget = feedbackTarget
        copy.feedbackConfidence = feedbackConfidence
        copy.feedbackQuality = feedbackQuality
        copy.maintenanceEstimate = maintenanceEstimate
        copy.maintenanceTarget = maintenanceTarget
        copy.maintenanceUpdatedAt = maintenanceUpdatedAt
        copy.maintenanceConfidence = maintenanceConfidence
        copy.maintenanceGoal = maintenanceGoal
        // A null pursuit stays null. Otherwise the copy holds the object returned by copy().
        copy.pursuit = pursuit?.copy()
        copy.pursuitReturnDeliveryFraction = pursuitReturnDeliveryFraction
        copy.pursuitSupport = pursuitSupport
        copy.pursuitReference = pursuitReference
        copy.temporaryLoadKmh = temporaryLoadKmh
        // toList creates a new list object, so the copy does not hold the same list instance as
        // the source.
        copy.pursuitReturnCandidates = pursuitReturnCandidates.toList()
        return copy
    }
}
