/*
 * Drives a treadmill's speed and incline toward a target heart rate, one call per heart-rate
 * sample through execute. TreadmillMainFunctionV4 first screens each sample for a missing heart
 * rate, high-heart-rate safe mode and manual override. On timestamps divisible by countDuration it
 * runs TreadmillPidFunctionV4MeanWhile to get PID speed and incline candidates. On timestamps
 * divisible by controlDuration it passes those candidates to TreadmillControlFunctionV4, which
 * steps the outputs and widens or restores the adjustable ranges. Integrals, the error history and
 * the layer counters are class fields shared by these functions, while the outputs and ranges
 * persist in ClimbState between calls.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.pid

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.round
import kotlin.math.roundToInt

class TreadmillClimbPidTool(
    userInfo: TreadmillPidUserInfo,
    deviceInfo: TreadmillPidDeviceInfo,
    parametersCache: TreadmillClimbPidParametersInfo? = null
) : ITreadmillPidTool<TreadmillClimbPidParametersInfo> {
    private val UserInfo = userInfo
    private val DeviceInfo = deviceInfo
    /**
     * Built once at construction; if the user's hrMax is 0 it is estimated from age, and every
     * heart-rate threshold in this class is a fraction of this hrMax.
     */
    private val InitialInfo = TreadmillInitialFunctionV4(userInfo, deviceInfo)
    /**
     * Defaults to the built-in parameter set derived from InitialInfo. updateParameters replaces
     * it, and the PID and control functions read it through their default arguments, so a
     * replacement takes effect on the next call.
     */
    private var ParametersCache = parametersCache ?: TreadmillParametersFunctionV4(InitialInfo)
    private var State = ClimbState()
    private var iniPIDFlag: Boolean = false
    private var InclineIntegral: Double = 0.0
    private var SpeedIntegral: Double = 0.0
    /**
     * -200 marks an empty history slot; the derivative terms treat any ErrorPrev5 at or below -199
     * as "not yet filled" and contribute 0.
     */
    private var ErrorPrev1: Double = -200.0
    private var ErrorPrev2: Double = -200.0
    private var ErrorPrev3: Double = -200.0
    private var ErrorPrev4: Double = -200.0
    private var ErrorPrev5: Double = -200.0
    private var PhasePrev: Int = 0
    private var SpeedPre: Double = 4.5
    private var InclinePre: Int = 5
    /**
     * Layer counters grow by speedLayer or inclineLayer each time a range limit has been held past
     * notTargetHrDuration; they scale how far the speed range is widened.
     */
    private var SpeedDecreaseLayer: Int = 0
    private var SpeedIncreaseLayer: Int = 0
    private var InclineDecreaseLayer: Int = 0
    private var InclineIncreaseLayer: Int = 0
    /**
     * One timer shared by the speed and incline branches of TreadmillControlFunctionV4, counted in
     * controlDuration units while an output is pinned at a limit.
     */
    private var CountHrTimer: Int = 0

    /**
     * Marks State uninitialized so the next execute rebuilds it from that input's limits, and
     * clears PID and layer fields.
     */
    override fun reset() {
        State = ClimbState()
        resetPidState()
        resetControlState()
    }

    override fun updateParameters(parametersInfo: TreadmillClimbPidParametersInfo) {
        ParametersCache = parametersInfo
    }

    override fun execute(input: TreadmillPidInput): TreadmillPidOutput {
        return TreadmillMainFunctionV4(input)
    }

    /**
     * Returns flag 0 (nothing to apply), 1 (new values), or 2 (PID mode but not a control step and
     * no notice raised). The mode is 1 for safe mode, 2 for manual and 3 for PID. State is rebuilt
     * whenever timeStamp is 0, so a session restarts by sending timestamp 0.
     */
    fun TreadmillMainFunctionV4(input: TreadmillPidInput): TreadmillPidOutput {
        val parametersInfo = ParametersCache
        val result = TreadmillPidOutput()
        val InputInfo = input
        if (!State.initialized || InputInfo.timeStamp == 0) {
            State = ClimbState(
                initialized = true,
                resetPid = false,
                resetLayer = false,
                inclineOutput = -1,
                speedOutput = -1.0,
                timer = 0,
                countHighHr = 0,
                countResetLayer = 0,
                safeMode = false,
                userManualMode = false,
                previousSection = "",
                adjustableSpeedMax = InputInfo.speedMax,
                adjustableSpeedMin = InputInfo.speedMin,
                adjustableInclineMax = InputInfo.inclineMax,
                adjustableInclineMin = InputInfo.inclineMin
            )
            resetPidState()
            resetControlState()
        }
    
    
    
        // No heart rate at the session start gives nothing to act on; the timer still advances so
        // a long gap can later trigger a PID reset.
        if (InputInfo.hr == 0 && InputInfo.timeStamp == 0) {
            result.flag = 0
            /**
                 * 每次都更新 timer
                 * */
            State.timer += 1
            return result
        }
        // Elvis binds tighter than <, so an empty predictedTimeStamp list compares as
        // Int.MIN_VALUE and counts as "no prediction ahead". all() on an empty predictedHr list is
        // true, so hr 0 with no predictions also returns flag 0.
        if (InputInfo.hr == 0 && InputInfo.predictedTimeStamp.lastOrNull() ?: Int.MIN_VALUE < InputInfo.timeStamp && InputInfo.predictedHr.all { it == 0.0 }) {
            result.flag = 0
            /**
                 * 每次都更新 timer
                 * */
            State.timer += 1
            return result
        }
        result.flag = 1
    
    
            
    
        // Counts consecutive samples in the band above secondHighHrPercentage up to and including
        // highHrPercentage of hrMax. For example, with hrMax 190 and fractions 0.85 and 0.9, the
        // band is 162 < hr <= 171. Any sample outside the band restarts the count.
        if (InputInfo.hr > (InitialInfo.hrMax * parametersInfo.secondHighHrPercentage).roundToInt() &&
            InputInfo.hr <= (InitialInfo.hrMax * parametersInfo.highHrPercentage).roundToInt()) {
            State.countHighHr += 1
        } else {
            State.countHighHr = 0
        }
    
        // Raised on every sample once the streak reaches highHrDuration, not only on the first.
        if (State.countHighHr >= parametersInfo.highHrDuration) result.noticeMsg[0] = true
    
            // safe mode ，检测用户手动装在前两种mode之前，所以下面两个变换都在一层
        if (InputInfo.hr > (InitialInfo.hrMax * parametersInfo.highHrPercentage).roundToInt()) {
            State.safeMode = true
            result.noticeMsg[1] = true
            /***
                 * 在心率大于高心率阈值时，重置PID
                 * */
            State.resetPid = true
            /***
                 * 在心率大于高心率阈值时，重置layer
                 * */
            State.resetLayer = true
            resetPidState()
            resetControlState()
        } else if (State.safeMode &&
            InputInfo.hr >= (InitialInfo.hrMax * parametersInfo.recoverHrPercentage).roundToInt() &&
            !InputInfo.userManualIncline && !InputInfo.userManualSpeed) {
            result.noticeMsg[2] = true
        } else if (State.safeMode &&
            InputInfo.hr < (InitialInfo.hrMax * parametersInfo.recoverHrPercentage).roundToInt()) {
            State.safeMode = false
            result.noticeMsg[3] = true
        } else if (State.safeMode &&
            InputInfo.hr < (InitialInfo.hrMax * parametersInfo.highHrPercentage).roundToInt()&&
            (InputInfo.userManualIncline || InputInfo.userManualSpeed)) {
            State.safeMode = false
        }
    
    
    
            // 检测用户简单装再PID模式下，用户是否手动操作过
            // 一旦用户操作 设置为true
    
            // true 表示之前用户一直处于手动模式
        if (InputInfo.userManualIncline || InputInfo.userManualSpeed) {
            State.userManualMode = true
        }else if (State.userManualMode && !InputInfo.userManualIncline && !InputInfo.userManualSpeed) {
            State.userManualMode = false
            result.noticeMsg[4] = true
        }
    
        // Safe mode overrides manual mode because it is checked first.
        if (State.safeMode) {
            result.mode = 1
            // Steps the incline down by one emergency step, floored at emergencyMinIncline and
            // capped at the device maximum. For example, input 6, step 2 and minimum 1 gives 4.
            // The speed line below works the same way with its own step and minimum.
            result.inclineOutput = max(InputInfo.inclineInput - parametersInfo.emergencyDecreaseInclineStep, parametersInfo.emergencyMinIncline).coerceIn(parametersInfo.emergencyMinIncline, InitialInfo.inclineMax)
            result.speedOutput = max(InputInfo.speedInput - parametersInfo.emergencyDecreaseSpeedStep, parametersInfo.emergencyMinSpeed).coerceIn(parametersInfo.emergencyMinSpeed, InitialInfo.speedMax)
            // Returns before the timer update, so time spent in safe mode does not count toward
            // PIDPauseDuration.
            return result
        } else if (State.userManualMode) {
            result.mode = 2
            
            // In manual mode nothing is sent unless some notice is raised.
            if (result.noticeMsg.all { !it }) {
                result.flag = 0
            }
            
            /**
                 * 每次都更新 timer
                 * */
            State.timer += 1
            return result
        }
        result.mode = 3
        // mode = 3 默认为pid运行模式
        // 如果用户在此情况下手动操作，则用户在此操作之前都视为处于手动模式，pid模式不会运行
        // 否则在用户操作之前进行pid处理。
    
    
            /***
             * 更新layer
             * */
        if(InputInfo.section != State.previousSection) {
            State.resetLayer = true
            State.previousSection = InputInfo.section
        }
    
        /***
         * timer 达到 PIDPauseDuration，或暂停时长达到 PIDPauseDuration，
         * 或暂停前后心率差达到 hrDifference 时，resetPid 与 resetLayer 置为 true
         * 其余情况仅将 timer 清零
         * */
        if (State.timer >= parametersInfo.PIDPauseDuration) {
            State.resetPid = true
            State.resetLayer = true
            State.timer = 0
            resetPidState()
            resetControlState()

        } else {
            // Pause data counts only when both pauseDuration and hrBeforePause are nonzero. A long
            // pause or a heart-rate change of at least hrDifference across the pause resets PID
            // and layers; otherwise only the timer is cleared.
            if (InputInfo.pauseDuration != 0 && InputInfo.hrBeforePause != 0.0) {
                if (InputInfo.pauseDuration >= parametersInfo.PIDPauseDuration ||
                    (InputInfo.pauseDuration < parametersInfo.PIDPauseDuration && abs(InputInfo.hr - InputInfo.hrBeforePause) >= parametersInfo.hrDifference)) {
                    State.resetPid = true
                    State.resetLayer = true
                    State.timer = 0
                    resetPidState()
                    resetControlState()
                } else {
                    State.timer = 0
                }
            } else {
                State.timer = 0
            }
        }
            // While resetLayer holds, the stored outputs and adjustable ranges are reseeded from
            // the input on every sample. Speed values are clamped to [device speedMin,
            // safeSpeedMax], so the working speed range can be narrower than the input's.
            if (State.resetLayer) {
                State.inclineOutput = InputInfo.inclineInput.coerceIn(InputInfo.inclineMin, InputInfo.inclineMax)
                State.speedOutput = InputInfo.speedInput.coerceIn(InputInfo.speedMin, InputInfo.speedMax)
            
                State.inclineOutput = State.inclineOutput.coerceIn(InputInfo.inclineMin, InputInfo.inclineMax)
                State.speedOutput = State.speedOutput.coerceIn(InitialInfo.speedMin, parametersInfo.safeSpeedMax)

                State.adjustableSpeedMax = InputInfo.speedMax.coerceIn(InitialInfo.speedMin, parametersInfo.safeSpeedMax)
                State.adjustableSpeedMin = InputInfo.speedMin.coerceIn(InitialInfo.speedMin, parametersInfo.safeSpeedMax)
                State.adjustableInclineMax = InputInfo.inclineMax.coerceIn(InputInfo.inclineMin, InputInfo.inclineMax)
                State.adjustableInclineMin = InputInfo.inclineMin.coerceIn(InputInfo.inclineMin, InputInfo.inclineMax)
            }

        // Snapshot of the adjustable ranges and reset flags shared by the PID and control calls of
        // this sample.
        val MainContext = TreadmillPidMainContext(
            speedMax = State.adjustableSpeedMax,
            speedMin = State.adjustableSpeedMin,
            inclineMax = State.adjustableInclineMax,
            inclineMin = State.adjustableInclineMin,
            resetPid = State.resetPid,
            resetLayer = State.resetLayer
        )
            /**
             * resetPid为true时，重置PID
             * */
            // 此处仅在 countDuration 处更新 PID 参数。
            if(InputInfo.timeStamp % parametersInfo.countDuration == 0){
                // timeStamp must be an exact multiple of countDuration, which therefore must be
                // nonzero. The resetPid flag is consumed here, so a reset reaches the PID
                // integrals only once.
                State.lastCalPid = TreadmillPidFunctionV4MeanWhile(InputInfo, MainContext)
                /**
                 * 更新PID后将resetPid重置为false
                 * */
                State.resetPid = false
            }

            // Covers the first samples of a session, before any timestamp has hit a countDuration
            // multiple, so the control step always has candidates.
            var CalPid = State.lastCalPid
            if (CalPid == null) {
                CalPid = TreadmillPidFunctionV4MeanWhile(InputInfo, MainContext)
                State.lastCalPid = CalPid
                State.resetPid = false
            }
            // On other samples the stored outputs are re-sent unchanged.
            if(InputInfo.timeStamp % parametersInfo.controlDuration == 0) {
                val ControlData = TreadmillControlFunctionV4(CalPid, InputInfo, MainContext)

                /**
                 * 更新resetLayer后使用countResetLayer计时再将状态设置为false
                 * */
                if (State.resetLayer)
                    // resetLayer stays on until more than resetLayerDuration has passed in control
                    // steps. For example, with controlDuration 2 and resetLayerDuration 10, it
                    // clears on the sixth control step (12 > 10). The counter returns to 0 on the
                    // next control step.
                    State.countResetLayer += parametersInfo.controlDuration
                else
                    State.countResetLayer = 0
                if (State.countResetLayer > parametersInfo.resetLayerDuration)
                    State.resetLayer = false

                State.inclineOutput = ControlData.inclineOutput
                State.speedOutput = ControlData.speedOutput
                
                // The widened or restored ranges carry into the next sample's MainContext.
                State.adjustableSpeedMax = ControlData.speedMax
                State.adjustableSpeedMin = ControlData.speedMin
                State.adjustableInclineMax = ControlData.inclineMax
                State.adjustableInclineMin = ControlData.inclineMin
            }else if (result.noticeMsg.all { !it }){
                result.flag = 2
            }
    
            result.inclineOutput = State.inclineOutput
            result.speedOutput = State.speedOutput

        return result
    }

    /**
     * Candidates are absolute values: the current input plus a PID correction, clamped to the
     * context range. Both speed and incline use the same error, target hr minus measured hr.
     * Integrals and error history are class fields, so results depend on the sequence of calls.
     */
    fun TreadmillPidFunctionV4MeanWhile(
        input: TreadmillPidInput,
        context: TreadmillPidMainContext,
        parametersInfo: TreadmillClimbPidParametersInfo = ParametersCache,
        initialInfo: TreadmillPidInitialInfo = InitialInfo
    ): TreadmillPidCalPid {
        val result = TreadmillPidCalPid(
            (initialInfo.hrMax * input.targetHrZonePercentage).roundToInt(),
            -1,
            -1.0
        )
        var InputInfo = input
        val MainContext = context
        /**
         * resetPid 默认false
         * 为true时，重置PID参数
         * 影响：利用累加误差(e)的Ki参数，重置之后，积分项重新累计
         *     利用error的Kd参数，重置之后所有ErrorPrev重置，
         *     在ErrorPrev5重新填充之前Kd项保持为0。
         * */
        if (!iniPIDFlag) { // initialize PID
            InclineIntegral = 0.0
            SpeedIntegral = 0.0
            ErrorPrev1 = -200.0
            ErrorPrev2 = -200.0
            ErrorPrev3 = -200.0
            ErrorPrev4 = -200.0
            ErrorPrev5 = -200.0
            PhasePrev = 0
            SpeedPre = 4.5
            InclinePre = 5
            iniPIDFlag = true
        } else if (MainContext.resetPid) {
            InclineIntegral = 0.0
            SpeedIntegral = 0.0
            ErrorPrev1 = -200.0
            ErrorPrev2 = -200.0
            ErrorPrev3 = -200.0
            ErrorPrev4 = -200.0
            ErrorPrev5 = -200.0
        }
        // These defaults apply when phase is outside 1 to 5.
        var speedError = 0.0
        var speedKp = 0.05
        var speedKi = 0.0
        var speedKd = 0.08

        // Positive when the heart rate is below target, so every term pushes speed and incline up.
        // For example, target 150 and hr 140 gives error 10.
        result.error = result.hrTarget.toDouble() - InputInfo.hr

        // generate kp, ki, kd from tab
        val CountDuration_speed = parametersInfo.countDuration

        when (InputInfo.phase) {
            1 -> {
                speedKp = parametersInfo.phaseOneSpeedKp
                speedKi = parametersInfo.phaseOneSpeedKi
                speedKd = parametersInfo.phaseOneSpeedKd
            }
            2 -> {
                speedKp = parametersInfo.phaseTwoSpeedKp
                speedKi = parametersInfo.phaseTwoSpeedKi
                speedKd = parametersInfo.phaseTwoSpeedKd
            }
            3 -> {
                speedKp = parametersInfo.phaseThreeSpeedKp
                speedKi = parametersInfo.phaseThreeSpeedKi
                speedKd = parametersInfo.phaseThreeSpeedKd
            }
            4 -> {
                speedKp = parametersInfo.phaseFourSpeedKp
                speedKi = parametersInfo.phaseFourSpeedKi
                speedKd = parametersInfo.phaseFourSpeedKd
            }
            5 -> {
                speedKp = parametersInfo.phaseFiveSpeedKp
                speedKi = parametersInfo.phaseFiveSpeedKi
                speedKd = parametersInfo.phaseFiveSpeedKd
            }
        }
        speedError = result.error
        val DEVIATION_PARA1 = speedKp * speedError

        // 当前过程速度差
        SpeedIntegral += CountDuration_speed * speedError

        // 累积偏置控制
        if ((InputInfo.speedInput >= MainContext.speedMax) && speedError > 0 ||
            (InputInfo.speedInput <= MainContext.speedMin) && speedError < 0) {
            SpeedIntegral -= CountDuration_speed * speedError
        }

        val DEVIATION_PARA2 = speedKi * SpeedIntegral
        // 累积速度差控制参数
        val DEVIATION_PARA3 = when {
            // The derivative compares with the error from five PID calls back and divides by one
            // countDuration. It stays 0 until five calls have filled the history.
            ErrorPrev5 <= -199 -> 0.0
            else -> (speedError - ErrorPrev5)/CountDuration_speed * speedKd
        }
        val RealSpeedTarget = DEVIATION_PARA1+DEVIATION_PARA2+DEVIATION_PARA3
        result.speedCandidate = (round(RealSpeedTarget * 10) / 10.0 + InputInfo.speedInput).coerceIn(MainContext.speedMin, MainContext.speedMax)

        // ---------------kp-ki-kd with table-------------------
        var inclineError = 0.0
        var inclineKp = 0.1
        var inclineKi = 0.0
        var inclineKd = 0.08

        when (InputInfo.phase) {
            1 -> {
                inclineKp = parametersInfo.phaseOneInclineKp
                inclineKi = parametersInfo.phaseOneInclineKi
                inclineKd = parametersInfo.phaseOneInclineKd
            }
            2 -> {
                inclineKp = parametersInfo.phaseTwoInclineKp
                inclineKi = parametersInfo.phaseTwoInclineKi
                inclineKd = parametersInfo.phaseTwoInclineKd
            }
            3 -> {
                inclineKp = parametersInfo.phaseThreeInclineKp
                inclineKi = parametersInfo.phaseThreeInclineKi
                inclineKd = parametersInfo.phaseThreeInclineKd
            }
            4 -> {
                inclineKp = parametersInfo.phaseFourInclineKp
                inclineKi = parametersInfo.phaseFourInclineKi
                inclineKd = parametersInfo.phaseFourInclineKd
            }
            5 -> {
                inclineKp = parametersInfo.phaseFiveInclineKp
                inclineKi = parametersInfo.phaseFiveInclineKi
                inclineKd = parametersInfo.phaseFiveInclineKd
            }
        }

        inclineError = result.error

        val PRO_PARA1 = inclineKp * inclineError
        // 当前过程坡度差
        InclineIntegral += CountDuration_speed * inclineError
        // 累积偏置控制
        if ((InputInfo.inclineInput >= MainContext.inclineMax) && inclineError > 0 ||
            (InputInfo.inclineInput <= MainContext.inclineMin) && inclineError < 0){
            InclineIntegral -= CountDuration_speed * inclineError
        }
        
        val PRO_PARA2 = inclineKi * InclineIntegral
        // 累积坡度差控制参数

        val PRO_PARA3 = when {
            ErrorPrev5 <= -199 -> 0.0
            else -> inclineKd * ((inclineError - ErrorPrev5)/CountDuration_speed)
        }
        val RealInclineTarget = PRO_PARA1 + PRO_PARA2 + PRO_PARA3
        // Incline moves in whole units. For example, Kp 0.1 with error 10 gives 1.0, which rounds
        // to +1. An error of 4 gives 0.4, which rounds to 0, so small errors do not move the
        // incline through P alone.
        result.inclineCandidate = ((InputInfo.inclineInput) + RealInclineTarget.roundToInt()).coerceIn(MainContext.inclineMin, MainContext.inclineMax)
        // ----- ----- ----- ErrorPrev ----- ----- ----- ----- ----
        ErrorPrev5 = ErrorPrev4
        ErrorPrev4 = ErrorPrev3
        ErrorPrev3 = ErrorPrev2
        ErrorPrev2 = ErrorPrev1
        ErrorPrev1 = inclineError
        // ----- ----- ----- PhasePrev ----- ----- ----- ----- ----
        PhasePrev = InputInfo.phase
        SpeedPre = result.speedCandidate
        InclinePre = result.inclineCandidate
        return result
    }

    /**
     * Moves each output at most one step toward the PID candidate while the current value is
     * inside the adjustable range. When a value sits at a range edge past notTargetHrDuration, it
     * moves the other output by a fixed step and, for speed, widens the range by layers. Speed is
     * handled first, then incline, and the incline branch can overwrite the speed target and vice
     * versa.
     */
    fun TreadmillControlFunctionV4(
        pid: TreadmillPidCalPid,
        input: TreadmillPidInput,
        context: TreadmillPidMainContext,
        parametersInfo: TreadmillClimbPidParametersInfo = ParametersCache,
        initialInfo: TreadmillPidInitialInfo = InitialInfo
    ): TreadmillPidControlOutput {
        var RealInclineTarget = 0
        var RealSpeedTarget = 0.0
        var RealSpeedMaxTarget = 0.0
        var RealSpeedMinTarget = 0.0
        var RealInclineMaxTarget = 0
        var RealInclineMinTarget = 0
        var InputInfo = input
        var PIDInfo = pid
        val MainContext = context

        // level up / level down
        // speed max / speed min / incline max / incline min / delta values quantity is the same.

        /**
         * resetLayer 默认为false
         * 为true时， 重置Layer
         * 影响：速度和角度phase层的调节
         * */
        if (MainContext.resetLayer) {
            RealInclineTarget = InputInfo.inclineInput.coerceIn(InputInfo.inclineMin, InputInfo.inclineMax)
            RealSpeedTarget = InputInfo.speedInput.coerceIn(InputInfo.speedMin, InputInfo.speedMax)

            RealInclineTarget = RealInclineTarget.coerceIn(InputInfo.inclineMin, InputInfo.inclineMax)
            RealSpeedTarget = RealSpeedTarget.coerceIn(initialInfo.speedMin, parametersInfo.safeSpeedMax)

            RealSpeedMaxTarget = InputInfo.speedMax.coerceIn(initialInfo.speedMin, parametersInfo.safeSpeedMax)
            RealSpeedMinTarget = InputInfo.speedMin.coerceIn(initialInfo.speedMin, parametersInfo.safeSpeedMax)
            RealInclineMaxTarget = InputInfo.inclineMax.coerceIn(InputInfo.inclineMin, InputInfo.inclineMax)
            RealInclineMinTarget = InputInfo.inclineMin.coerceIn(InputInfo.inclineMin, InputInfo.inclineMax)

            resetControlState()
        } else {
            RealInclineTarget = InputInfo.inclineInput
            RealSpeedTarget = InputInfo.speedInput
            RealSpeedMaxTarget = MainContext.speedMax
            RealSpeedMinTarget = MainContext.speedMin
            RealInclineMaxTarget = MainContext.inclineMax
            RealInclineMinTarget = MainContext.inclineMin
        }
        val TargetHr = PIDInfo.hrTarget
        val CurrHr = InputInfo.hr
        // When the heart rate equals the target, only the timer is cleared; targets stay as set
        // above.
        if (CurrHr == TargetHr) {
            CountHrTimer = 0
        }

        if (CurrHr < TargetHr) {
            // Below target, the lower speed limit is restored to the input's minimum and the
            // decrease layer is dropped.
            if (InputInfo.speedInput >= InputInfo.speedMin) {
                RealSpeedMinTarget = InputInfo.speedMin
                SpeedDecreaseLayer = 0
            }

            // The increase layer only survives while the adjustable maximum already exceeds the
            // input maximum, that is, while a widened range is in use.
            if (MainContext.speedMax <= InputInfo.speedMax) {
                SpeedIncreaseLayer = 0
            }

            if (InputInfo.speedInput < MainContext.speedMax) {
                CountHrTimer = 0
                // The step is the smaller of one increaseSpeedStep and the PID candidate, so PID
                // can slow the rise but not exceed the step.
                RealSpeedTarget = min(InputInfo.speedInput + parametersInfo.increaseSpeedStep, PIDInfo.speedCandidate).coerceIn(MainContext.speedMin, MainContext.speedMax)
            } else {
                // At the speed ceiling, the timer is counted up first. Once it reaches
                // notTargetHrDuration, incline rises by inclineFixChangingStep and the ceiling
                // widens.
                if (CountHrTimer < parametersInfo.notTargetHrDuration) CountHrTimer += parametersInfo.controlDuration
                else {
                    CountHrTimer = 0
                    SpeedIncreaseLayer += parametersInfo.speedLayer

                    RealInclineTarget = (InputInfo.inclineInput + parametersInfo.inclineFixChangingStep).coerceIn(InputInfo.inclineMin, InputInfo.inclineMax)

                    // The ceiling grows by percentage times the layer count, relative to the input
                    // maximum. For example, a max of 10.0, percentage 0.1 and layer 2 give 12.0,
                    // clamped to safeSpeedMax.
                    RealSpeedMaxTarget = (InputInfo.speedMax + (InputInfo.speedMax * (parametersInfo.percentage * SpeedIncreaseLayer)))
                        .coerceIn(initialInfo.speedMin, parametersInfo.safeSpeedMax)
                }
            }
        } else if (CurrHr > TargetHr) {
            // The mirror case for a heart rate above target: the ceiling is restored and the
            // increase layer is dropped.
            if (InputInfo.speedInput <= InputInfo.speedMax) {
                RealSpeedMaxTarget = InputInfo.speedMax.coerceIn(initialInfo.speedMin, parametersInfo.safeSpeedMax)
                SpeedIncreaseLayer = 0
            }

            if (MainContext.speedMin >= InputInfo.speedMin) {
                SpeedDecreaseLayer = 0
            }

            if (InputInfo.speedInput > MainContext.speedMin) {
                CountHrTimer = 0
                // The larger of one decreaseSpeedStep down and the PID candidate, so speed never
                // drops more than one step per control call.
                RealSpeedTarget = max(InputInfo.speedInput - parametersInfo.decreaseSpeedStep, PIDInfo.speedCandidate).coerceIn(MainContext.speedMin, MainContext.speedMax)
            } else {
                if (CountHrTimer < parametersInfo.notTargetHrDuration) CountHrTimer += parametersInfo.controlDuration
                else {
                    CountHrTimer = 0
                    SpeedDecreaseLayer += parametersInfo.speedLayer

                    RealInclineTarget = (InputInfo.inclineInput - parametersInfo.inclineFixChangingStep).coerceIn(InputInfo.inclineMin, InputInfo.inclineMax)
                    // The floor shrinks by percentage times the layer count. For example, a min of
                    // 2.0, percentage 0.1 and layer 1 give 1.8, clamped to at least the device
                    // minimum.
                    RealSpeedMinTarget = (InputInfo.speedMin - (InputInfo.speedMin * (parametersInfo.percentage * SpeedDecreaseLayer)))
                        .coerceIn(initialInfo.speedMin, parametersInfo.safeSpeedMax)
                }
            }
        }


        if (CurrHr < TargetHr) {
            if (InputInfo.inclineInput >= InputInfo.inclineMin) {
                RealInclineMinTarget = InputInfo.inclineMin
                InclineDecreaseLayer = 0
            }

            if (MainContext.inclineMax <= InputInfo.inclineMax) {
                InclineIncreaseLayer = 0
            }

            if (InputInfo.inclineInput < MainContext.inclineMax) {
                CountHrTimer = 0
                // Runs after the speed branch and replaces any incline target it set, as long as
                // the incline is below the adjustable maximum.
                RealInclineTarget = min(InputInfo.inclineInput + parametersInfo.increaseInclineStep, PIDInfo.inclineCandidate).coerceIn(MainContext.inclineMin, MainContext.inclineMax)
            } else {
                if (CountHrTimer < parametersInfo.notTargetHrDuration) CountHrTimer += parametersInfo.controlDuration
                else {
                    // Backs the shared timer off by one control step instead of zeroing it, and
                    // leaves the incline ceiling at the input maximum. Only speed moves, by
                    // speedFixChangingStep within [device speedMin, safeSpeedMax].
                    CountHrTimer -= parametersInfo.controlDuration
                    InclineIncreaseLayer += parametersInfo.inclineLayer
                    RealSpeedTarget = (InputInfo.speedInput + parametersInfo.speedFixChangingStep).coerceIn(initialInfo.speedMin, parametersInfo.safeSpeedMax)
                    
                    RealInclineMaxTarget = InputInfo.inclineMax.coerceIn(InputInfo.inclineMin, InputInfo.inclineMax)
                }
            }
        } else if (CurrHr > TargetHr) {
            if (InputInfo.inclineInput <= InputInfo.inclineMax) {
                RealInclineMaxTarget = InputInfo.inclineMax
                InclineIncreaseLayer = 0
            }

            if (MainContext.inclineMin >= InputInfo.inclineMin) {
                InclineDecreaseLayer = 0
            }

            if (InputInfo.inclineInput > MainContext.inclineMin) {
                CountHrTimer = 0
                // The larger of one decreaseInclineStep down and the PID candidate, clamped to the
                // adjustable incline range.
                RealInclineTarget = max(InputInfo.inclineInput - parametersInfo.decreaseInclineStep, PIDInfo.inclineCandidate).coerceIn(MainContext.inclineMin, MainContext.inclineMax)
            } else {
                if (CountHrTimer < parametersInfo.notTargetHrDuration) CountHrTimer += parametersInfo.controlDuration
                else {
                    CountHrTimer -= parametersInfo.controlDuration
                    InclineDecreaseLayer += parametersInfo.inclineLayer
                    // At the incline floor with a heart rate still high, speed is lowered by the
                    // fixed step instead. This replaces any speed target set by the speed branch
                    // above.
                    RealSpeedTarget = (InputInfo.speedInput - parametersInfo.speedFixChangingStep).coerceIn(initialInfo.speedMin, parametersInfo.safeSpeedMax)
                    
                    RealInclineMinTarget = InputInfo.inclineMin.coerceIn(InputInfo.inclineMin, InputInfo.inclineMax)
                }
            }
        }
        
        return TreadmillPidControlOutput(
            inclineOutput = RealInclineTarget,
            speedOutput = RealSpeedTarget,
            speedMax = RealSpeedMaxTarget,
            speedMin = RealSpeedMinTarget,
            inclineMax = RealInclineMaxTarget,
            inclineMin = RealInclineMinTarget
        )
    }

    /**
     * With hrMax 0, the estimate is 207 minus 0.7 times age, rounded. For example, age 40 gives
     * 179. Empty incline or speed lists yield limits of 0.
     */
    fun TreadmillInitialFunctionV4(userInfo: TreadmillPidUserInfo, deviceInfo: TreadmillPidDeviceInfo): TreadmillPidInitialInfo {
        val UserHrMax = if (userInfo.hrMax == 0.0) (207 - 0.7 * userInfo.age).roundToInt().toDouble() else userInfo.hrMax

        return TreadmillPidInitialInfo(
            hrMax = UserHrMax,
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
     * The arguments are positional and must follow the constructor order of
     * TreadmillClimbPidParametersInfo. The incline and speed PID gains are identical for all five
     * phases. Several entries come from device limits; for example, a device speedMax of 16.0
     * gives 15.0 for the final speed entry.
     */
    fun TreadmillParametersFunctionV4(initialInfo: TreadmillPidInitialInfo): TreadmillClimbPidParametersInfo {
        return TreadmillClimbPidParametersInfo(
            1,
            5,
            // 坡度 PID 系数（阶段 1-5）
            0.1, 0.0, 0.08,
            0.1, 0.0, 0.08,
            0.1, 0.0, 0.08,
            0.1, 0.0, 0.08,
            0.1, 0.0, 0.08,
            // 速度 PID 系数（阶段 1-5）
            0.05, 0.0, 0.08,
            0.05, 0.0, 0.08,
            0.05, 0.0, 0.08,
            0.05, 0.0, 0.08,
            0.05, 0.0, 0.08,
            180,
            10.0,
            initialInfo.inclineMax,
            initialInfo.inclineMax,
            0.8,
            0.8,
            20001,
            0.1,
            1,
            2,
            0.5,
            1,
            10.0,
            10,
            0.85,
            0.9,
            0.6,
            initialInfo.inclineMin,
            3.0,
            initialInfo.inclineMax,
            initialInfo.speedMax - 1.0,
            10
        )
    }
    /**
     * Per-session values kept between samples. With initialized false, the next execute rebuilds
     * every field from the input.
     */
    private data class ClimbState(
        var initialized: Boolean = false,
        var safeMode: Boolean = false,
        var userManualMode: Boolean = false,
        var countHighHr: Int = 0,
        var inclineOutput: Int = -1,
        var speedOutput: Double = -1.0,
        var timer: Int = 0,
        var resetPid: Boolean = false,
        var resetLayer: Boolean = false,
        var countResetLayer: Int = 0,
        var previousSection: String = "",
        var adjustableSpeedMax: Double = 0.0,
        var adjustableSpeedMin: Double = 0.0,
        var adjustableInclineMax: Int = 0,
        var adjustableInclineMin: Int = 0,
        var lastCalPid: TreadmillPidCalPid? = null
    )

    /**
     * Setting iniPIDFlag false makes the next PID call run its full initialization branch as well.
     */
    private fun resetPidState() {
        InclineIntegral = 0.0
        SpeedIntegral = 0.0
        ErrorPrev1 = -200.0
        ErrorPrev2 = -200.0
        ErrorPrev3 = -200.0
        ErrorPrev4 = -200.0
        ErrorPrev5 = -200.0
        PhasePrev = 0
        SpeedPre = 4.5
        InclinePre = 5
        iniPIDFlag = false
    }

    /**
     * Clears the layer counters and the shared timer; layers and the timer restart from zero on
     * the next control step.
     */
    private fun resetControlState() {
        SpeedDecreaseLayer = 0
        SpeedIncreaseLayer = 0
        InclineDecreaseLayer = 0
        InclineIncreaseLayer = 0
        CountHrTimer = 0
    }
}
