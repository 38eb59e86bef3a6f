/*
 * Turns a target treadmill speed and incline into rate-limited speed commands, one decision per
 * apply call. The target comes from accept or from a raw flag-1 command. apply then steps the
 * command from the device's echoed speed toward the target by at most rate per elapsed second,
 * rounded to 0.1 and kept monotone between the last command and the target. Shared state is the
 * target, the last sent command, the time the clock last advanced, and whether the echo has
 * reached that command. Calling apply with active false resets that state to the current device
 * reading; settled and readyForPlanning only read it.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign

class TreadmillFlatHeartCommandTracker(
    private val allowsTargetRevisionWhileUnsettled: Boolean = false,
) {
    companion object {
        const val EXECUTION_REVISION = "V47-monotone-command-20261020"
    }

    /**
     * Read-only view of the target and last command, stamped with the revision constant.
     */
    data class Snapshot(
        val desiredSpeed: Double?,
        val desiredIncline: Double?,
        val commandSpeed: Double?,
        val commandIncline: Double?,
        val executionRevision: String = EXECUTION_REVISION,
    )

    /**
     * A speed or incline of -1.0 means unset; every result apply returns other than a sent command
     * carries -1.0 for both.
     */
    data class Command(
        val flag: Int,
        val speed: Double = -1.0,
        val incline: Double = -1.0,
    )

    data class Result(
        val command: Command,
        val reason: String = "",
    )

    /**
     * Speed match window shared by every speed check here; incline uses a fixed 0.5 window
     * instead.
     */
    private val tolerance = 0.11

    var targetSpeed: Double? = null
        private set
    var targetIncline: Double? = null
        private set

    private var commandSpeed: Double? = null
    private var commandIncline: Double? = null
    /**
     * Time the clock last advanced; apply sizes the allowed speed step from it, so returns that
     * leave it unchanged let the next step grow, up to 2 seconds.
     */
    private var lastTime: Double? = null
    /**
     * Set once the echo lands within tolerance of the last command, and cleared when a new command
     * is sent.
     */
    private var commandWasReached = false
    /**
     * Start of the echo drifting away from a reached command; after 3 seconds of drift apply
     * resends.
     */
    private var reverseDriftSince: Double? = null

    val snapshot: Snapshot
        get() = Snapshot(
            targetSpeed,
            targetIncline,
            commandSpeed,
            commandIncline,
        )

    /**
     * Clone with the same mode and all mutable state, so a caller can run apply on it without
     * changing this tracker.
     */
    fun copy(): TreadmillFlatHeartCommandTracker {
        return TreadmillFlatHeartCommandTracker(allowsTargetRevisionWhileUnsettled).also {
            it.targetSpeed = targetSpeed
            it.targetIncline = targetIncline
            it.commandSpeed = commandSpeed
            it.commandIncline = commandIncline
            it.lastTime = lastTime
            it.commandWasReached = commandWasReached
            it.reverseDriftSince = reverseDriftSince
        }
    }

    /**
     * Clears the target and seeds the last command and clock from the given reading; non-finite or
     * null values leave these null, and the next active apply fills them from the device reading.
     */
    fun reset(
        now: Double? = null,
        speed: Double? = null,
        incline: Double? = null,
    ) {
        targetSpeed = null
        targetIncline = null
        commandSpeed = speed?.takeIf { it.isFinite() }
        commandIncline = incline?.takeIf { it.isFinite() }
        lastTime = now?.takeIf { it.isFinite() }
        commandWasReached = false
        reverseDriftSince = null
    }

    /**
     * Sets the target only; no command is produced until apply runs.
     */
    fun accept(speed: Double, incline: Double) {
        require(speed.isFinite() && speed >= 0.0) { "invalidSpeed" }
        require(incline.isFinite()) { "invalidIncline" }
        targetSpeed = speed
        targetIncline = incline
    }

    /**
     * Returns false until both a target and a last command speed exist; incline is checked only on
     * the echo, with a strict 0.5 window.
     */
    fun settled(speed: Double, incline: Double): Boolean {
        val desiredSpeed = targetSpeed ?: return false
        val desiredIncline = targetIncline ?: return false
        val currentCommandSpeed = commandSpeed ?: return false
        // Settled once both the device echo and the last command sit at the target within tolerance.
        return speed.isFinite() && incline.isFinite() &&
            abs(speed - desiredSpeed) <= tolerance &&
            abs(incline - desiredIncline) < 0.5 &&
            abs(currentCommandSpeed - desiredSpeed) <= tolerance
    }

    /**
     * With a target, this defers to settled; with none, ready means the echo already matches the
     * last command, and it is false while no command is known.
     */
    fun readyForPlanning(speed: Double, incline: Double): Boolean {
        if (targetSpeed != null || targetIncline != null) return settled(speed, incline)
        val currentCommandSpeed = commandSpeed ?: return false
        val currentCommandIncline = commandIncline ?: return false
        return speed.isFinite() && speed >= 0.0 && incline.isFinite() &&
            abs(speed - currentCommandSpeed) <= tolerance &&
            abs(incline - currentCommandIncline) < 0.5
    }

    fun apply(
        raw: Command,
        speed: Double,
        incline: Double,
        deviceSpeedBounds: ClosedFloatingPointRange<Double>,
        deviceInclineBounds: ClosedFloatingPointRange<Double>,
        maximumSpeed: Double,
        rate: Double,
        now: Double,
        active: Boolean,
        allowRaw: Boolean,
    ): Result {
        // Base for results that send nothing: the raw command with speed and incline set to -1.0,
        // whose flag each return overwrites.
        val echo = raw.copy(speed = -1.0, incline = -1.0)
        // Inactive: forget the target, adopt the device reading as the last command, and answer
        // flag 0.
        if (!active) {
            reset(now, speed, incline)
            return Result(echo.copy(flag = 0))
        }
        require(speed.isFinite() && speed >= 0.0) { "invalidSpeed" }
        require(incline.isFinite()) { "invalidIncline" }
        require(rate.isFinite() && rate > 0.0) { "invalidRate" }
        require(now.isFinite()) { "invalidTime" }
        val minimumSpeed = deviceSpeedBounds.start
        // maximumSpeed can only lower the device's upper bound, never raise it.
        val speedLimit = min(deviceSpeedBounds.endInclusive, maximumSpeed)
        require(minimumSpeed.isFinite() && speedLimit.isFinite() &&
            minimumSpeed >= 0.0 && speedLimit >= minimumSpeed &&
            deviceInclineBounds.start.isFinite() &&
            deviceInclineBounds.endInclusive.isFinite() &&
            deviceInclineBounds.start <= deviceInclineBounds.endInclusive) {
            "invalidDeviceBounds"
        }
        val previousTarget = targetSpeed
        // A raw flag-1 command with at least one non-negative field becomes the target, and a
        // negative field falls back to the device reading; for example, raw speed 6.0 with incline
        // -1.0 keeps the current incline, clamped and rounded.
        if (allowRaw && raw.flag == 1 && (raw.speed >= 0.0 || raw.incline >= 0.0)) {
            val requestedSpeed = if (raw.speed < 0.0) speed else raw.speed
            val requestedIncline = if (raw.incline < 0.0) incline else raw.incline
            require(requestedSpeed.isFinite() && requestedIncline.isFinite())
            accept(
                speed = requestedSpeed.coerceIn(minimumSpeed, speedLimit),
                incline = requestedIncline.coerceIn(
                    deviceInclineBounds.start,
                    deviceInclineBounds.endInclusive,
                ).roundAwayFromZero(),
            )
        }
        // With no target there is nothing to chase, but the clock still advances so a later first
        // step is not inflated.
        val desiredSpeed = targetSpeed ?: run {
            lastTime = now
            return Result(echo.copy(flag = 2))
        }
        val device = desiredSpeed.coerceIn(minimumSpeed, speedLimit)
        targetSpeed = device
        // A first target, or one moved by about 0.05 or more, counts as changed and lifts the
        // drift hold and monotone clamp below.
        val targetChanged = previousTarget?.let { abs(it - device) >= 0.049 } ?: true
        // With no prior command, the device echo stands in for it.
        val previousCommandSpeed = commandSpeed ?: run {
            commandSpeed = speed
            speed
        }
        if (commandIncline == null) commandIncline = incline
        if (lastTime == null) lastTime = now

        // The device echo has drifted past the last command, away from the target direction.
        val desiredMovesAwayFromSettledSpeed = device >= previousCommandSpeed &&
            speed < previousCommandSpeed - tolerance ||
            device <= previousCommandSpeed &&
            speed > previousCommandSpeed + tolerance
        // Drift is timed only in revision mode, for an unchanged target whose command was reached
        // once; any other case clears the timer.
        when {
            abs(speed - previousCommandSpeed) <= tolerance -> {
                commandWasReached = true
                reverseDriftSince = null
            }
            allowsTargetRevisionWhileUnsettled &&
                !targetChanged &&
                commandWasReached &&
                desiredMovesAwayFromSettledSpeed -> {
                if (reverseDriftSince == null) reverseDriftSince = now
            }
            else -> reverseDriftSince = null
        }
        val reversedAfterTolerance = reverseDriftSince?.let { now - it >= 3.0 } ?: false
        // Hold while the echo drifts the wrong way, unless the drift has lasted 3 seconds or
        // revision mode has a new target.
        if (!reversedAfterTolerance &&
            (!allowsTargetRevisionWhileUnsettled || !targetChanged) &&
            desiredMovesAwayFromSettledSpeed
        ) {
            lastTime = now
            return Result(
                echo.copy(flag = 2),
                "等待设备速度回传",
            )
        }
        // Clamped to 0..2 seconds, so a stalled clock or a backwards time cannot give a huge or
        // negative step.
        val elapsed = min(max(0.0, now - requireNotNull(lastTime)), 2.0)
        // Allowed speed change for the elapsed time, truncated to 0.1 steps.
        val allowedStep = floor((elapsed * rate + 1e-9) * 10.0) / 10.0
        // Steps from the echoed speed toward the target; for example, echo 5.0, target 6.0,
        // elapsed 0.5 s and rate 0.6 give a step of 0.3 and an output of 5.3. The 1e-9 keeps a
        // product that lands just under a multiple of 0.1 from losing that step.
        var outputSpeed = (
            speed + (device - speed).sign *
                min(abs(device - speed), allowedStep)
            )
            .coerceIn(0.0, speedLimit)
            .times(10.0)
            .roundAwayFromZero() / 10.0
        // Skipped when the target changed or the drift timed out, so the output may then cross
        // back past the last command.
        if (!targetChanged && !reversedAfterTolerance) {
            // Keep the command monotone between the previous command and the target.
            outputSpeed = if (device > previousCommandSpeed) {
                max(previousCommandSpeed, min(device, outputSpeed))
            } else if (device < previousCommandSpeed) {
                min(previousCommandSpeed, max(device, outputSpeed))
            } else {
                previousCommandSpeed
            }
        }
        // A positive speed below the device minimum is withheld without advancing the clock, so
        // the allowed step keeps growing, up to the 2-second cap.
        if (outputSpeed > 0.0 && outputSpeed < minimumSpeed) {
            return Result(echo.copy(flag = 2), "等待达到设备最小速度步长")
        }
        val nextIncline = requireNotNull(targetIncline)
        // After a drift timeout the last command is stale, so the change is measured from the echo
        // instead.
        if (
            abs(outputSpeed - if (reversedAfterTolerance) speed else previousCommandSpeed) < 0.099 &&
            abs(nextIncline - requireNotNull(commandIncline)) < 0.5
        ) {
            // Nothing worth sending; the clock only advances once the command already sits at the target.
            if (abs(previousCommandSpeed - device) < 0.099) {
                lastTime = now
            }
            return Result(echo.copy(flag = 2))
        }
        // Sending restarts the clock and the reached and drift tracking for the new value.
        val command = Command(1, outputSpeed, nextIncline)
        commandSpeed = outputSpeed
        commandIncline = nextIncline
        lastTime = now
        commandWasReached = false
        reverseDriftSince = null
        return Result(
            command,
            when {
                reversedAfterTolerance -> "设备速度偏离已到位指令，重新下发"
                abs(outputSpeed - device) >= 0.099 -> "按时间平滑追踪目标"
                else -> ""
            },
        )
    }

    /**
     * Halves round outward, so 2.5 becomes 3.0 and -2.5 becomes -3.0; speed is scaled by 10 first,
     * so it rounds to 0.1.
     */
    private fun Double.roundAwayFromZero(): Double {
        return if (this >= 0.0) floor(this + 0.5) else -floor(-this + 0.5)
    }
}
