/*
 * Turns each heart-rate sample into treadmill speed and incline commands that steer heart rate
 * toward a target given as a share of a maximum heart rate. Exercise mode 1 works through speed
 * and mode 2 through incline. execute hands each sample to TreadmillMainFunctionV5, which first
 * deals with missing readings, the high-heart-rate safe mode and manual override. It then gets a
 * gain-scheduled PID step from TreadmillPidFunctionV5 and turns it into clamped setpoints with
 * TreadmillControlFunctionV5. The PID step keeps integrals, a filtered heart-rate slope and
 * several timers in private fields between calls, while FlatMixedState holds per-session flags and
 * the current output bounds.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.pid

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.round
import kotlin.math.roundToInt

/**
 * Stateful controller meant to receive one sample per call, in timestamp order. Every timer below
 * counts calls of the PID step, not seconds, so its real length depends on how often
 * TreadmillMainFunctionV5 recomputes the PID result.
 */
class TreadmillFlatMixedPidTool(
    private val UserInfo: TreadmillPidUserInfo,
    private val DeviceInfo: TreadmillPidDeviceInfo,
    parametersInfo: TreadmillFlatMixedPidParametersInfo? = null
) : ITreadmillPidTool<TreadmillFlatMixedPidParametersInfo> {

    /**
     * Derived once from the user and device info and never rebuilt, so a later updateParameters
     * call does not change hrMax or the device speed and incline limits.
     */
    private val InitialInfo: TreadmillPidInitialInfo = TreadmillInitialFunctionV5(UserInfo, DeviceInfo)
    /**
     * Uses the supplied parameters when given; otherwise builds the default tuning from
     * InitialInfo, which is why InitialInfo must be declared first.
     */
    private var ParametersCache: TreadmillFlatMixedPidParametersInfo =
        parametersInfo ?: TreadmillParametersFunctionV5(InitialInfo)
    /**
     * Per-session flags and output bounds, replaced wholesale on reset or when a sample with
     * timestamp 0 arrives.
     */
    private var State = FlatMixedState()

    /**
     * Accumulated heart-rate error for the speed loop, held within ±(delta cap / integral gain) of
     * the active segment.
     */
    private var SpeedIntegral: Double = 0.0
    /**
     * Same accumulator for the incline loop; only one of the two grows, depending on exerciseMode.
     */
    private var InclineIntegral: Double = 0.0
    /**
     * Layer counters grow by speedLayer or inclineLayer each time output sits at a bound while
     * heart rate stays off target; they are cleared by resetControlState.
     */
    private var SpeedDecreaseLayer: Int = 0
    private var SpeedIncreaseLayer: Int = 0
    private var InclineDecreaseLayer: Int = 0
    private var InclineIncreaseLayer: Int = 0
    /**
     * Counts time spent pinned at a bound with heart rate off target, in steps of controlDuration,
     * before a layer change fires.
     */
    private var CountHrTimer: Int = 0

    /**
     * Previous heart rate; 0 means none yet, so the first sample after a reset yields a zero
     * slope.
     */
    private var HrPrev: Int = 0
    /**
     * Heart-rate slope smoothed across PID calls; positive while heart rate climbs.
     */
    private var HrFiltD: Double = 0.0

    /**
     * -1 after a reset, so the first PID call always sees the target as changed and re-arms the
     * per-stage timers.
     */
    private var PrevTargetHr: Int = -1
    /**
     * Each first-approach direction fires at most once per target and starts a hold of
     * firstApproachHoldTime calls.
     */
    private var FirstApproachDoneUp: Boolean = false
    private var FirstApproachDoneDown: Boolean = false
    private var HoldTimer: Int = 0
    /**
     * Direction of the current hold: true when heart rate was climbing toward target, false when
     * it was falling toward it.
     */
    private var HoldRising: Boolean = true
    /**
     * Latched true once |error| drops inside the deadband; cleared only on a target change or
     * reset. Recovery can only fire after it is set.
     */
    private var ReachedTarget: Boolean = false
    /**
     * Counts down after a target change; while positive, the speed loop can lift speed up to
     * stageChangeSpeedFloor.
     */
    private var StageFloorTimer: Int = 0
    private var RecoverCooldownTimer: Int = 0
    /**
     * Set when a recovery boost fires, so it fires once per excursion; cleared when |error| falls
     * below 70% of the recovery band.
     */
    private var RecoverLatched: Boolean = false

    /**
     * 0 = off, 1 = pulling speed down toward stageCapSpeed, 2 = holding speed unchanged;
     * StageCapTimer limits either phase.
     */
    private var StageCapState: Int = 0
    private var StageCapTimer: Int = 0

    /**
     * Highest heart rate within the last fallWindow timestamps, used to detect a drop from a
     * recent peak.
     */
    private var HrPeak: Int = 0
    private var HrPeakTime: Int = 0
    /**
     * A fall kick is a one-shot speed rise toward FallKickTargetSpeed; FallKickDone blocks a
     * second kick until the fall condition clears.
     */
    private var FallKickState: Int = 0
    private var FallKickTimer: Int = 0
    private var FallKickTargetSpeed: Double = 0.0
    private var FallKickDone: Boolean = false

    /**
     * Clears everything, so the next call re-initialises State from the input bounds.
     */
    override fun reset() {
        State = FlatMixedState()
        resetPidState()
        resetControlState()
    }

    /**
     * Takes effect on the next TreadmillMainFunctionV5 call, which reads the cache once at its
     * start; the learned state is kept.
     */
    override fun updateParameters(parametersInfo: TreadmillFlatMixedPidParametersInfo) {
        ParametersCache = parametersInfo
    }

    override fun execute(input: TreadmillPidInput): TreadmillPidOutput {
        return TreadmillMainFunctionV5(input)
    }

    /**
     * Runs, in order: session init, missing-sample check, high-heart-rate alerts and safe mode,
     * manual mode, pause handling, section-change handling, and then the periodic PID and control
     * steps. Flag 0 means no command, 1 a new command, and 2 that the last command is repeated
     * between control ticks. Mode 1 is safe mode, 2 manual and 3 automatic.
     */
    fun TreadmillMainFunctionV5(input: TreadmillPidInput): TreadmillPidOutput {
        // Read once, so a concurrent updateParameters cannot mix two parameter sets within one
        // call.
        val parametersInfo = ParametersCache
        val output = TreadmillPidOutput()

        // A timestamp of 0 marks a new session: bounds are seeded from this input and all learned
        // state is dropped.
        if (!State.Initialized || input.timeStamp == 0) {
            State = FlatMixedState(
                Initialized = true,
                AdjustableSpeedMax = input.speedMax,
                AdjustableSpeedMin = input.speedMin,
                AdjustableInclineMax = input.inclineMax,
                AdjustableInclineMin = input.inclineMin
            )
            resetPidState()
            resetControlState()
        }

        // A zero heart rate is skipped only when the session is just starting, or when every
        // predicted timestamp lies before now and every predicted value is zero. Empty prediction
        // lists count as both, since the fallback is Int.MIN_VALUE and all() on an empty list is
        // true. Otherwise the sample is processed with hr 0.
        if (input.hr == 0) {
            val lastPredictedTimeStamp = input.predictedTimeStamp.lastOrNull() ?: Int.MIN_VALUE
            if (input.timeStamp == 0 ||
                (lastPredictedTimeStamp < input.timeStamp && input.predictedHr.all { it == 0.0 })
            ) {
                output.flag = 0
                // Skipped samples advance Timer, so a long run of them reaches PIDPauseDuration
                // and forces a full reset later.
                State.Timer += 1
                return output
            }
        }

        output.flag = 1

        // Counts consecutive samples in the band above the second threshold up to the high
        // threshold. With hrMax 186 and shares 0.85 and 0.9, thresholds round to 158 and 167, so
        // readings 159 to 167 count.
        if (input.hr > (InitialInfo.hrMax * parametersInfo.secondHighHrPercentage).roundToInt() &&
            input.hr <= (InitialInfo.hrMax * parametersInfo.highHrPercentage).roundToInt()
        ) {
            State.CountHighHr += 1
        } else {
            State.CountHighHr = 0
        }
        if (State.CountHighHr >= parametersInfo.highHrDuration) output.noticeMsg[0] = true

        // Above the high threshold every learned value is wiped on each such sample, so control
        // starts fresh once safe mode ends.
        if (input.hr > (InitialInfo.hrMax * parametersInfo.highHrPercentage).roundToInt()) {
            State.SafeMode = true
            output.noticeMsg[1] = true
            State.ResetPid = true
            State.ResetLayer = true
            resetPidState()
            resetControlState()
        } else if (
            State.SafeMode &&
            input.hr >= (InitialInfo.hrMax * parametersInfo.recoverHrPercentage).roundToInt() &&
            !input.userManualIncline &&
            !input.userManualSpeed
        ) {
            // Heart rate is still at or above the recovery threshold with no manual input, so safe
            // mode stays on and notice 2 is raised.
            output.noticeMsg[2] = true
        } else if (
            State.SafeMode &&
            input.hr < (InitialInfo.hrMax * parametersInfo.recoverHrPercentage).roundToInt()
        ) {
            // Leaving safe mode here lets this same sample go on to automatic control below.
            State.SafeMode = false
            output.noticeMsg[3] = true
        } else if (
            State.SafeMode &&
            input.hr < (InitialInfo.hrMax * parametersInfo.highHrPercentage).roundToInt() &&
            (input.userManualIncline || input.userManualSpeed)
        ) {
            // Manual input below the high threshold also ends safe mode, without a notice; the
            // manual branch below then takes over.
            State.SafeMode = false
        }

        // Manual mode lasts as long as either manual flag is set; notice 4 is raised once, on the
        // first sample with neither flag.
        if (input.userManualIncline || input.userManualSpeed) {
            State.UserManualMode = true
        } else if (State.UserManualMode && !input.userManualIncline && !input.userManualSpeed) {
            State.UserManualMode = false
            output.noticeMsg[4] = true
        }

        // Safe mode steps both outputs down from the current values and never goes below the
        // emergency minimums; e.g. speed 8.0 with step 1.0 and minimum 3.0 gives 7.0. State
        // outputs are left untouched.
        if (State.SafeMode) {
            output.mode = 1
            output.inclineOutput = max(
                input.inclineInput - parametersInfo.emergencyDecreaseInclineStep,
                parametersInfo.emergencyMinIncline
            ).coerceIn(parametersInfo.emergencyMinIncline, InitialInfo.inclineMax)
            output.speedOutput = max(
                input.speedInput - parametersInfo.emergencyDecreaseSpeedStep,
                parametersInfo.emergencyMinSpeed
            ).coerceIn(parametersInfo.emergencyMinSpeed, InitialInfo.speedMax)
            return output
        }

        // No command is sent unless a notice must be delivered; Timer still advances, so a long
        // manual spell ends in a full reset.
        if (State.UserManualMode) {
            output.mode = 2
            if (output.noticeMsg.all { !it }) output.flag = 0
            State.Timer += 1
            return output
        }

        output.mode = 3
        // A new section forces a layer reset, which re-seeds outputs and bounds from the live
        // input.
        if (input.section != State.PreviousSection) {
            State.ResetLayer = true
            State.PreviousSection = input.section
        }

        // Timer above the pause limit means too many consecutive skipped or manual samples, so all
        // learning restarts.
        if (State.Timer >= parametersInfo.PIDPauseDuration) {
            State.ResetPid = true
            State.ResetLayer = true
            State.Timer = 0
            resetPidState()
            resetControlState()
        } else if (input.pauseDuration != 0 && input.hrBeforePause != 0.0) {
            // In effect, learning is kept only when the pause was shorter than PIDPauseDuration
            // and heart rate moved by less than hrDifference since before the pause. A long pause
            // or a large shift resets everything.
            if (
                input.pauseDuration < parametersInfo.PIDPauseDuration &&
                (
                    input.pauseDuration >= parametersInfo.PIDPauseDuration ||
                        !(abs(input.hr - input.hrBeforePause) >= parametersInfo.hrDifference)
                    )
            ) {
                State.Timer = 0
            } else {
                State.ResetPid = true
                State.ResetLayer = true
                State.Timer = 0
                resetPidState()
                resetControlState()
            }
        } else {
            State.Timer = 0
        }

        // The device limits are clamped, and speed is further capped at safeSpeedMax from the
        // parameters. These seeded values stand in as the command until the next control tick
        // replaces them.
        if (State.ResetLayer) {
            State.InclineOutput = input.inclineInput.coerceIn(input.inclineMin, input.inclineMax)
            State.SpeedOutput = input.speedInput.coerceIn(input.speedMin, input.speedMax)
            State.InclineOutput = State.InclineOutput.coerceIn(input.inclineMin, input.inclineMax)
            State.SpeedOutput = State.SpeedOutput.coerceIn(InitialInfo.speedMin, parametersInfo.safeSpeedMax)
            // Speed bounds are held within InitialInfo.speedMin to safeSpeedMax; incline bounds
            // only within the input's own range.
            State.AdjustableSpeedMax = input.speedMax.coerceIn(InitialInfo.speedMin, parametersInfo.safeSpeedMax)
            State.AdjustableSpeedMin = input.speedMin.coerceIn(InitialInfo.speedMin, parametersInfo.safeSpeedMax)
            State.AdjustableInclineMax = input.inclineMax.coerceIn(input.inclineMin, input.inclineMax)
            State.AdjustableInclineMin = input.inclineMin.coerceIn(input.inclineMin, input.inclineMax)
        }

        // Snapshot of the bounds and reset flags for this call; the PID and control steps read it
        // instead of State.
        val context = TreadmillPidMainContext(
            speedMax = State.AdjustableSpeedMax,
            speedMin = State.AdjustableSpeedMin,
            inclineMax = State.AdjustableInclineMax,
            inclineMin = State.AdjustableInclineMin,
            resetPid = State.ResetPid,
            resetLayer = State.ResetLayer
        )

        // The PID step mutates integrals and timers, so it is run only on countDuration ticks. Its
        // result is cached for the calls in between.
        if (input.timeStamp % parametersInfo.countDuration == 0) {
            State.LastCalPid = TreadmillPidFunctionV5(input, context, parametersInfo, InitialInfo)
            State.ResetPid = false
        }

        // Covers the case where no tick has happened yet since the session started, so a PID
        // result always exists.
        val calPid = State.LastCalPid ?: TreadmillPidFunctionV5(input, context, parametersInfo, InitialInfo).also {
            State.LastCalPid = it
            State.ResetPid = false
        }

        // Control runs on controlDuration ticks, and on every call while the cached PID result
        // carries emergencyRecover.
        if (input.timeStamp % parametersInfo.controlDuration != 0 && !calPid.emergencyRecover) {
            // Flag 2 tells the caller to keep the previous command; a raised notice keeps flag 1
            // instead.
            if (output.noticeMsg.all { !it }) output.flag = 2
        } else {
            val controlOutput = TreadmillControlFunctionV5(calPid, input, context, parametersInfo, InitialInfo)
            // ResetLayer stays on for resetLayerDuration of control time. With controlDuration 2
            // and duration 10 the count goes 2, 4 … 12, so it clears on the sixth tick.
            if (State.ResetLayer) {
                State.CountResetLayer += parametersInfo.controlDuration
            } else {
                State.CountResetLayer = 0
            }
            if (State.CountResetLayer > parametersInfo.resetLayerDuration) {
                State.ResetLayer = false
            }

            // The new bounds are fed back through State into the next context, which is how layer
            // changes persist.
            State.InclineOutput = controlOutput.inclineOutput
            State.SpeedOutput = controlOutput.speedOutput
            State.AdjustableSpeedMax = controlOutput.speedMax
            State.AdjustableSpeedMin = controlOutput.speedMin
            State.AdjustableInclineMax = controlOutput.inclineMax
            State.AdjustableInclineMin = controlOutput.inclineMin
        }

        // Between control ticks these are the values from the last tick or the last layer reset.
        output.inclineOutput = State.InclineOutput
        output.speedOutput = State.SpeedOutput
        return output
    }

    fun TreadmillPidFunctionV5(
        input: TreadmillPidInput,
        context: TreadmillPidMainContext,
        parametersInfo: TreadmillFlatMixedPidParametersInfo = ParametersCache,
        initialInfo: TreadmillPidInitialInfo = InitialInfo
    ): TreadmillPidCalPid {
        // Target is hrMax times the zone share, rounded; e.g. 186 × 0.8 = 148.8 gives 149. The -1
        // values stand until the error and delta are filled in.
        val calPid = TreadmillPidCalPid(
            (initialInfo.hrMax * input.targetHrZonePercentage).roundToInt(),
            -1,
            -1.0
        )

        // Clears learning when the main function requests it through the context, or at session
        // start.
        if (input.timeStamp == 0 || context.resetPid) resetPidState()

        val error = calPid.hrTarget.toDouble() - input.hr
        calPid.error = error

        // After a reset HrPrev is 0, so the first sample is its own predecessor and the raw slope
        // is 0.
        if (HrPrev == 0) HrPrev = input.hr
        val rawDHr = (input.hr - HrPrev).toDouble()
        HrPrev = input.hr
        // Low-pass filtered heart-rate change per sample
        HrFiltD = HrFiltD * 0.8 + rawDHr * 0.2

        // The peak follows rising heart rate, and is replaced by the current reading once it is
        // older than fallWindow timestamps. It therefore only remembers recent highs.
        if (HrPeak == 0 || input.hr > HrPeak) {
            HrPeak = input.hr
            HrPeakTime = input.timeStamp
        } else {
            val lostLong = (input.timeStamp - HrPeakTime) > parametersInfo.fallWindow
            if (lostLong) {
                HrPeak = input.hr
                HrPeakTime = input.timeStamp
            }
        }

        when (input.exerciseMode) {
            1 -> {
                // Picks gains by error size: column 0 is the threshold, 1 the proportional gain, 2
                // the integral gain, 3 the delta cap, 4 the minimum drive, 5 the derivative
                // weight.
                val seg = pickSegment(abs(error), parametersInfo.segSpeed)
                val sign = if (error > 0.0) 1 else if (error == 0.0) 0 else -1
                // The integral grows only while heart rate is below target and speed has headroom,
                // which avoids windup at the ceiling. At or above target it decays by
                // integralDecay instead.
                if (sign > 0 && input.speedInput < context.speedMax) {
                    SpeedIntegral += error
                } else if (sign <= 0) {
                    SpeedIntegral *= parametersInfo.integralDecay
                }
                if (seg[2] > 0.0) {
                    // Keeps the integral term's share, gain × integral, within ±cap. With the
                    // default first row, 0.8 / 0.004 = 200.
                    val iCap = seg[3] / seg[2]
                    SpeedIntegral = SpeedIntegral.coerceIn(-iCap, iCap)
                }

                // The derivative uses the negative filtered slope, so a climbing heart rate
                // reduces the push even when below target.
                val uPid = seg[1] * error + seg[2] * SpeedIntegral + seg[5] * parametersInfo.kd * -HrFiltD
                // Inside the deadband no PID change is made, though uPid is kept for a possible
                // recovery boost.
                var u = if (abs(error) < parametersInfo.deadband) 0.0 else uPid

                var boostDeltaMax = 0.0
                // Start boost applies only during the first startBoostCount control periods after
                // timestamp 0, and only for a large positive error.
                val startBoostWindowOk = input.timeStamp <= parametersInfo.startBoostCount * parametersInfo.controlDuration
                if (startBoostWindowOk && error >= parametersInfo.startBoostError) {
                    val boost = parametersInfo.startBoostKp * error
                    // The boost sets the desired speed straight to startBoostKp × error, but only
                    // when that is above the current speed. u is then the gap to that speed.
                    if (boost > input.speedInput) {
                        u = boost - input.speedInput
                        boostDeltaMax = parametersInfo.startBoostDeltaMax
                    }
                }

                // A target change clears the per-stage memory and starts the stage-floor timer. In
                // speed mode it may also arm the stage cap.
                if (calPid.hrTarget != PrevTargetHr) {
                    val wasHolding = ReachedTarget
                    // The stage cap is only armed when speed is already within 0.5 of the ceiling
                    // or at least stageCapMinSpeed.
                    val firstApproachBlocked =
                        input.speedInput >= context.speedMax - 0.5 || input.speedInput >= parametersInfo.stageCapMinSpeed
                    val targetDelta = calPid.hrTarget - PrevTargetHr
                    PrevTargetHr = calPid.hrTarget
                    FirstApproachDoneUp = false
                    FirstApproachDoneDown = false
                    HoldTimer = 0
                    ReachedTarget = false
                    StageFloorTimer = parametersInfo.stageChangeFloorTime
                    RecoverLatched = false
                    FallKickState = 0
                    FallKickTimer = 0
                    FallKickDone = false
                    // For a modest target rise only: if the old target had been reached, speed is
                    // first pulled down (state 1); otherwise speed is frozen (state 2).
                    if (parametersInfo.stageCapEnable && targetDelta > 0 && firstApproachBlocked && targetDelta <= parametersInfo.stageCapMaxTargetDelta) {
                        if (wasHolding) {
                            StageCapState = 1
                            StageCapTimer = parametersInfo.stageCapSpeedTime
                        } else {
                            StageCapState = 2
                            StageCapTimer = parametersInfo.stageCapHoldTime
                        }
                    } else {
                        StageCapState = 0
                    }
                }

                // Latches ReachedTarget, which enables recovery boosts for the rest of this stage.
                if (abs(error) < parametersInfo.deadband) ReachedTarget = true

                // While a hold runs the output is frozen. A downward hold pauses its countdown
                // while heart rate is above target and still falling. Either hold ends early if
                // heart rate overshoots the target by more than firstApproachExitOvershoot.
                if (HoldTimer > 0) {
                    val damping = !HoldRising && HrFiltD < 0.0 && error < 0.0
                    if (!damping) HoldTimer -= 1
                    val exitByOvershoot =
                        (HoldRising && error < -parametersInfo.firstApproachExitOvershoot) ||
                            (!HoldRising && error > parametersInfo.firstApproachExitOvershoot)
                    if (exitByOvershoot) HoldTimer = 0
                    if (HoldTimer > 0) u = 0.0
                } else if (!FirstApproachDoneUp && sign > 0 && input.speedInput >= parametersInfo.firstApproachMinSpeed) {
                    val threshold = (calPid.hrTarget * parametersInfo.firstApproachRatio).roundToInt()
                    if (input.hr >= threshold) {
                        FirstApproachDoneUp = true
                        HoldTimer = parametersInfo.firstApproachHoldTime
                        HoldRising = true
                        u = 0.0
                    }
                } else if (!FirstApproachDoneDown && error < 0.0 && HrFiltD < 0.0 && input.speedInput >= parametersInfo.firstApproachMinSpeed) {
                    // Mirror threshold for coming down: 150 × 1.05 = 157.5 rounds to 158, and it
                    // fires only while heart rate is falling.
                    val threshold = (calPid.hrTarget * (2.0 - parametersInfo.firstApproachRatio)).roundToInt()
                    if (input.hr <= threshold) {
                        FirstApproachDoneDown = true
                        HoldTimer = parametersInfo.firstApproachHoldTime
                        HoldRising = false
                        u = 0.0
                    }
                }

                var stageCapSpeedStep = 0.0
                // State 1 replaces u with the gap down to stageCapSpeed when that is the larger
                // cut. It ends once speed is at or below that value, heart rate falls far enough
                // below target, or the timer expires.
                if (StageCapState == 1) {
                    if (input.speedInput > parametersInfo.stageCapSpeed) {
                        val stageU = parametersInfo.stageCapSpeed - input.speedInput
                        if (stageU < u) {
                            u = stageU
                            stageCapSpeedStep = parametersInfo.stageCapSpeedStep
                        }
                        if (error > parametersInfo.stageCapOvershoot) StageCapState = 0
                    } else {
                        StageCapState = 0
                    }
                    StageCapTimer -= 1
                    if (StageCapTimer <= 0) StageCapState = 0
                } else if (StageCapState == 2) {
                    // State 2 freezes output until heart rate reaches the deadband, overshoots, or
                    // falls well below target while dropping, or until its timer runs out.
                    if (abs(error) < parametersInfo.deadband || error < -parametersInfo.stageCapOvershoot) {
                        StageCapState = 0
                    } else if (error > parametersInfo.stageCapDropBelow && HrFiltD < 0.0) {
                        StageCapState = 0
                    } else {
                        StageCapTimer -= 1
                        if (StageCapTimer <= 0) StageCapState = 0
                        u = 0.0
                    }
                }

                if (RecoverCooldownTimer > 0) RecoverCooldownTimer -= 1

                // A band of 0 or less in the parameters falls back to 5% and 10% of hrMax,
                // rounded; with hrMax 186 that gives 9 and 19.
                val recoverBand = if (parametersInfo.recoverBand > 0.0) parametersInfo.recoverBand else (initialInfo.hrMax * 0.05).roundToInt().toDouble()
                val recoverBand2 = if (parametersInfo.recoverBand2 > 0.0) parametersInfo.recoverBand2 else (initialInfo.hrMax * 0.1).roundToInt().toDouble()
                var minDriveOverride = 0.0

                if (!RecoverLatched) {
                    // Recovery fires once the reached target is lost by more than the first band
                    // and the cooldown has expired. It marks the result as emergencyRecover, so
                    // control acts immediately.
                    if (ReachedTarget && abs(error) > recoverBand && RecoverCooldownTimer <= 0) {
                        calPid.emergencyRecover = true
                        RecoverLatched = true
                        RecoverCooldownTimer = parametersInfo.recoverCooldownTime
                        var recoverBase = uPid
                        // An active hold or stage-cap freeze has zeroed u, so both are cancelled
                        // and the raw PID value is boosted instead of the frozen one.
                        if (HoldTimer > 0 || StageCapState == 2) {
                            HoldTimer = 0
                            StageCapState = 0
                        } else {
                            recoverBase = u
                        }
                        // A smaller excursion uses the first factor and cap, and a larger one the
                        // second; the cap is the segment cap times the factor, limited by the
                        // parameter maximum.
                        if (abs(error) < recoverBand2) {
                            u = recoverBase * parametersInfo.recoverBoostFactor
                            minDriveOverride = min(seg[3] * parametersInfo.recoverBoostFactor, parametersInfo.recoverDeltaMax)
                        } else {
                            u = recoverBase * parametersInfo.recoverBoostFactor2
                            minDriveOverride = min(seg[3] * parametersInfo.recoverBoostFactor2, parametersInfo.recoverDeltaMax2)
                        }
                    }
                } else if (abs(error) < recoverBand * 0.7) {
                    // Re-arms recovery only once heart rate is back well inside the band, at 70%
                    // of it, so small jitter near the edge does not retrigger.
                    RecoverLatched = false
                }

                // Fall condition: heart rate has dropped at least fallDropThreshold from the
                // recent peak while still more than fallMinError below target.
                val dHrUp = HrPeak - input.hr
                val hasDroppedFromPeak = dHrUp >= parametersInfo.fallDropThreshold
                val fallCondition = error > parametersInfo.fallMinError && hasDroppedFromPeak
                var forcedMinDrive = 0.0

                // Re-arms the one-shot kick only after the fall condition has cleared.
                if (!fallCondition) FallKickDone = false
                // An active kick keeps driving toward the target speed until heart rate is close
                // enough to target, that speed is reached, or fallKickTime calls pass.
                if (FallKickState == 1) {
                    if (error <= parametersInfo.fallKickExitError) {
                        FallKickState = 0
                    } else if (input.speedInput < FallKickTargetSpeed) {
                        u = FallKickTargetSpeed - input.speedInput
                        forcedMinDrive = parametersInfo.fallKickDeltaMax
                    } else {
                        FallKickState = 0
                    }
                    FallKickTimer -= 1
                    if (FallKickTimer <= 0) FallKickState = 0
                } else if (parametersInfo.fallKickEnable && !FallKickDone && fallCondition) {
                    FallKickDone = true
                    FallKickState = 1
                    FallKickTimer = parametersInfo.fallKickTime
                    // The target speed is fixed when the kick starts, so later calls only close
                    // the remaining gap.
                    FallKickTargetSpeed = input.speedInput + parametersInfo.fallKickSpeed
                    u = FallKickTargetSpeed - input.speedInput
                    forcedMinDrive = parametersInfo.fallKickDeltaMax
                }

                var stageFloorDeltaMax = 0.0
                // During the window after a target change, heart rate below target and speed under
                // the floor lift u to reach the floor. This does not apply when a recovery fired
                // this call.
                if (StageFloorTimer > 0) {
                    StageFloorTimer -= 1
                    if (!calPid.emergencyRecover && sign > 0 && input.speedInput < parametersInfo.stageChangeSpeedFloor) {
                        val floorU = parametersInfo.stageChangeSpeedFloor - input.speedInput
                        if (floorU > u) {
                            u = floorU
                            stageFloorDeltaMax = parametersInfo.stageChangeFloorDeltaMax
                        }
                    }
                }

                calPid.speedDelta = u
                // Only one delta cap applies, in this priority: recovery, stage cap, fall kick,
                // stage floor, start boost, then the segment cap.
                calPid.speedDeltaMax = when {
                    minDriveOverride > 0.0 -> minDriveOverride
                    stageCapSpeedStep > 0.0 -> stageCapSpeedStep
                    forcedMinDrive > 0.0 -> forcedMinDrive
                    stageFloorDeltaMax > 0.0 -> stageFloorDeltaMax
                    boostDeltaMax > 0.0 -> boostDeltaMax
                    else -> seg[3]
                }
                // Minimum speed change applied while below target, and negated while above, in
                // TreadmillControlFunctionV5.
                calPid.speedMinDrive = seg[4]
            }

            // Incline counterpart of the speed branch, with the incline segment table, incline
            // boost and incline recovery caps.
            2 -> {
                val seg = pickSegment(abs(error), parametersInfo.segIncline)
                // Unlike speed mode, an error of exactly 0 also decays the integral here.
                if (error > 0.0) {
                    if (input.inclineInput < context.inclineMax) InclineIntegral += error
                } else {
                    InclineIntegral *= parametersInfo.integralDecay
                }
                if (seg[2] > 0.0) {
                    val iCap = seg[3] / seg[2]
                    InclineIntegral = InclineIntegral.coerceIn(-iCap, iCap)
                }

                // Same P + I + D mix, using the incline integral.
                val uPid = seg[1] * error + seg[2] * InclineIntegral + seg[5] * parametersInfo.kd * -HrFiltD
                var u = if (abs(error) < parametersInfo.deadband) 0.0 else uPid

                var boostDeltaMax = 0.0
                val startBoostWindowOk = input.timeStamp <= parametersInfo.startBoostCount * parametersInfo.controlDuration
                if (startBoostWindowOk && error >= parametersInfo.startBoostError) {
                    val boost = parametersInfo.startBoostInclineKp * error
                    if (boost > input.inclineInput) {
                        u = boost - input.inclineInput
                        // Incline deltas are rounded later by the control step, so this cap works
                        // in whole incline units.
                        boostDeltaMax = parametersInfo.startBoostInclineDeltaMax.toDouble()
                    }
                }

                // A target change here also cancels any stage cap left over from speed mode.
                if (calPid.hrTarget != PrevTargetHr) {
                    PrevTargetHr = calPid.hrTarget
                    FirstApproachDoneUp = false
                    FirstApproachDoneDown = false
                    HoldTimer = 0
                    ReachedTarget = false
                    StageFloorTimer = parametersInfo.stageChangeFloorTime
                    RecoverLatched = false
                    StageCapState = 0
                    StageCapTimer = 0
                }

                if (abs(error) < parametersInfo.deadband) ReachedTarget = true

                // Hold and first-approach logic mirrors speed mode, gated by
                // firstApproachMinIncline instead of a minimum speed.
                if (HoldTimer > 0) {
                    val damping = !HoldRising && HrFiltD < 0.0 && error < 0.0
                    if (!damping) HoldTimer -= 1
                    val exitByOvershoot =
                        (HoldRising && error < -parametersInfo.firstApproachExitOvershoot) ||
                            (!HoldRising && error > parametersInfo.firstApproachExitOvershoot)
                    if (exitByOvershoot) HoldTimer = 0
                    if (HoldTimer > 0) u = 0.0
                } else if (!FirstApproachDoneUp && error > 0.0 && input.inclineInput >= parametersInfo.firstApproachMinIncline) {
                    val threshold = (calPid.hrTarget * parametersInfo.firstApproachRatio).roundToInt()
                    if (input.hr >= threshold) {
                        FirstApproachDoneUp = true
                        HoldTimer = parametersInfo.firstApproachHoldTime
                        HoldRising = true
                        u = 0.0
                    }
                } else if (!FirstApproachDoneDown && error < 0.0 && HrFiltD < 0.0 && input.inclineInput >= parametersInfo.firstApproachMinIncline) {
                    val threshold = (calPid.hrTarget * (2.0 - parametersInfo.firstApproachRatio)).roundToInt()
                    if (input.hr <= threshold) {
                        FirstApproachDoneDown = true
                        HoldTimer = parametersInfo.firstApproachHoldTime
                        HoldRising = false
                        u = 0.0
                    }
                }

                // The recovery cooldown and bands are shared with speed mode, as are the latch and
                // hold fields.
                if (RecoverCooldownTimer > 0) RecoverCooldownTimer -= 1
                val recoverBand = if (parametersInfo.recoverBand > 0.0) parametersInfo.recoverBand else (initialInfo.hrMax * 0.05).roundToInt().toDouble()
                val recoverBand2 = if (parametersInfo.recoverBand2 > 0.0) parametersInfo.recoverBand2 else (initialInfo.hrMax * 0.1).roundToInt().toDouble()
                var uBoosted = false
                var minDriveOverride = 0.0

                if (!RecoverLatched) {
                    if (ReachedTarget && abs(error) > recoverBand && RecoverCooldownTimer <= 0) {
                        calPid.emergencyRecover = true
                        uBoosted = true
                        RecoverLatched = true
                        RecoverCooldownTimer = parametersInfo.recoverCooldownTime
                        var recoverBase = uPid
                        // A running hold is cancelled and the raw PID value boosted; otherwise the
                        // current u is boosted.
                        if (HoldTimer > 0) HoldTimer = 0 else recoverBase = u
                        if (abs(error) < recoverBand2) {
                            u = recoverBase * parametersInfo.recoverBoostFactor
                            minDriveOverride = min(seg[3] * parametersInfo.recoverBoostFactor, parametersInfo.recoverInclineDeltaMax.toDouble())
                        } else {
                            u = recoverBase * parametersInfo.recoverBoostFactor2
                            minDriveOverride = min(seg[3] * parametersInfo.recoverBoostFactor2, parametersInfo.recoverInclineDeltaMax2.toDouble())
                        }
                    }
                } else if (abs(error) < recoverBand * 0.7) {
                    RecoverLatched = false
                }

                calPid.inclineDelta = u
                // Incline mode has no stage cap, fall kick or stage floor. Only a recovery or the
                // start boost can replace the segment cap.
                calPid.inclineDeltaMax = if (uBoosted && minDriveOverride > 0.0) minDriveOverride else if (boostDeltaMax > 0.0) boostDeltaMax else seg[3]
                calPid.inclineMinDrive = seg[4]
            }
        }

        return calPid
    }

    /**
     * Turns a PID result into the next speed, incline and bounds. When heart rate is below target
     * and there is headroom, the clamped delta is applied. When output is pinned at a bound for
     * notTargetHrDuration, the other axis is stepped and the bound shifted by a layer. Equal heart
     * rate and target leave outputs at their seeded values.
     */
    fun TreadmillControlFunctionV5(
        pid: TreadmillPidCalPid,
        input: TreadmillPidInput,
        context: TreadmillPidMainContext,
        parametersInfo: TreadmillFlatMixedPidParametersInfo = ParametersCache,
        initialInfo: TreadmillPidInitialInfo = InitialInfo
    ): TreadmillPidControlOutput {
        var inclineOutput: Int
        var speedOutput: Double
        var speedMax: Double
        var speedMin: Double
        var inclineMax: Int
        var inclineMin: Int

        // A layer reset restarts from the live values, limited to device and safe-speed ranges,
        // and clears layer counters, so any layers built up earlier are dropped.
        if (context.resetLayer) {
            val resetIncline = input.inclineInput.coerceIn(input.inclineMin, input.inclineMax)
            val resetSpeed = input.speedInput.coerceIn(input.speedMin, input.speedMax)
            inclineOutput = resetIncline.coerceIn(input.inclineMin, input.inclineMax)
            speedOutput = resetSpeed.coerceIn(initialInfo.speedMin, parametersInfo.safeSpeedMax)
            speedMax = input.speedMax.coerceIn(initialInfo.speedMin, parametersInfo.safeSpeedMax)
            speedMin = input.speedMin.coerceIn(initialInfo.speedMin, parametersInfo.safeSpeedMax)
            inclineMax = input.inclineMax.coerceIn(input.inclineMin, input.inclineMax)
            inclineMin = input.inclineMin.coerceIn(input.inclineMin, input.inclineMax)
            resetControlState()
        } else {
            // Otherwise starts from the live setpoints and the bounds carried in the context.
            inclineOutput = input.inclineInput
            speedOutput = input.speedInput
            speedMax = context.speedMax
            speedMin = context.speedMin
            inclineMax = context.inclineMax
            inclineMin = context.inclineMin
        }

        // Hitting the target exactly resets the wait at a bound.
        if (input.hr == pid.hrTarget) CountHrTimer = 0

        if (input.exerciseMode == 1) {
            // Below target: if the live speed is within the input range, the lower bound goes back
            // to the device value and the down layers clear.
            if (input.hr < pid.hrTarget) {
                if (input.speedInput >= input.speedMin) {
                    speedMin = input.speedMin
                    SpeedDecreaseLayer = 0
                }
                if (context.speedMax <= input.speedMax) SpeedIncreaseLayer = 0

                // With headroom, the rise is capped at speedDeltaMax and a drop at speedDeltaMax ×
                // decScale. E.g. delta 0.9, cap 0.4 and minimum drive 0.1 from 6.0 gives 6.4, then
                // clamped to the context range.
                if (input.speedInput < context.speedMax) {
                    CountHrTimer = 0
                    var speedDelta = if (pid.speedDelta >= 0.0) {
                        min(pid.speedDelta, pid.speedDeltaMax)
                    } else {
                        max(pid.speedDelta, -pid.speedDeltaMax * parametersInfo.decScale)
                    }
                    if (pid.error > 0.0) speedDelta = max(speedDelta, pid.speedMinDrive)
                    val speedAfter = input.speedInput + speedDelta
                    speedOutput = speedAfter.coerceIn(context.speedMin, context.speedMax)
                } else if (CountHrTimer < parametersInfo.notTargetHrDuration) {
                    // At the ceiling, wait notTargetHrDuration before escalating; each control
                    // tick adds controlDuration.
                    CountHrTimer += parametersInfo.controlDuration
                } else {
                    // Escalation raises incline one step and widens the speed ceiling by
                    // percentage × layer of the input ceiling. E.g. ceiling 10, share 0.1 and
                    // layer 1 give 11, still capped at safeSpeedMax.
                    CountHrTimer = 0
                    SpeedIncreaseLayer += parametersInfo.speedLayer
                    inclineOutput = (input.inclineInput + parametersInfo.inclineFixChangingStep).coerceIn(input.inclineMin, input.inclineMax)
                    speedMax = input.speedMax + input.speedMax * (parametersInfo.percentage * SpeedIncreaseLayer)
                    speedMax = speedMax.coerceIn(initialInfo.speedMin, parametersInfo.safeSpeedMax)
                }
            } else if (input.hr > pid.hrTarget) {
                // Above target: mirror of the branch above, releasing a raised ceiling and
                // clearing the up layers.
                if (input.speedInput <= input.speedMax) {
                    speedMax = input.speedMax
                    SpeedIncreaseLayer = 0
                }
                if (context.speedMin >= input.speedMin) SpeedDecreaseLayer = 0

                if (input.speedInput > context.speedMin) {
                    CountHrTimer = 0
                    var speedDelta = if (pid.speedDelta >= 0.0) {
                        min(pid.speedDelta, pid.speedDeltaMax)
                    } else {
                        max(pid.speedDelta, -pid.speedDeltaMax * parametersInfo.decScale)
                    }
                    // Forces at least speedMinDrive of decrease while heart rate is above target.
                    if (pid.error < 0.0) speedDelta = min(speedDelta, -pid.speedMinDrive)
                    val speedAfter = input.speedInput + speedDelta
                    speedOutput = speedAfter.coerceIn(context.speedMin, context.speedMax)
                } else if (CountHrTimer < parametersInfo.notTargetHrDuration) {
                    CountHrTimer += parametersInfo.controlDuration
                } else {
                    // Escalation lowers incline one step and widens the speed floor downward by
                    // percentage × layer of the input floor, kept at or above
                    // InitialInfo.speedMin.
                    CountHrTimer = 0
                    SpeedDecreaseLayer += parametersInfo.speedLayer
                    inclineOutput = (input.inclineInput - parametersInfo.inclineFixChangingStep).coerceIn(input.inclineMin, input.inclineMax)
                    speedMin = input.speedMin - input.speedMin * (parametersInfo.percentage * SpeedDecreaseLayer)
                    speedMin = speedMin.coerceIn(initialInfo.speedMin, parametersInfo.safeSpeedMax)
                }
            }
        } else if (input.exerciseMode == 2) {
            // Incline mode uses the same structure, with incline as the main axis and speed
            // stepped on escalation.
            if (input.hr < pid.hrTarget) {
                if (input.inclineInput >= input.inclineMin) {
                    inclineMin = input.inclineMin
                    InclineDecreaseLayer = 0
                }
                if (context.inclineMax <= input.inclineMax) InclineIncreaseLayer = 0

                if (input.inclineInput < context.inclineMax) {
                    CountHrTimer = 0
                    // kotlin.math.round rounds ties to even, so a delta of 0.5 becomes 0 and 1.5
                    // becomes 2.
                    var inclineDelta = if (pid.inclineDelta >= 0) {
                        round(min(pid.inclineDelta, pid.inclineDeltaMax)).toInt()
                    } else {
                        round(max(pid.inclineDelta, -pid.inclineDeltaMax * parametersInfo.decScale)).toInt()
                    }
                    // toInt truncates the minimum drive toward zero before it is applied.
                    if (pid.error > 0.0) inclineDelta = max(inclineDelta, pid.inclineMinDrive.toInt())
                    val inclineAfter = input.inclineInput + inclineDelta
                    inclineOutput = inclineAfter.coerceIn(context.inclineMin, context.inclineMax)
                } else if (CountHrTimer < parametersInfo.notTargetHrDuration) {
                    CountHrTimer += parametersInfo.controlDuration
                } else {
                    CountHrTimer = 0
                    InclineIncreaseLayer += parametersInfo.inclineLayer
                    // Escalation steps speed up by speedFixChangingStep within the safe speed
                    // range and leaves the incline ceiling at the device value.
                    speedOutput = (input.speedInput + parametersInfo.speedFixChangingStep).coerceIn(initialInfo.speedMin, parametersInfo.safeSpeedMax)
                    inclineMax = input.inclineMax.coerceIn(input.inclineMin, input.inclineMax)
                }
            } else if (input.hr > pid.hrTarget) {
                if (input.inclineInput <= input.inclineMax) {
                    inclineMax = input.inclineMax
                    InclineIncreaseLayer = 0
                }
                if (context.inclineMin >= input.inclineMin) InclineDecreaseLayer = 0

                if (input.inclineInput > context.inclineMin) {
                    CountHrTimer = 0
                    var inclineDelta = if (pid.inclineDelta >= 0) {
                        round(min(pid.inclineDelta, pid.inclineDeltaMax)).toInt()
                    } else {
                        round(max(pid.inclineDelta, -pid.inclineDeltaMax * parametersInfo.decScale)).toInt()
                    }
                    if (pid.error < 0.0) inclineDelta = min(inclineDelta, -pid.inclineMinDrive.toInt())
                    val inclineAfter = input.inclineInput + inclineDelta
                    inclineOutput = inclineAfter.coerceIn(context.inclineMin, context.inclineMax)
                } else if (CountHrTimer < parametersInfo.notTargetHrDuration) {
                    CountHrTimer += parametersInfo.controlDuration
                } else {
                    CountHrTimer = 0
                    InclineDecreaseLayer += parametersInfo.inclineLayer
                    // Escalation steps speed down by speedFixChangingStep, not below
                    // InitialInfo.speedMin.
                    speedOutput = (input.speedInput - parametersInfo.speedFixChangingStep).coerceIn(initialInfo.speedMin, parametersInfo.safeSpeedMax)
                    inclineMin = input.inclineMin.coerceIn(input.inclineMin, input.inclineMax)
                }
            }
        }

        // Bounds returned here become State's adjustable bounds and the next call's context.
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
     * Builds the fixed limits: hrMax from the user, or 207 − 0.7 × age rounded when it is 0 (age
     * 30 gives 186), plus device limits from the min and max of its lists, with 0 for empty lists.
     */
    fun TreadmillInitialFunctionV5(
        userInfo: TreadmillPidUserInfo,
        deviceInfo: TreadmillPidDeviceInfo
    ): TreadmillPidInitialInfo {
        val hrMax = if (userInfo.hrMax == 0.0) (207 - userInfo.age * 0.7).roundToInt().toDouble() else userInfo.hrMax
        return TreadmillPidInitialInfo(
            hrMax = hrMax,
            inclineList = deviceInfo.inclineList,
            inclineMin = deviceInfo.inclineList.minOrNull() ?: 0,
            inclineMax = deviceInfo.inclineList.maxOrNull() ?: 0,
            angleList = deviceInfo.angleList,
            speedMin = deviceInfo.speedList.minOrNull() ?: 0.0,
            speedMax = deviceInfo.speedList.maxOrNull() ?: 0.0,
            deviceCategory = deviceInfo.deviceCategory,
            model = deviceInfo.model,
            protocolCode = deviceInfo.protocolCode,
            heartRateDeviceType = deviceInfo.heartRateDeviceType,
            heartRateDeviceName = deviceInfo.heartRateDeviceName
        )
    }

    /**
     * Builds the default tuning from the device and heart-rate limits; the arguments are
     * positional, so their order must match the parameter class constructor.
     */
    fun TreadmillParametersFunctionV5(
        initialInfo: TreadmillPidInitialInfo
    ): TreadmillFlatMixedPidParametersInfo {
        // Rows run from the largest error threshold down; a last all-zero row catches everything
        // below 3, so small errors get zero gains and a zero delta cap.
        val segSpeed = listOf(
            listOf(15.0, 0.5, 0.004, 0.8, 0.0, 0.8),
            listOf(5.0, 0.3, 0.005, 0.4, 0.0, 0.8),
            listOf(3.0, 0.15, 0.008, 0.2, 0.1, 0.0),
            listOf(0.0, 0.0, 0.0, 0.0, 0.0, 0.0)
        )

        val segIncline = listOf(
            listOf(15.0, 0.25, 0.002, 2.0, 0.0, 0.8),
            listOf(5.0, 0.15, 0.003, 1.0, 0.0, 0.8),
            listOf(3.0, 0.1, 0.004, 1.0, 1.0, 0.0),
            listOf(0.0, 0.0, 0.0, 0.0, 0.0, 0.0)
        )

        // The default safe speed ceiling sits 1.0 below the device maximum.
        val reducedSpeedMax = initialInfo.speedMax - 1.0
        // Same rounding as the fallback in TreadmillPidFunctionV5, so defaults and fallback agree;
        // hrMax 186 gives 9 and 19.
        val recoverBand = (initialInfo.hrMax * 0.05).roundToInt().toDouble()
        val recoverBand2 = (initialInfo.hrMax * 0.1).roundToInt().toDouble()

        return TreadmillFlatMixedPidParametersInfo(
            1, 5, 180, 10.0, 55, 0.1, 1, 2, 0.5, 1, 10.0, 10, 0.85, 0.9, 0.6,
            initialInfo.inclineMin, 3.0, initialInfo.inclineMax, reducedSpeedMax, 10, segSpeed, segIncline,
            1.5, 0.7, 0.01, 0.8, 10.0, 0.3, 0.1, 2, 10.0, 3, 0.95, 12, 5.0, 5, 1.0, recoverBand, recoverBand2,
            2.0, 3.0, 1.0, 1.5, 3, 5, 3, 4.5, 60, 1.5, true, 12.0, 8.0, 7.0, 0.6, 15, 10,
            3.0, 3.0, true, 8.0, 60, 2.0, 2.0, 0.8, 12, 3.0
        )
    }

    /**
     * Returns the first row whose threshold is at or below |error|. Rows must be sorted by
     * descending threshold; e.g. |error| 7 skips 15 and takes the row for 5. If no row matches,
     * the last row is used.
     */
    private fun pickSegment(eAbs: Double, table: List<List<Double>>): List<Double> {
        return table.firstOrNull { eAbs >= it[0] } ?: table.last()
    }

    /**
     * Clears all PID-side memory, including the peak and the kick, hold and stage timers; the
     * layer counters are cleared separately by resetControlState.
     */
    private fun resetPidState() {
        SpeedIntegral = 0.0
        InclineIntegral = 0.0
        HrPrev = 0
        HrFiltD = 0.0
        PrevTargetHr = -1
        FirstApproachDoneUp = false
        FirstApproachDoneDown = false
        HoldTimer = 0
        HoldRising = true
        ReachedTarget = false
        StageFloorTimer = 0
        RecoverCooldownTimer = 0
        RecoverLatched = false
        StageCapState = 0
        StageCapTimer = 0
        HrPeak = 0
        HrPeakTime = 0
        FallKickState = 0
        FallKickTimer = 0
        FallKickTargetSpeed = 0.0
        FallKickDone = false
    }

    /**
     * Clears only the layer escalation and the wait counter, leaving PID learning intact.
     */
    private fun resetControlState() {
        SpeedDecreaseLayer = 0
        SpeedIncreaseLayer = 0
        InclineDecreaseLayer = 0
        InclineIncreaseLayer = 0
        CountHrTimer = 0
    }

    /**
     * Mutable per-session state; a null LastCalPid makes the main function compute a PID result
     * before control, and an empty PreviousSection treats the first section seen as new.
     */
    private data class FlatMixedState(
        var Initialized: Boolean = false,
        var SafeMode: Boolean = false,
        var UserManualMode: Boolean = false,
        var CountHighHr: Int = 0,
        var InclineOutput: Int = -1,
        var SpeedOutput: Double = -1.0,
        var Timer: Int = 0,
        var ResetPid: Boolean = false,
        var ResetLayer: Boolean = false,
        var CountResetLayer: Int = 0,
        var PreviousSection: String = "",
        var AdjustableSpeedMax: Double = 0.0,
        var AdjustableSpeedMin: Double = 0.0,
        var AdjustableInclineMax: Int = 0,
        var AdjustableInclineMin: Int = 0,
        var LastCalPid: TreadmillPidCalPid? = null
    )
}
