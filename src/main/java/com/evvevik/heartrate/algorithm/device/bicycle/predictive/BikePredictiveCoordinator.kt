/*
 * Bridges the PID-style bicycle types to BikePredictiveAlgorithm. Each tick converts a
 * BicyclePidInput into a BikePredictiveInput, runs the algorithm at most once per timestamp, and
 * maps the result back into a BicyclePidOutput with mode flags. Before an issued command is
 * acknowledged, the algorithm's earlier command history is kept so it can be restored if the
 * command is rejected. reset clears the algorithm and all tracking state.
 */
package com.evvevik.heartrate.algorithm.device.bicycle.predictive

import com.evvevik.heartrate.algorithm.device.bicycle.pid.BicyclePidCoordinatorResult
import com.evvevik.heartrate.algorithm.device.bicycle.pid.BicyclePidDeviceInfo
import com.evvevik.heartrate.algorithm.device.bicycle.pid.BicyclePidInput
import com.evvevik.heartrate.algorithm.device.bicycle.pid.BicyclePidOutput
import com.evvevik.heartrate.algorithm.device.bicycle.pid.BicyclePidUserInfo
import kotlin.math.roundToInt

class BikePredictiveCoordinator(
    user: BicyclePidUserInfo,
    device: BicyclePidDeviceInfo,
    config: BikePredictiveConfig = BikePredictiveConfig(),
) {
    /**
     * A zero hrMax is estimated from age as 207 - 0.7 * age, rounded; for example, age 40 gives
     * 207 - 28 = 179.
     */
    private val hrMax = if (user.hrMax == 0.0) {
        (207 - user.age * 0.7).roundToInt().toDouble()
    } else {
        user.hrMax
    }
    /**
     * The device mapping is used only when the resistance list is non-empty, strictly increasing
     * and the same length as the power list, and every power is finite and non-negative.
     */
    private val mappingValid = device.resistanceList.isNotEmpty() &&
        device.resistanceList.size == device.powerList.size &&
        device.resistanceList.zipWithNext().all { (a, b) -> a < b } &&
        device.powerList.all { it.isFinite() && it >= 0.0 }
    /**
     * If the mapping fails those checks, the algorithm gets null for both resistance levels and
     * device power.
     */
    private val algorithm = BikePredictiveAlgorithm(
        config = config,
        resistanceLevels = if (mappingValid) device.resistanceList else null,
        devicePowerW = if (mappingValid) device.powerList else null,
    )
    /**
     * Set only after run returns a result, so a tick that yields null can be retried with the same
     * timestamp.
     */
    private var lastEvaluatedSecond: Int? = null
    /**
     * Holds the command history captured before a flag-1 command; null when nothing awaits
     * acknowledgement.
     */
    private var pendingCommand: BikePredictiveAlgorithm.CommandHistory? = null

    var diagnostics: BikePredictiveOutput? = null
        private set

    fun reset() {
        algorithm.reset()
        diagnostics = null
        pendingCommand = null
        lastEvaluatedSecond = null
    }

    /**
     * A rejection restores the snapshot, while an acceptance just drops it and so keeps the new
     * command.
     */
    fun recordControlAcceptance(accepted: Boolean) {
        val pending = pendingCommand
        if (!accepted && pending != null) {
            algorithm.restoreCommandHistory(pending)
        }
        pendingCommand = null
    }

    fun onTick(input: BicyclePidInput): BicyclePidCoordinatorResult? {
        // A command not acknowledged since the last tick is treated as rejected.
        recordControlAcceptance(false)

        // A repeated timestamp returns null after the rollback above has already run.
        if (lastEvaluatedSecond == input.timeStamp) return null
        val output = algorithm.run(
            BikePredictiveInput(
                timeSec = input.timeStamp.toDouble(),
                hr = input.hr.toDouble(),
                cadenceRpm = input.rpm.toDouble(),
                resistance = input.resistanceInput,
                hrMax = hrMax,
                targetHrZonePercentage = input.targetHrZonePercentage,
                courseResistanceMin = input.resistanceMin.takeIf { it > 0 },
                courseResistanceMax = input.resistanceMax.takeIf { it > 0 },
                courseCadenceMin = input.rpmMinClass.takeIf { it > 0 }?.toDouble(),
                courseCadenceMax = input.rpmMaxClass.takeIf { it > 0 }?.toDouble(),
                coursePreview = input.coursePreview,
            ),
            manualHold = input.userManual,
        ) ?: return null
        lastEvaluatedSecond = input.timeStamp
        // Only outputs with flag 1 leave a command pending.
        pendingCommand = algorithm.commandHistoryBeforeIssue.takeIf { output.flag == 1 }
        diagnostics = output

        return BicyclePidCoordinatorResult(
            output = BicyclePidOutput(
                flag = output.flag,
                mode = output.mode,
                resistanceOutput = output.resistanceOutput,
                rpmMinOutput = output.rpmMinOutput.roundToInt(),
                rpmMaxOutput = output.rpmMaxOutput.roundToInt(),
            ),
            // Mode 1: safe mode, 2: user manual mode, 3: algorithm mode
            inSafeMode = output.mode == 1,
            inUserManualMode = output.mode == 2,
            inAlgorithmMode = output.mode == 3,
        )
    }
}
