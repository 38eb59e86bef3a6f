/*
 * Steers a treadmill's speed or incline so that a measured heart rate tracks a target share of the
 * user's maximum heart rate. Each tick goes through execute to the main function. That function
 * can skip the tick, handle high-heart-rate warnings and a safe mode that steps values down, or
 * yield to manual control. Otherwise it resets on pauses or section changes, refreshes a PID
 * candidate every countDuration ticks and applies a limited control step every controlDuration
 * ticks. The State object, both integrals, ErrorPrev, the four layer counters and CountHrTimer
 * persist between ticks and are shared by the PID and control functions.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.pid

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * When no parameters are passed, defaults come from the initial info built from the user and
 * device data.
 */
class TreadmillPidTool(
    private val UserInfo: TreadmillPidUserInfo,
    private val DeviceInfo: TreadmillPidDeviceInfo,
    parametersInfo: TreadmillPidParametersInfo? = null
) : ITreadmillPidTool<TreadmillPidParametersInfo> {
    /**
     * Built before ParametersCache because the default parameters on the next line read it;
     * swapping the two declarations would read an uninitialised property.
     */
    private val InitialInfo: TreadmillPidInitialInfo = TreadmillInitialFunctionV4(UserInfo, DeviceInfo)
    /**
     * Replaced only by updateParameters; each tick reads it once at the start of the main
     * function.
     */
    private var ParametersCache: TreadmillPidParametersInfo = parametersInfo ?: TreadmillParametersFunctionV4(InitialInfo)
    private var State: TreadmillPidState = TreadmillPidState()

    /**
     * Each integral grows by countDuration times the error on every PID call of its mode;
     * ErrorPrev feeds the derivative of whichever mode runs next.
     */
    private var SpeedIntegral: Double = 0.0
    private var InclineIntegral: Double = 0.0
    private var ErrorPrev: Double = 0.0

    /**
     * Layer counts scale how far the speed or incline bounds are widened after a value stays at
     * its limit; CountHrTimer accumulates controlDuration while waiting at a limit.
     */
    private var SpeedIncreaseLayer: Int = 0
    private var SpeedDecreaseLayer: Int = 0
    private var InclineIncreaseLayer: Int = 0
    private var InclineDecreaseLayer: Int = 0
    private var CountHrTimer: Int = 0

    /**
     * Clears everything, so the next execute call rebuilds State from that tick's input.
     */
    override fun reset() {
        State = TreadmillPidState()
        resetPidState()
        resetLayerState()
    }

    /**
     * Takes effect on the next tick; integrals and layers are kept.
     */
    override fun updateParameters(parametersInfo: TreadmillPidParametersInfo) {
        ParametersCache = parametersInfo
    }

    override fun execute(input: TreadmillPidInput): TreadmillPidOutput = TreadmillMainFunctionV4(input)

    fun TreadmillMainFunctionV4(input: TreadmillPidInput): TreadmillPidOutput {
        val info = ParametersCache
        val output = TreadmillPidOutput()
        // State is rebuilt as initialized, with the input's speed and incline limits as its
        // starting bounds, on the first call and whenever the timestamp is zero.
        if (!State.initialized || input.timeStamp == 0) {
            State = TreadmillPidState(
                true, false, false, 0, -1, -1.0, 0, false, false, "",
                input.speedMax, input.speedMin, input.inclineMax, input.inclineMin
            )
            resetPidState()
            resetLayerState()
        }

        // No heart rate: skip this tick when there is nothing usable to control on
        if (input.hr == 0) {
            // With an empty prediction list lastTs is Int.MIN_VALUE, so lastTs < timeStamp holds;
            // all() on an empty predictedHr is true, so the tick is skipped.
            val lastTs = input.predictedTimeStamp.lastOrNull() ?: Int.MIN_VALUE
            val predictedInvalid = input.timeStamp == 0 ||
                (lastTs < input.timeStamp && input.predictedHr.all { it == 0.0 })
            if (predictedInvalid) {
                output.flag = 0
                // Skipped ticks add to timer, which the reset check further down compares with
                // PIDPauseDuration.
                State.timer++
                return output
            }
        }

        output.flag = 1
        // Counts consecutive ticks in the band above secondHighHrPercentage up to
        // highHrPercentage; with hrMax 186, 0.85 and 0.9 the thresholds round to 158 and 167, so
        // hr 159 to 167 counts.
        if (input.hr > (InitialInfo.hrMax * info.secondHighHrPercentage).roundToInt() && input.hr <= (InitialInfo.hrMax * info.highHrPercentage).roundToInt()) {
            State.countHighHr++
        } else {
            State.countHighHr = 0
        }
        // Once the count reaches highHrDuration, the notice is raised again on every further tick
        // in the band.
        if (State.countHighHr >= info.highHrDuration) output.noticeMsg[0] = true

        // Above the high threshold, safe mode starts and PID and layer state are cleared again on
        // every such tick.
        if (input.hr > (InitialInfo.hrMax * info.highHrPercentage).roundToInt()) {
            State.safeMode = true
            output.noticeMsg[1] = true
            State.resetPid = true
            State.resetLayer = true
            resetPidState()
            resetLayerState()
        } else if (State.safeMode && input.hr >= (InitialInfo.hrMax * info.recoverHrPercentage).roundToInt() && !input.userManualIncline && !input.userManualSpeed) {
            output.noticeMsg[2] = true
        } else if (State.safeMode && input.hr < (InitialInfo.hrMax * info.recoverHrPercentage).roundToInt()) {
            State.safeMode = false
            output.noticeMsg[3] = true
        } else if (State.safeMode && input.hr < (InitialInfo.hrMax * info.highHrPercentage).roundToInt() && (input.userManualIncline || input.userManualSpeed)) {
            State.safeMode = false
        }

        // Notice 4 fires only on the tick manual input stops.
        if (input.userManualIncline || input.userManualSpeed) {
            State.userManualMode = true
        } else if (State.userManualMode) {
            State.userManualMode = false
            output.noticeMsg[4] = true
        }

        // Safe mode is checked before manual mode, so it overrides manual input. Example: incline
        // 8 with step 2 and floor 0 gives 6, and later ticks keep stepping down until the floor.
        if (State.safeMode) {
            output.mode = 1
            output.inclineOutput = max(input.inclineInput - info.emergencyDecreaseInclineStep, info.emergencyMinIncline)
                .coerceIn(info.emergencyMinIncline, InitialInfo.inclineMax)
            output.speedOutput = max(input.speedInput - info.emergencyDecreaseSpeedStep, info.emergencyMinSpeed)
                .coerceIn(info.emergencyMinSpeed, InitialInfo.speedMax)
            return output
        }

        // Speed and incline outputs are left unset here, and timer keeps rising so that a long
        // manual period triggers the full reset below.
        if (State.userManualMode) {
            output.mode = 2
            if (!output.noticeMsg.any { it }) output.flag = 0
            State.timer++
            return output
        }

        output.mode = 3

        // Any section change, including the first tick after a rebuild, makes the layer bounds
        // reseed from input.
        if (input.section != State.previousSection) {
            State.resetLayer = true
            State.previousSection = input.section
        }

        when {
            // Branch order matters: an expired timer resets first. Every other branch zeroes
            // timer, so it only accumulates over consecutive skipped or manual ticks.
            State.timer >= info.PIDPauseDuration -> {
                State.resetPid = true
                State.resetLayer = true
                State.timer = 0
                resetPidState()
                resetLayerState()
            }
            // No pause data means nothing to compare, so only the timer is cleared.
            input.pauseDuration == 0 || input.hrBeforePause == 0.0 -> {
                State.timer = 0
            }
            // A pause of at least PIDPauseDuration, or a heart rate drift of at least hrDifference
            // since the pause, restarts the controller.
            input.pauseDuration >= info.PIDPauseDuration || abs(input.hr - input.hrBeforePause) >= info.hrDifference -> {
                State.resetPid = true
                State.resetLayer = true
                State.timer = 0
                resetPidState()
                resetLayerState()
            }
            else -> {
                State.timer = 0
            }
        }

        // Reseeds outputs and adjustable bounds from input. Speed is capped by safeSpeedMax;
        // example: input speedMax 16 with safeSpeedMax 15 gives 15.
        if (State.resetLayer) {
            State.inclineOutput = input.inclineInput.coerceIn(input.inclineMin, input.inclineMax)
            State.speedOutput = input.speedInput.coerceIn(input.speedMin, input.speedMax)
            State.inclineOutput = State.inclineOutput.coerceIn(input.inclineMin, input.inclineMax)
            State.speedOutput = State.speedOutput.coerceIn(InitialInfo.speedMin, info.safeSpeedMax)
            State.adjustableSpeedMax = input.speedMax.coerceIn(InitialInfo.speedMin, info.safeSpeedMax)
            State.adjustableSpeedMin = input.speedMin.coerceIn(InitialInfo.speedMin, info.safeSpeedMax)
            State.adjustableInclineMax = input.inclineMax.coerceIn(input.inclineMin, input.inclineMax)
            State.adjustableInclineMin = input.inclineMin.coerceIn(input.inclineMin, input.inclineMax)
        }

        // Snapshot of bounds and reset flags, shared by the PID and control calls of this tick.
        val context = TreadmillPidMainContext(
            speedMax = State.adjustableSpeedMax,
            speedMin = State.adjustableSpeedMin,
            inclineMax = State.adjustableInclineMax,
            inclineMin = State.adjustableInclineMin,
            resetPid = State.resetPid,
            resetLayer = State.resetLayer
        )

        // The PID result is refreshed on countDuration multiples and cached, and resetPid is
        // cleared once a PID call has consumed it.
        if (input.timeStamp % info.countDuration == 0) {
            State.lastCalPid = TreadmillPidFunctionV4(input, context, info, InitialInfo)
            State.resetPid = false
        }

        // If the first tick is not a countDuration multiple, nothing is cached yet, so a result is
        // computed and cached here.
        val cal = State.lastCalPid ?: TreadmillPidFunctionV4(input, context, info, InitialInfo).also {
            State.lastCalPid = it
            State.resetPid = false
        }

        // Off controlDuration multiples the previous outputs are held, with flag 2 unless a notice
        // is pending.
        if (input.timeStamp % info.controlDuration != 0) {
            if (!output.noticeMsg.any { it }) output.flag = 2
        } else {
            // The control result becomes the new held outputs and the bounds for later ticks, and
            // the pending layer reset counts as done.
            val controlOut = TreadmillControlFunctionV4(cal, input, context, info, InitialInfo)
            State.resetLayer = false
            State.inclineOutput = controlOut.inclineOutput
            State.speedOutput = controlOut.speedOutput
            State.adjustableSpeedMax = controlOut.speedMax
            State.adjustableSpeedMin = controlOut.speedMin
            State.adjustableInclineMax = controlOut.inclineMax
            State.adjustableInclineMin = controlOut.inclineMin
        }
        // On non-control ticks these repeat the values from the last control step or reseed.
        output.inclineOutput = State.inclineOutput
        output.speedOutput = State.speedOutput
        return output
    }

    /**
     * The target is hrMax times targetHrZonePercentage, rounded. Error is target minus hr, so it
     * is positive when the heart rate is too low; example: 180 × 0.7 = 126, and hr 120 gives error
     * 6.
     */
    fun TreadmillPidFunctionV4(
        input: TreadmillPidInput,
        context: TreadmillPidMainContext,
        info: TreadmillPidParametersInfo = ParametersCache,
        info1: TreadmillPidInitialInfo = InitialInfo
    ): TreadmillPidCalPid {
        // Restarts integrals and ErrorPrev on timestamp zero or a pending PID reset.
        if (input.timeStamp == 0 || context.resetPid) resetPidState()
        // Candidates start at -1 and -1.0. An exerciseMode other than 1 or 2 leaves them that way.
        val calPid = TreadmillPidCalPid((info1.hrMax * input.targetHrZonePercentage).roundToInt(), -1, -1.0)
        val error = calPid.hrTarget.toDouble() - input.hr

        when (input.exerciseMode) {
            1 -> {
                // Gains are chosen per phase; phases outside 1 to 5 use fixed defaults.
                val gains = when (input.phase) {
                    1 -> Triple(info.phaseOneSpeedKp, info.phaseOneSpeedKi, info.phaseOneSpeedKd)
                    2 -> Triple(info.phaseTwoSpeedKp, info.phaseTwoSpeedKi, info.phaseTwoSpeedKd)
                    3 -> Triple(info.phaseThreeSpeedKp, info.phaseThreeSpeedKi, info.phaseThreeSpeedKd)
                    4 -> Triple(info.phaseFourSpeedKp, info.phaseFourSpeedKi, info.phaseFourSpeedKd)
                    5 -> Triple(info.phaseFiveSpeedKp, info.phaseFiveSpeedKi, info.phaseFiveSpeedKd)
                    else -> Triple(0.03, 0.0015, 0.01)
                }
                val proportional = gains.first * error
                // The integral step is weighted by countDuration, the tick spacing between PID
                // calls.
                SpeedIntegral += info.countDuration * error
                // Anti-windup: undo the integration while saturated in the error's direction
                if ((input.speedInput >= context.speedMax && error > 0) ||
                    (input.speedInput <= context.speedMin && error < 0)
                ) {
                    SpeedIntegral -= info.countDuration * error
                }
                // ErrorPrev is shared by both modes and updated after every call.
                val derivative = (error - ErrorPrev) / info.countDuration
                val raw = proportional + gains.second * SpeedIntegral + gains.third * derivative
                // Rounded to one decimal, then clamped; example: raw 7.26 becomes 72.6, then 73,
                // then 7.3.
                calPid.speedCandidate = (kotlin.math.round(raw * 10.0) / 10.0)
                    .coerceIn(context.speedMin, context.speedMax)
            }

            2 -> {
                val gains = when (input.phase) {
                    1 -> Triple(info.phaseOneInclineKp, info.phaseOneInclineKi, info.phaseOneInclineKd)
                    2 -> Triple(info.phaseTwoInclineKp, info.phaseTwoInclineKi, info.phaseTwoInclineKd)
                    3 -> Triple(info.phaseThreeInclineKp, info.phaseThreeInclineKi, info.phaseThreeInclineKd)
                    4 -> Triple(info.phaseFourInclineKp, info.phaseFourInclineKi, info.phaseFourInclineKd)
                    5 -> Triple(info.phaseFiveInclineKp, info.phaseFiveInclineKi, info.phaseFiveInclineKd)
                    else -> Triple(0.06, 0.002, 0.01)
                }
                val proportional = gains.first * error
                InclineIntegral += info.countDuration * error
                if ((input.inclineInput >= context.inclineMax && error > 0) ||
                    (input.inclineInput <= context.inclineMin && error < 0)
                ) {
                    InclineIntegral -= info.countDuration * error
                }
                val derivative = (error - ErrorPrev) / info.countDuration
                // The PID output is treated as an angle and mapped to the incline whose table
                // angle is nearest.
                val angle = proportional + gains.second * InclineIntegral + gains.third * derivative
                calPid.inclineCandidate = findInclineByAngle(info1, angle, mirrorPlus = true)
                    .coerceIn(context.inclineMin, context.inclineMax)
            }
        }

        ErrorPrev = error
        return calPid
    }

    /**
     * Moves speed or incline one bounded step toward the PID candidate. If a value sits at its
     * limit while the heart rate stays off target for notTargetHrDuration, it shifts the other
     * quantity and widens the bound instead.
     */
    fun TreadmillControlFunctionV4(
        pid: TreadmillPidCalPid,
        input: TreadmillPidInput,
        context: TreadmillPidMainContext,
        info: TreadmillPidParametersInfo = ParametersCache,
        info1: TreadmillPidInitialInfo = InitialInfo
    ): TreadmillPidControlOutput {
        var inclineOutput: Int
        var speedOutput: Double
        var speedMax: Double
        var speedMin: Double
        var inclineMax: Int
        var inclineMin: Int

        // On a layer reset, work starts from input values clamped to the input and safe limits,
        // and the layer counters and waiting timer are cleared.
        if (context.resetLayer) {
            inclineOutput = input.inclineInput.coerceIn(input.inclineMin, input.inclineMax)
                .coerceIn(input.inclineMin, input.inclineMax)
            speedOutput = input.speedInput.coerceIn(input.speedMin, input.speedMax)
            speedOutput = speedOutput.coerceIn(info1.speedMin, info.safeSpeedMax)
            speedMax = input.speedMax.coerceIn(info1.speedMin, info.safeSpeedMax)
            speedMin = input.speedMin.coerceIn(info1.speedMin, info.safeSpeedMax)
            inclineMax = input.inclineMax.coerceIn(input.inclineMin, input.inclineMax)
            inclineMin = input.inclineMin.coerceIn(input.inclineMin, input.inclineMax)
            resetLayerState()
        } else {
            inclineOutput = input.inclineInput
            speedOutput = input.speedInput
            speedMax = context.speedMax
            speedMin = context.speedMin
            inclineMax = context.inclineMax
            inclineMin = context.inclineMin
        }

        // An exact hit of the target restarts the wait at a limit.
        if (input.hr == pid.hrTarget) CountHrTimer = 0

        if (input.exerciseMode == 1) {
            if (input.hr < pid.hrTarget) {
                // While raising speed, a lowered floor goes back to the input's own minimum and
                // its layer count is dropped.
                if (input.speedInput >= input.speedMin) {
                    speedMin = input.speedMin
                    SpeedDecreaseLayer = 0
                }
                if (context.speedMax <= input.speedMax) SpeedIncreaseLayer = 0

                when {
                    input.speedInput < context.speedMax -> {
                        CountHrTimer = 0
                        // The step is capped by the candidate; example: speed 6.0, step 0.5,
                        // candidate 6.3 gives 6.3.
                        speedOutput = min(input.speedInput + info.increaseSpeedStep, pid.speedCandidate)
                            .coerceIn(context.speedMin, context.speedMax)
                    }
                    // At the ceiling, the wait counts up by controlDuration per control step until
                    // notTargetHrDuration is reached.
                    CountHrTimer < info.notTargetHrDuration -> CountHrTimer += info.controlDuration
                    else -> {
                        // Speed stuck at its limit too long: raise incline and widen the speed ceiling
                        CountHrTimer = 0
                        SpeedIncreaseLayer += info.speedLayer
                        inclineOutput = (input.inclineInput + info.inclineFixChangingStep)
                            .coerceIn(input.inclineMin, input.inclineMax)
                        // Widening is based on input.speedMax and the total layer count; example:
                        // 10 × (1 + 0.1 × 1) = 11, then capped by safeSpeedMax.
                        speedMax = (input.speedMax + input.speedMax * (info.percentage * SpeedIncreaseLayer))
                            .coerceIn(info1.speedMin, info.safeSpeedMax)
                    }
                }
            } else if (input.hr > pid.hrTarget) {
                // Mirror of the case above for a heart rate over target: the ceiling goes back to
                // the input's maximum and its layer count is dropped.
                if (input.speedInput <= input.speedMax) {
                    speedMax = input.speedMax
                    SpeedIncreaseLayer = 0
                }
                if (context.speedMin >= input.speedMin) SpeedDecreaseLayer = 0

                when {
                    input.speedInput > context.speedMin -> {
                        CountHrTimer = 0
                        speedOutput = max(input.speedInput - info.decreaseSpeedStep, pid.speedCandidate)
                            .coerceIn(context.speedMin, context.speedMax)
                    }
                    CountHrTimer < info.notTargetHrDuration -> CountHrTimer += info.controlDuration
                    else -> {
                        CountHrTimer = 0
                        SpeedDecreaseLayer += info.speedLayer
                        inclineOutput = (input.inclineInput - info.inclineFixChangingStep)
                            .coerceIn(input.inclineMin, input.inclineMax)
                        // Example: floor 4 with percentage 0.1 and one layer gives 3.6, raised to
                        // at least the device minimum.
                        speedMin = (input.speedMin - input.speedMin * (info.percentage * SpeedDecreaseLayer))
                            .coerceIn(info1.speedMin, info.safeSpeedMax)
                    }
                }
            }
        } else if (input.exerciseMode == 2) {
            if (input.hr < pid.hrTarget) {
                if (input.inclineInput >= input.inclineMin) {
                    inclineMin = input.inclineMin
                    InclineDecreaseLayer = 0
                }
                if (context.inclineMax <= input.inclineMax) InclineIncreaseLayer = 0

                when {
                    input.inclineInput < context.inclineMax -> {
                        CountHrTimer = 0
                        inclineOutput = min(input.inclineInput + info.increaseInclineStep, pid.inclineCandidate)
                            .coerceIn(context.inclineMin, context.inclineMax)
                    }
                    CountHrTimer < info.notTargetHrDuration -> CountHrTimer += info.controlDuration
                    else -> {
                        // Incline stuck at its limit too long: change speed and widen the incline ceiling
                        CountHrTimer = 0
                        InclineIncreaseLayer += info.inclineLayer
                        speedOutput = (input.speedInput + info.speedFixChangingStep)
                            .coerceIn(info1.speedMin, info.safeSpeedMax)
                        // If the input ceiling is not in the incline table, the last entry's angle
                        // is used as the base.
                        val inclineIndex = info1.inclineList.indexOf(input.inclineMax).takeIf { it >= 0 }
                            ?: info1.inclineList.lastIndex
                        val baseAngle = info1.angleList.getOrElse(inclineIndex) { info1.angleList.last() }
                        // The base angle is scaled by 1 + percentage × layer, mapped back to an
                        // incline, then clamped into the input's incline range.
                        inclineMax = findInclineByAngle(
                            info1,
                            baseAngle + info.percentage * InclineIncreaseLayer * baseAngle,
                            mirrorPlus = true
                        ).coerceIn(input.inclineMin, input.inclineMax)
                    }
                }
            } else if (input.hr > pid.hrTarget) {
                if (input.inclineInput <= input.inclineMax) {
                    inclineMax = input.inclineMax
                    InclineIncreaseLayer = 0
                }
                if (context.inclineMin >= input.inclineMin) InclineDecreaseLayer = 0

                when {
                    input.inclineInput > context.inclineMin -> {
                        CountHrTimer = 0
                        inclineOutput = max(input.inclineInput - info.decreaseInclineStep, pid.inclineCandidate)
                            .coerceIn(context.inclineMin, context.inclineMax)
                    }
                    CountHrTimer < info.notTargetHrDuration -> CountHrTimer += info.controlDuration
                    else -> {
                        CountHrTimer = 0
                        InclineDecreaseLayer += info.inclineLayer
                        speedOutput = (input.speedInput - info.speedFixChangingStep)
                            .coerceIn(info1.speedMin, info.safeSpeedMax)
                        // If the input floor is not in the table, the first entry's angle is used
                        // as the base.
                        val inclineIndex = info1.inclineList.indexOf(input.inclineMin).takeIf { it >= 0 } ?: 0
                        val baseAngle = info1.angleList.getOrElse(inclineIndex) { info1.angleList.first() }
                        inclineMin = findInclineByAngle(
                            info1,
                            baseAngle - info.percentage * InclineDecreaseLayer * baseAngle,
                            mirrorPlus = false
                        ).coerceIn(input.inclineMin, input.inclineMax)
                    }
                }
            }
        }

        return TreadmillPidControlOutput(
            inclineOutput = inclineOutput,
            speedOutput = speedOutput,
            speedMax = speedMax,
            speedMin = speedMin,
            inclineMax = inclineMax,
            inclineMin = inclineMin
        )
    }

    /**
     * A zero hrMax is replaced by an age estimate; example: age 40 gives 207 − 28 = 179. Empty
     * device lists give bounds of 0.
     */
    fun TreadmillInitialFunctionV4(
        info: TreadmillPidUserInfo,
        info1: TreadmillPidDeviceInfo
    ): TreadmillPidInitialInfo = TreadmillPidInitialInfo(
        hrMax = if (info.hrMax == 0.0) (207 - info.age * 0.7).roundToInt().toDouble() else info.hrMax,
        inclineList = info1.inclineList,
        inclineMin = info1.inclineList.minOrNull() ?: 0,
        inclineMax = info1.inclineList.maxOrNull() ?: 0,
        angleList = info1.angleList,
        speedMin = info1.speedList.minOrNull() ?: 0.0,
        speedMax = info1.speedList.maxOrNull() ?: 0.0,
        deviceCategory = info1.deviceCategory,
        model = info1.model,
        protocolCode = info1.protocolCode,
        heartRateDeviceType = info1.heartRateDeviceType,
        heartRateDeviceName = info1.heartRateDeviceName
    )

    /**
     * The speed ceilings sit one unit below the device maximum; example: a device maximum of 16
     * gives 15.
     */
    fun TreadmillParametersFunctionV4(info: TreadmillPidInitialInfo): TreadmillPidParametersInfo =
        TreadmillPidParametersInfo(
            adjustableInclineMax = info.inclineMax,
            inclineMax = info.inclineMax,
            adjustableSpeedMax = info.speedMax - 1.0,
            safeSpeedMax = info.speedMax - 1.0,
            emergencyMinIncline = info.inclineMin,
            inclineMin = info.inclineMin,
            speedStableRange = info.speedMax - 1.0
        )

    /**
     * Called on every PID or full reset; only the PID memory is cleared.
     */
    private fun resetPidState() {
        InclineIntegral = 0.0
        SpeedIntegral = 0.0
        ErrorPrev = 0.0
    }

    /**
     * Clears widened-bound layers and the waiting timer, but not the held outputs in State.
     */
    private fun resetLayerState() {
        SpeedDecreaseLayer = 0
        SpeedIncreaseLayer = 0
        InclineDecreaseLayer = 0
        InclineIncreaseLayer = 0
        CountHrTimer = 0
    }

    // Maps an angle to the incline whose angle is closest; ties go to the largest or smallest angle
    private fun findInclineByAngle(
        info: TreadmillPidInitialInfo,
        angle: Double,
        mirrorPlus: Boolean
    ): Int {
        // An empty angle table throws here. Example: angles [0, 2, 4] with angle 3 give distances
        // [3, 1, 1], and candidates are indices 1 and 2.
        val distances = info.angleList.map { abs(it - angle) }
        val minDistance = distances.minOrNull() ?: throw NoSuchElementException()
        val candidates = distances.indices.filter { distances[it] == minDistance }
        val selectedIndex = if (mirrorPlus) candidates.maxByOrNull { info.angleList[it] } else candidates.minByOrNull { info.angleList[it] }
        // A selected index past the end of the incline table falls back to the first incline.
        return info.inclineList.getOrElse(selectedIndex ?: 0) { info.inclineList.first() }
    }
}
