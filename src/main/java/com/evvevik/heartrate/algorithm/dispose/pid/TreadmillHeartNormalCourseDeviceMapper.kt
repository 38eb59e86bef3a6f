/*
 * Turns treadmill readings into heart-rate algorithm input, turns algorithm results back into
 * speed and incline commands, and decides when a user's own speed or incline change should count
 * as a manual trigger. buildFacadeInput is called with each reading, and mapControlOutput gates
 * what the algorithm returns. The manual-trigger check and the recovery hooks share three mutable
 * fields: a recovery-echo flag and the last handled speed and incline. onRecoveryStarted arms the
 * flag and clears the remembered values. syncRecoveryAutoEcho disarms the flag, and
 * resetRuntimeState clears all three.
 */
package com.evvevik.heartrate.algorithm.dispose.pid

import com.cc.control.bean.DeviceTrainBO
import com.evvevik.common.bean.DeviceDetailBean
import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType
import com.evvevik.heartrate.bean.AiHeartTrainSection

import dispose.pid.HeartNormalCourseAlgorithmResult
import dispose.pid.HeartNormalCourseFacadeInput
import dispose.pid.TreadmillHeartNormalCourseFacadeInput
import dispose.pid.TreadmillHeartNormalCourseSnapshot

import kotlin.math.roundToInt

/**
 * With the default providers the scene is 0 and there is no device detail, so the range checks
 * fall back to plain sign tests.
 */
