/*
 * Bicycle implementation of the device mapper. buildFacadeInput copies the shared phase, timing
 * and status arguments into a BicycleHeartAssessmentFacadeInput and keeps only the cycling fields
 * of the device snapshot. mapControlOutput turns a facade result into a resistance command, or
 * into null when no command should be sent.
 */
package com.evvevik.heartrate.algorithm.dispose.assessment

import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType

class BicycleHeartAssessmentDeviceMapper : HeartAssessmentDeviceMapper {
    override val deviceType: HeartAlgorithmDeviceType = HeartAlgorithmDeviceType.BICYCLE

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
        return BicycleHeartAssessmentFacadeInput(
            phaseDuration = phaseDuration,
            phase = phase,
            sectionId = sectionId,
            skipWarmUp = skipWarmUp,
            timeStamp = timeStamp,
            heartRate = heartRate,
            snapshot = BicycleHeartAssessmentSnapshot(
                rpm = snapshot.rpm,
                resistanceInput = snapshot.resistanceInput,
                userManual = snapshot.userManualResistance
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

    /**
     * Returns null unless the result asks for control and carries a positive resistance. For
     * example, resistanceOutput 0 or null gives null, and 12 gives targetResistance 12.
     */
    override fun mapControlOutput(result: HeartAssessmentFacadeResult): HeartAssessmentControl? {
        if (!result.shouldOutputControl) return null
        val resistanceOutput = result.resistanceOutput ?: return null
        if (resistanceOutput <= 0) return null
        return HeartAssessmentControl(
            targetResistance = resistanceOutput
        )
    }
}
