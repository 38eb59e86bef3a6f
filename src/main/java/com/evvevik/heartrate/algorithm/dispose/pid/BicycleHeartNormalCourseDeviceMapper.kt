package com.evvevik.heartrate.algorithm.dispose.pid

import com.cc.control.bean.DeviceTrainBO
import com.evvevik.common.bean.DeviceDetailBean
import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType
import com.evvevik.heartrate.bean.AiHeartTrainSection
import dispose.pid.BicycleHeartNormalCourseFacadeInput
import dispose.pid.BicycleHeartNormalCourseSnapshot
import dispose.pid.HeartNormalCourseAlgorithmResult
import dispose.pid.HeartNormalCourseFacadeInput
import kotlin.math.roundToInt

/**
 * Bicycle normal-course device mapper.
 *
 * Bicycle control fields are resistance (drag).
 * This mapper encapsulates bicycle-specific rules for mapping and control semantics in the normal-course chain.
 */
internal class BicycleHeartNormalCourseDeviceMapper : HeartNormalCourseDeviceMapper {

    override val deviceType: HeartAlgorithmDeviceType = HeartAlgorithmDeviceType.BICYCLE
    /**
     * A value of -1 means no value yet. resetRuntimeState restores all these fields together.
     */
    private var lastSentResistance: Int = -1
    private var ignoreNextResistanceEcho = false
    private var lastAutoResistanceCommandMillis: Long = 0L
    private var lastAutoTargetResistance: Int = -1
    private var awaitingRecoveryAutoEcho: Boolean = false
    private var lastHandledManualDrag: Int = -1

    override fun supportsManualCooldown(deviceDetail: DeviceDetailBean?): Boolean {
        // Manual cooldown is supported only for protocol 107. A null detail yields false.
        return deviceDetail?.communicationProtocol == 107
    }

    override fun resetRuntimeState() {
        lastSentResistance = -1
        ignoreNextResistanceEcho = false
        lastAutoResistanceCommandMillis = 0L
        lastAutoTargetResistance = -1
        awaitingRecoveryAutoEcho = false
        lastHandledManualDrag = -1
    }

    /**
     * Map bicycle facade input.
     *
     * Key semantics:
     * - If `recommendedCadenceMin/Max` is null, fall back to the section's stroke rate values.
     */
    override fun buildFacadeInput(
        bean: DeviceTrainBO,
        section: AiHeartTrainSection,
        sectionIndex: Int,
        algorithmTimeStamp: Int,
        currentHeartRate: Int,
        targetHrZonePercentage: Double,
        manualCooldownActive: Boolean,
        pauseDuration: Int,
        hrBeforePause: Double,
        recommendedCadenceMin: Int?,
        recommendedCadenceMax: Int?,
        treadmillExerciseModeOverride: Int?
    ): HeartNormalCourseFacadeInput {
        val phaseIdFromLinkAlg = section.linkAlgId.takeIf { it > 0 }
        // Prefer linkAlgId, then algPhaseId, counting only positive ids; otherwise use the 1-based
        // section index, e.g. index 2 with both ids 0 gives phase 3.
        val phaseId = phaseIdFromLinkAlg ?: section.algPhaseId.takeIf { it > 0 } ?: (sectionIndex + 1)
        return BicycleHeartNormalCourseFacadeInput(
            phase = phaseId,
            sectionId = section.id,
            timeStamp = algorithmTimeStamp,
            heartRate = currentHeartRate,
            snapshot = BicycleHeartNormalCourseSnapshot(
                rpm = bean.spm,
                resistanceInput = bean.drag,
                rpmMinInput = recommendedCadenceMin ?: section.minStrokeRate.roundToInt(),
                rpmMaxInput = recommendedCadenceMax ?: section.maxStrokeRate.roundToInt(),
                userManual = manualCooldownActive
            ),
            targetHrZonePercentage = targetHrZonePercentage,
            resistanceMin = section.minResistance,
            resistanceMax = section.maxResistance,
            rpmMinClass = section.minStrokeRate.roundToInt(),
            rpmMaxClass = section.maxStrokeRate.roundToInt()
        )
    }

    override fun mapControlOutput(
        bean: DeviceTrainBO,
        result: HeartNormalCourseAlgorithmResult,
        shouldSuspendControl: Boolean,
        aiControlled: Boolean
    ): HeartNormalCourseDeviceControlOutput {
        val shouldControl = !shouldSuspendControl && aiControlled && result.shouldOutputControl
        // Output is dropped when control is suspended, not AI-controlled, or non-positive. The
        // direction below still uses the raw target.
        val resistanceOutput = result.resistanceOutput?.takeIf { shouldControl && it > 0 }
        val direction = resolveResistanceAdjustDirection(
            currentResistance = bean.drag,
            targetResistance = result.resistanceOutput
        )
        return HeartNormalCourseDeviceControlOutput(
            targetResistance = resistanceOutput,
            resistanceAdjustDirection = direction
        )
    }

