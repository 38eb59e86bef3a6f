/*
 * Adapts the generic heart assessment engine to a treadmill in both directions. buildFacadeInput
 * copies its phase, timing, heart-rate and flag arguments unchanged into a
 * TreadmillHeartAssessmentFacadeInput. mapControlOutput turns a facade result into a
 * HeartAssessmentControl, or null when there is nothing usable to send.
 */
package com.evvevik.heartrate.algorithm.dispose.assessment

import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType

class TreadmillHeartAssessmentDeviceMapper : HeartAssessmentDeviceMapper {
    override val deviceType: HeartAlgorithmDeviceType = HeartAlgorithmDeviceType.TREADMILL

    override fun buildFacadeInput(
        phaseDuration: Int,
        phase: Int,
        sectionId: String,
        skipWarmUp: Int,
        timeStamp: Int,
        deviceConnectionError: Boolean,
        pauseDuration: Int,
        heartRate: Double,
        userStop: Boolean,
        phaseStatus: Boolean,
        extendPhasePeriod: Boolean,
        extendPhaseStatus: Boolean,
        finalPhase: Boolean,
        snapshot: HeartAssessmentDeviceSnapshot
    ): HeartAssessmentFacadeInput {
        // Only inclineInput, speedInput, userManualIncline and userManualSpeed are read from the
        // snapshot.
        return TreadmillHeartAssessmentFacadeInput(
            phaseDuration = phaseDuration,
            phase = phase,
            sectionId = sectionId,
            skipWarmUp = skipWarmUp,
            timeStamp = timeStamp,
            heartRate = heartRate,
            snapshot = TreadmillHeartAssessmentSnapshot(
                inclineInput = snapshot.inclineInput,
                speedInput = snapshot.speedInput,
                userManualIncline = snapshot.userManualIncline,
                userManualSpeed = snapshot.userManualSpeed
            ),
            deviceConnectionError = deviceConnectionError,
            pauseDuration = pauseDuration,
            userStop = userStop,
            phaseStatus = phaseStatus,
            extendPhasePeriod = extendPhasePeriod,
            extendPhaseStatus = extendPhaseStatus,
            finalPhase = finalPhase
        )
    }

    override fun mapControlOutput(result: HeartAssessmentFacadeResult): HeartAssessmentControl? {
        // Nothing is emitted when the result does not ask for control output, whatever speed or
        // incline it carries.
        if (!result.shouldOutputControl) return null
        // A missing speed, or one of 0.0 or below, becomes null; 5.5 passes through unchanged.
        val speedKph = result.speedOutput?.takeIf { it > 0.0 }
        // Incline treats 0 as valid, so 0 passes through, while a missing or negative value such
        // as -1 becomes null.
        val inclineLevel = result.inclineOutput?.takeIf { it >= 0 }
        // If both values were filtered out the control would be empty, so null is returned;
        // otherwise one of its two fields may still be null.
        if (speedKph == null && inclineLevel == null) return null
        return HeartAssessmentControl(
            targetSpeed = speedKph,
            targetIncline = inclineLevel
        )
    }
}