internal class TreadmillHeartNormalCourseDeviceMapper(
    private val sceneProvider: () -> Int = { 0 },
    private val deviceDetailProvider: () -> DeviceDetailBean? = { null },
) : HeartNormalCourseDeviceMapper {

    override val deviceType: HeartAlgorithmDeviceType = HeartAlgorithmDeviceType.TREADMILL

    // While true, manual triggers are refused; it stays set until a reading arrives with no manual
    // source.
    private var awaitingRecoveryAutoEcho: Boolean = false
    // Holds speed in tenths; -1 means nothing has been handled yet, so the next manual command
    // counts as a change.
    private var lastHandledManualSpeedNum: Int = -1
    private var lastHandledManualIncline: Int = -1

    override fun supportsManualCooldown(deviceDetail: DeviceDetailBean?): Boolean {
        // A null detail gives false.
        return deviceDetail?.communicationProtocol == 107
    }

    override fun resetRuntimeState() {
        awaitingRecoveryAutoEcho = false
        lastHandledManualSpeedNum = -1
        lastHandledManualIncline = -1
    }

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
        treadmillExerciseModeOverride: Int?,
    ): HeartNormalCourseFacadeInput {
        // An explicit override wins over the mode derived from scene and section.
        val exerciseMode = treadmillExerciseModeOverride ?: resolveTreadmillExerciseMode(section)
        // Phase is the first positive of linkAlgId and algPhaseId, else the 1-based index; for
        // example, both 0 at index 2 gives phase 3. Both manual flags simply mirror
        // manualCooldownActive.
        return TreadmillHeartNormalCourseFacadeInput(
            exerciseMode = exerciseMode,
            phase = section.linkAlgId.takeIf { it > 0 } ?: section.algPhaseId.takeIf { it > 0 } ?: (sectionIndex + 1),
            sectionId = section.id,
            timeStamp = algorithmTimeStamp,
            pauseDuration = pauseDuration,
            hrBeforePause = hrBeforePause,
            heartRate = currentHeartRate,
            snapshot = TreadmillHeartNormalCourseSnapshot(
                inclineInput = bean.gradient,
                speedInput = bean.speed.toDouble(),
                userManualIncline = manualCooldownActive,
                userManualSpeed = manualCooldownActive,
            ),
            targetHrZonePercentage = targetHrZonePercentage,
            inclineMin = section.minGradient,
            inclineMax = section.maxGradient,
            speedMin = section.minSpeed,
            speedMax = section.maxSpeed,
            scene = sceneProvider(),
        )
    }

    // The treadmill keeps no echo bookkeeping, so these hooks do nothing, and no reading is
    // treated as an echo.
    override fun onAutoControlApplied(targetResistance: Int?, now: Long) {
        Unit
    }

    override fun onManualCooldownTriggered(bean: DeviceTrainBO, now: Long) {
        Unit
    }

    override fun shouldTreatAsAutoEcho(bean: DeviceTrainBO, now: Long): Boolean {
        return false
    }

    override fun mapControlOutput(
        bean: DeviceTrainBO,
        result: HeartNormalCourseAlgorithmResult,
        shouldSuspendControl: Boolean,
        aiControlled: Boolean,
    ): HeartNormalCourseDeviceControlOutput {
        // Speed passes only when control is not suspended, the AI is in control, the result asks
        // for output, and the value is positive; incline uses the same gates but accepts 0.
        val speedOutput = result.speedOutput
            ?.takeIf {
                !shouldSuspendControl && aiControlled && result.shouldOutputControl && it > 0.0
            }
        val inclineOutput = result.inclineOutput
            ?.takeIf {
                !shouldSuspendControl && aiControlled && result.shouldOutputControl && it >= 0
            }
        // Speed is compared in tenths: current 6.04 gives 60 and target 6.1 gives 61, so the
        // direction is UP.
        val treadmillSpeedAdjustDirection = resolveSpeedAdjustDirection(
            currentSpeedNum = (bean.speed * 10.0).roundToInt(),
            targetSpeed = speedOutput,
        )
        val treadmillInclineAdjustDirection = resolveInclineAdjustDirection(
            currentIncline = bean.gradient,
            targetIncline = inclineOutput,
        )
        // The speed direction wins; the incline direction is used only when speed yields none.
        return HeartNormalCourseDeviceControlOutput(
            targetSpeed = speedOutput,
            targetIncline = inclineOutput,
            resistanceAdjustDirection = treadmillSpeedAdjustDirection ?: treadmillInclineAdjustDirection,
        )
    }

    override fun shouldAllowManualResistanceTrigger(bean: DeviceTrainBO): Boolean {
        if (awaitingRecoveryAutoEcho) {
            return false
        }
        val deviceDetail = deviceDetailProvider()
        // Slope control counts as visible only when showSlope is 1 and the slope range is
        // non-empty.
        val slopeControlVisible =
            deviceDetail?.showSlope == 1 && deviceDetail.maxSlope > deviceDetail.minSlope
        // With device detail, an incline command needs visible slope control, a manual source and
        // a gradient inside the inclusive range; without detail, a manual source and a
        // non-negative gradient suffice.
        val inclineCommandByRange = deviceDetail?.let {
            slopeControlVisible && isManualSource(bean.gradientSource) && bean.gradient in it.minSlope..it.maxSlope
        } ?: (isManualSource(bean.gradientSource) && bean.gradient >= 0)
        val speedCommandByRange = deviceDetail?.let {
            when {
                // A positive maxSpeed means an inclusive range check; otherwise any positive speed
                // is accepted.
                it.maxSpeed > 0 -> bean.speed in it.minSpeed.toDouble()..it.maxSpeed.toDouble()
                else -> bean.speed > 0.0
            }
        } ?: (bean.speed > 0.0)
        val hasSpeedCommand = isManualSource(bean.speedSource) && speedCommandByRange
        val hasGradientCommand = inclineCommandByRange

        if (!hasSpeedCommand && !hasGradientCommand) {
            return false
        }

        val currentSpeedNum = (bean.speed * 10.0).roundToInt()
        // A command counts only if its value differs from the last handled one. A speed of 8.0
        // becomes 80, which matches a stored 80, so it does not count.
        val speedChanged = hasSpeedCommand &&
            (lastHandledManualSpeedNum < 0 || currentSpeedNum != lastHandledManualSpeedNum)
        val gradientChanged = hasGradientCommand &&
            (lastHandledManualIncline < 0 || bean.gradient != lastHandledManualIncline)

        if (!speedChanged && !gradientChanged) {
            return false
        }

        // Only values that were actually commanded are remembered, so an absent incline keeps its
        // older stored value.
        if (hasSpeedCommand) {
            lastHandledManualSpeedNum = currentSpeedNum
        }
        if (hasGradientCommand) {
            lastHandledManualIncline = bean.gradient
        }
        return true
    }

    private fun resolveSpeedAdjustDirection(
        currentSpeedNum: Int,
        targetSpeed: Double?,
    ): HeartResistanceAdjustDirection? {
        // A null target or a non-positive current speed gives no direction.
        if (targetSpeed == null || currentSpeedNum <= 0) {
            return null
        }
        val targetSpeedNum = (targetSpeed * 10).roundToInt()
        return when {
            targetSpeedNum > currentSpeedNum -> HeartResistanceAdjustDirection.UP
            targetSpeedNum < currentSpeedNum -> HeartResistanceAdjustDirection.DOWN
            else -> null
        }
    }

    private fun resolveInclineAdjustDirection(
        currentIncline: Int,
        targetIncline: Int?,
    ): HeartResistanceAdjustDirection? {
        // Incline 0 is valid here; only a negative current incline is rejected.
        if (targetIncline == null || currentIncline < 0) {
            return null
        }
        return when {
            targetIncline > currentIncline -> HeartResistanceAdjustDirection.UP
            targetIncline < currentIncline -> HeartResistanceAdjustDirection.DOWN
            else -> null
        }
    }

    override fun onRecoveryStarted() {
        awaitingRecoveryAutoEcho = true
        // Clearing the stored values makes the first manual command after recovery count as
        // changed.
        lastHandledManualSpeedNum = -1
        lastHandledManualIncline = -1
    }

    override fun syncRecoveryAutoEcho(bean: DeviceTrainBO) {
        if (!awaitingRecoveryAutoEcho) {
            return
        }
        // The flag clears on the first reading in which none of the drag, gradient or speed
        // sources is manual.
        val hasManualFeedback = isManualSource(bean.dragSource) ||
            isManualSource(bean.gradientSource) ||
            isManualSource(bean.speedSource)
        if (!hasManualFeedback) {
            awaitingRecoveryAutoEcho = false
        }
    }

    // Scenes 1-3 select the mode directly; otherwise it follows the section's incline range
    internal fun resolveTreadmillExerciseMode(section: AiHeartTrainSection): Int {
        val scene = sceneProvider()
        return when {
            scene == 1 || scene == 2 || scene == 3 -> scene
            // For example, scene 0 with maxGradient 5 gives mode 2, and with maxGradient 0 gives
            // mode 1.
            section.maxGradient > 0 -> 2
            else -> 1
        }
    }

    private companion object {
        private fun isManualSource(source: Int): Boolean {
            // Any source value other than 0 or 5 is treated as manual.
            return source != 0 && source != 5
        }
    }
}