    override fun shouldTreatAsAutoEcho(
        bean: DeviceTrainBO,
        now: Long
    ): Boolean {
        val currentResistance = bean.drag
        if (currentResistance <= 0 || lastSentResistance <= 0 || !ignoreNextResistanceEcho) {
            return false
        }
        // A matching echo ends recovery only if it equals the last auto target.
        if (currentResistance == lastSentResistance) {
            // Echo matches the sent target: consume it and leave the recovery state if it matches the auto target.
            ignoreNextResistanceEcho = false
            if (awaitingRecoveryAutoEcho && currentResistance == lastAutoTargetResistance) {
                awaitingRecoveryAutoEcho = false
            }
            return false
        }
        // A mismatching value within 8 s of the auto command counts as echo. For example, if 10 is
        // sent at 0 ms, drag 8 at 5000 ms returns true, while drag 8 at 9000 ms clears the
        // expectation and returns false.
        if (now - lastAutoResistanceCommandMillis <= AUTO_RESISTANCE_ECHO_WINDOW_MILLIS) {
            // Still inside the auto-command window: treat mismatching values as auto echo.
            return true
        }
        ignoreNextResistanceEcho = false
        return false
    }

    override fun shouldAllowManualResistanceTrigger(bean: DeviceTrainBO): Boolean {
        // During recovery every manual trigger is blocked until syncRecoveryAutoEcho or a matching
        // echo clears the state.
        if (awaitingRecoveryAutoEcho) {
            return false
        }
        // For bicycle, only trigger on changes of user-dragged resistance.
        // Block: sourceOfDrag 0/5.
        if (!bean.dragSource.isManualSource() || bean.drag <= 0) {
            return false
        }
        // Same drag does not trigger again; resets when resistance value changes.
        if (bean.drag == lastHandledManualDrag) {
            return false
        }
        lastHandledManualDrag = bean.drag
        return true
    }

    override fun onManualCooldownTriggered(bean: DeviceTrainBO, now: Long) {
        if (bean.drag > 0) {
            lastSentResistance = bean.drag
            // Mark current manual drag as consumed to avoid repeated same-value triggers.
            lastHandledManualDrag = bean.drag
        }
    }

    override fun onAutoControlApplied(targetResistance: Int?, now: Long) {
        // A repeated identical target does not restart the echo window. This includes a value
        // equal to the last manual drag recorded by onManualCooldownTriggered.
        if (targetResistance != null && targetResistance > 0 && targetResistance != lastSentResistance) {
            lastSentResistance = targetResistance
            // Ignore the next echo of this auto command to avoid a self-triggered manual->cooldown loop.
            ignoreNextResistanceEcho = true
            lastAutoResistanceCommandMillis = now
            lastAutoTargetResistance = targetResistance
            // Synchronize manual idempotent baseline: continuous manual drag at same value does not trigger again.
            lastHandledManualDrag = targetResistance
        }
    }

    override fun onRecoveryStarted() {
        // After recovery starts, enter recovery state first:
        // - Block manual triggers (e.g. user dragging resistance again)
        // - Until an echo matching the auto target resistance arrives.
        awaitingRecoveryAutoEcho = true
        // Clearing the baseline lets the first manual drag after recovery trigger, even if its
        // value was handled before.
        lastHandledManualDrag = -1
    }

    override fun syncRecoveryAutoEcho(bean: DeviceTrainBO) {
        if (!awaitingRecoveryAutoEcho) return
        // Recovery clears only while an auto echo is still expected and the drag equals the auto
        // target.
        if (ignoreNextResistanceEcho && bean.drag > 0 && bean.drag == lastAutoTargetResistance) {
            awaitingRecoveryAutoEcho = false
        }
    }

    /**
     * Direction is derived by comparing device-side current drag with target drag.
     * - No target or no current drag, or equal values: null
     * - drag < target: UP
     * - drag > target: DOWN
     */
    private fun resolveResistanceAdjustDirection(
        currentResistance: Int,
        targetResistance: Int?
    ): HeartResistanceAdjustDirection? {
        // A zero or negative drag counts as unknown, so no direction is given.
        if (targetResistance == null || currentResistance <= 0 ) return null
        return when {
            targetResistance > currentResistance -> HeartResistanceAdjustDirection.UP
            targetResistance < currentResistance -> HeartResistanceAdjustDirection.DOWN
            else -> null
        }
    }

    private companion object {
        private const val AUTO_RESISTANCE_ECHO_WINDOW_MILLIS = 8_000L

        /**
         * Bicycle manual source:
         * - Non-manual: 0 and 5
         * - Manual: any other value
         */
        private fun Int.isManualSource(): Boolean = this != 0 && this != 5
    }
}
