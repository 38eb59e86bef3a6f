/*
 * Drives a treadmill VO2max assessment one sample at a time. Each call to
 * VO2MaxTreadmillMainFunctionV6 takes the current phase, timestamp and heart rate, and returns
 * target speed and incline together with notices and recorded phase results. Clamped user and
 * device limits are computed once into InitialInfo, while all per-session progress lives in a
 * mutable TreadmillAssessmentState that reset() replaces. Heart rate passes through a fixed-length
 * sliding log, and the log's tail is averaged at the end of test phases one and two and stored
 * with the reported speed. Phase one's heart-rate reserve then picks phase two's speed increment.
 * Calls are expected once per time step, with timeStamp restarting at zero on each phase change.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.assessment

import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * UserInfo and DeviceInfo are read only to build InitialInfo, while ParametersInfo is read live
 * and can be replaced mid-session.
 */
class TreadmillAssessmentTool(
    private val UserInfo: TreadmillAssessmentUserInfo,
    private val DeviceInfo: TreadmillAssessmentDeviceInfo,
    private var ParametersInfo: TreadmillAssessmentParametersInfo = TreadmillAssessmentParametersInfo(),
) {
    /**
     * Built once at construction, so clamped age, height and device ranges are not recomputed
     * afterwards.
     */
    private val InitialInfo = VO2MaxTreadmillInitialFunctionV6(UserInfo, DeviceInfo)
    private var State = TreadmillAssessmentState()

    /**
     * Replaces all session progress (counters, heart-rate log, phase results) with a fresh default
     * state.
     */
    fun reset() {
        State = TreadmillAssessmentState()
    }

    /**
     * Takes effect on the next call, but hrTransitionLog keeps the length it was built with until
     * state is reinitialised.
     */
    fun updateParameters(ParametersInfo: TreadmillAssessmentParametersInfo) {
        this.ParametersInfo = ParametersInfo
    }

    /**
     * Steps run in fixed order: phase-start speed, per-phase counters, clamping, heart-rate and
     * connection checks, log update, emergency check, then phase-end recording. The flag is
     * finally forced to 1 unless duration, age or height are out of range.
     */
    fun VO2MaxTreadmillMainFunctionV6(
        Input: TreadmillAssessmentInput,
    ): TreadmillAssessmentOutput {

        val output = TreadmillAssessmentOutput()

        // 初始化条件
        if (!State.initialized || (((!isWarmUpSkipped(Input.skipWarmUp) && Input.phase == ParametersInfo.warmUpPhase) || (isWarmUpSkipped(
                Input.skipWarmUp
            ) && Input.phase == ParametersInfo.testPhaseOne)) && Input.timeStamp == 0)
        ) {
            // Reinitialises on the first call, or when timeStamp is 0 in the session's first
            // phase. The log is pre-filled with transitionWindow zeros, which count as missing
            // samples, so the emergency check waits until the window holds only real readings.
            State = TreadmillAssessmentState(
                initialized = true,
                hrTransitionLog = ArrayList<Double>(ParametersInfo.transitionWindow).apply {
                    var i = 0
                    while (i < ParametersInfo.transitionWindow) {
                        this.add(0.0)
                        i++
                    }
                },
            )

            // 如果进入新阶段
            when (Input.phase) {
                // 如果是热身阶段
                ParametersInfo.warmUpPhase -> {
                    State.speedOutput = ParametersInfo.setSpeedWarmUp
                }
                // 如果是测试阶段一
                ParametersInfo.testPhaseOne -> {
                    // When warm-up is skipped, phase one's speed is set here rather than in the
                    // later phase-start branch.
                    State.speedOutput = phaseOneSpeed()
                }
            }
            // 更新坡度
            State.inclineOutput = 0
            // 更新 Flag
            output.flag = 1
        } else {
            // timeStamp 0 marks the first sample of a new phase, so the target speed is set once
            // here and held for the rest of the phase.
            if (Input.timeStamp == 0) {
                when (Input.phase) {
                    ParametersInfo.testPhaseOne -> {
                        State.speedOutput = phaseOneSpeed()
                    }
                    ParametersInfo.testPhaseTwo -> {
                        // A lower reserve from phase one gives a higher cap. For example, a
                        // recorded speed of 7.0 plus an increment of 1.5 in the 8.0-capped band is
                        // cut to 8.0.
                        if (State.hrReservePercentage < ParametersInfo.lowHrReservePercentage) {
                            // 更新速度
                            State.speedOutput = min(
                                phaseOneRecordedSpeed() + ParametersInfo.speedPlus1, 9.0
                            )
                        } else if (State.hrReservePercentage < ParametersInfo.secondLowHrReservePercentage) {
                            // 更新速度
                            State.speedOutput = min(
                                phaseOneRecordedSpeed() + ParametersInfo.speedPlus2, 8.5
                            )
                        } else if (State.hrReservePercentage < ParametersInfo.secondHighHrReservePercentage) {
                            // 更新速度
                            State.speedOutput = min(
                                phaseOneRecordedSpeed() + ParametersInfo.speedPlus3, 8.0
                            )
                        } else if (State.hrReservePercentage <= ParametersInfo.highHrReservePercentage) {
                            // 更新速度
                            State.speedOutput = min(
                                phaseOneRecordedSpeed() + ParametersInfo.speedPlus4, 7.5
                            )
                        } else {
                            // 更新速度
                            State.speedOutput = min(
                                phaseOneRecordedSpeed() + ParametersInfo.speedPlus5, 7.2
                            )
                        }
                    }
                    // Cool-down uses a fixed speed regardless of test results.
                    ParametersInfo.coolDownPhase -> {
                        // 更新速度
                        State.speedOutput = ParametersInfo.setSpeedCoolDown
                    }
                }
                // Incline is reset to 0 at every phase start, and no other branch changes it.
                State.inclineOutput = 0
                // 更新 Flag
                output.flag = 1
            }
        }

        // 更新时间戳
        when (Input.phase) {
            // 如果是热身阶段
            ParametersInfo.warmUpPhase -> {
                // 更新当前阶段的时间戳
                State.timeStampPhase[0]++
            }
            // 如果是测试阶段一
            ParametersInfo.testPhaseOne -> {
                // 更新当前阶段的时间戳
                State.timeStampPhase[1]++
                if (State.timeStampPhase[1] > (Input.phaseDuration - ParametersInfo.transitionWindow)) {
                    // Counts samples in the phase's final transitionWindow. With phaseDuration 180
                    // and a window of 15, samples 166 onward increment it, which starts the
                    // phase-end recording below.
                    State.timeStampPhase15Sec[1]++
                }
            }
            // 如果是测试阶段二
            ParametersInfo.testPhaseTwo -> {
                // 更新当前阶段的时间戳
                State.timeStampPhase[2]++
                if (State.timeStampPhase[2] > (Input.phaseDuration - ParametersInfo.transitionWindow)) {
                    // Same final-window count for phase two, which triggers result recording
                    // below.
                    State.timeStampPhase15Sec[2]++
                }
            }
            // 如果是冷身阶段
            ParametersInfo.coolDownPhase -> {
                // 更新当前阶段的时间戳
                State.timeStampPhase[3]++
            }
        }

        // Guardrails
        State.speedOutput = (State.speedOutput * 10.0).roundToInt() / 10.0
        // The first and last speedList entries act as min and max. An empty list forces 0.0, and a
        // descending list makes coerceIn throw.
        State.speedOutput = State.speedOutput.coerceIn(InitialInfo.speedMin, InitialInfo.speedMax)
        State.inclineOutput = State.inclineOutput.coerceIn(InitialInfo.inclineMin, InitialInfo.inclineMax)

        // 更新输出
        output.speedOutput = State.speedOutput
        output.inclineOutput = State.inclineOutput

        // Hr 合理化
        val hrSafe = if (Input.hr.isInfinite() || Input.hr.isNaN() || Input.hr <= 0.0) 0.0 else Input.hr.coerceIn(80.0, 220.0)

        // 更新心率
        if (hrSafe == 0.0) {
            // Counts consecutive samples with a non-finite or non-positive reading. Other readings
            // are clamped to 80..220, so a spike still counts as valid.
            State.countNoHrError += 1
            // Once the threshold is reached, the notice is raised on every sample until a reading
            // arrives.
            if (State.countNoHrError >= ParametersInfo.noHrDuration) {
                // 心率数据缺失，提示
                output.noticeMsg[N_NO_HR] = true
                output.flag = 1
            }
        } else {
            // Any valid reading restarts the consecutive-miss count.
            State.countNoHrError = 0
        }

        // 判断是否是异常停止
        if (Input.deviceConnectionError) {
            // Cumulative for the session and cleared only on reinitialisation, so the extension
            // below is granted only for the first disconnect sample.
            State.countDeviceDisconnect += 1
            // A disconnect inside the final window does not raise the flag here.
            if (Input.timeStamp <= (Input.phaseDuration - ParametersInfo.transitionWindow)) {
                output.flag = 1
            }
        }

        // 判断是否需要延长
        if (Input.pauseDuration != 0 && Input.pauseDuration <= 60 && Input.timeStamp <= (Input.phaseDuration - ParametersInfo.transitionWindow) && State.countDeviceDisconnect == 1) {
            // 延长
            output.extendTime = ParametersInfo.extendTime
            // 提示用户
            output.flag = 1
        }

        // Every sample, including a 0.0 for a missing reading, shifts the log by one, so missing
        // readings age out after transitionWindow samples.
        slideWindow(State.hrTransitionLog, hrSafe)

        // 获取当前时间过渡窗口内有效 HR 数量
        if (State.hrTransitionLog.count { it != 0.0 } == ParametersInfo.transitionWindow) {
            // 获取当前时间过渡窗口内 Hr 平均值
            State.hrMean = State.hrTransitionLog.average()

            // Fires when the full window's mean reaches the fraction of hrMax. For example, hrMax
            // 180 at 0.9 triggers at 162. In phase two the mean is saved first, so a stopped test
            // still yields a result.
            if (State.hrMean >= InitialInfo.hrMax * ParametersInfo.highHrPercentage) {
                if (Input.phase == ParametersInfo.testPhaseTwo) {
                    // 记录 HR 至阶段
                    if (State.hrMean > 0.0) recordOrUpdatePhaseSample(2, Input.speedInput, State.hrMean)
                    publishResultOutput(State)
                    State.flagResult = true
                }

                // 如果过渡窗口内心率均值达到高心率阈值，停止运动
                output.noticeMsg[N_EMERGENCY] = true
                output.flag = 1
            }
        }

        // 在测试阶段一
        if (Input.phase == ParametersInfo.testPhaseOne && State.timeStampPhase15Sec[1] > 0) {
            // 阶段末采样数不超过过渡窗口
            State.timeStampPhase15Sec[1] = min(
                State.timeStampPhase15Sec[1], ParametersInfo.transitionWindow
            )

            // 计算阶段末窗口内 HR 平均值
            State.hrMean = meanLastPhaseWindow(
                State.hrTransitionLog, State.timeStampPhase15Sec[1]
            )

            // 将 HR 四舍五入
            if (State.hrMean > 0.0) State.hrMean = State.hrMean.roundToInt().toDouble()

            // 记录 HR 至阶段
            if (State.hrMean > 0.0) recordOrUpdatePhaseSample(1, Input.speedInput, State.hrMean)

            // Outputs are republished on every sample of phase one's final window, tracking the
            // latest mean. The reserve uses the last stored mean, or hrRest (giving 0) if none
            // exists. For example, mean 130, rest 70 and max 190 give 50.
            publishResultOutput(State)

            // 更新 Flag
            output.flag = 1

            // 计算心率储备百分比
            State.hrReservePercentage = ((
                    (State.hrPhaseMean.lastOrNull() ?: InitialInfo.hrRest) - InitialInfo.hrRest) / (
                    InitialInfo.hrMax - InitialInfo.hrRest) * 100.0
                    ).roundToInt()
        }

        // 如果进入测试阶段二
        if (Input.phase == ParametersInfo.testPhaseTwo && State.timeStampPhase15Sec[2] > 0) {
            // 阶段末采样数不超过过渡窗口
            State.timeStampPhase15Sec[2] = min(
                State.timeStampPhase15Sec[2], ParametersInfo.transitionWindow
            )

            // Only the samples in phase two's final window so far are averaged. With 5 of 15
            // collected, only the last 5 log entries count.
            State.hrMean = meanLastPhaseWindow(
                State.hrTransitionLog, State.timeStampPhase15Sec[2]
            )

            // 记录 HR 至阶段
            if (State.hrMean > 0.0) recordOrUpdatePhaseSample(2, Input.speedInput, State.hrMean)

            // Republished every sample of the final window, so the last sample before the phase
            // ends defines the result.
            publishResultOutput(State)

            // 更新 Flag
            output.flag = 1

            // 记录结果
            State.flagResult = true

        }

        // 更新输出
        output.hrPhaseMean = State.outputHrPhaseMean
        output.speedCalculation = State.outputSpeedCalculation
        output.hrMean = State.hrMean
        // One incline of 0 and one angle per recorded phase, with the angle taken from the
        // device's first listed angle or 0.0. All stay null until a result is published.
        output.inclineCalculation = State.outputHrPhaseMean?.map { 0 }
        output.angleCalculation = (InitialInfo.angleList.firstOrNull() ?: 0.0).let { x -> State.outputHrPhaseMean?.map { x } }
        output.inclinePhase = output.inclineCalculation
        output.anglePhase = output.angleCalculation

        // 更新 Flag
        output.flag = 1

        // 判断年龄和身高、测试时长是否满足条件
        val heightMeters = normalizedHeightMeters()
        // Runs last, so 0 overrides every earlier flag. Age here is the clamped 18..69 value, and
        // height is converted back to metres.
        if(Input.phaseDuration < 20 || (ParametersInfo.ageLowerLimit > InitialInfo.age || InitialInfo.age > ParametersInfo.ageUpperLimit) || (heightMeters < ParametersInfo.heightLowerLimit) || (heightMeters > ParametersInfo.heightUpperLimit)) {
            // 停止
            output.flag = 0
        }

        return output
    }

    /**
     * A zero hrMax or hrRest means unknown. Age 40 gives round(207 - 28) = 179. Height over 100 is
     * read as centimetres, 3..8 as feet and anything else as metres, then clamped to 1.4..2.4 m
     * and stored in centimetres. For example, 6 ft is stored as 182.88.
     */
    fun VO2MaxTreadmillInitialFunctionV6(
        UserInfo: TreadmillAssessmentUserInfo,
        DeviceInfo: TreadmillAssessmentDeviceInfo,
    ): TreadmillAssessmentInitialInfo {

        // 年龄合理化
        val age = UserInfo.age.coerceIn(18, 69)
        // 最大心率合理化
        val hrMax = if (UserInfo.hrMax == 0.0) (207.0 - 0.7 * age).roundToInt().toDouble() else UserInfo.hrMax
        // 静息心率合理化
        val hrRest = if (UserInfo.hrRest == 0.0) 70.0 else UserInfo.hrRest

        // 身高合理化
        val height = (if (UserInfo.height > 100.0) { (UserInfo.height / 100.0).coerceIn(1.4, 2.4) } else if (UserInfo.height in 3.0..8.0) { ((UserInfo.height * 0.3048).coerceIn(1.4, 2.4)) } else { UserInfo.height.coerceIn(1.4, 2.4) }) * 100.0
        // 体重合理化
        val weight = UserInfo.weight.coerceIn(40.0, 150.0)
        // Speed and incline ranges come from the first and last device list entries, falling back
        // to 0 when a list is empty.
        return TreadmillAssessmentInitialInfo(
            age = age,
            gender = UserInfo.gender,
            height = height,
            weight = weight,
            hrMax = hrMax,
            hrRest = hrRest,
            inclineList = DeviceInfo.inclineList,
            angleList = DeviceInfo.angleList,
            speedMin = DeviceInfo.speedList.firstOrNull() ?: 0.0,
            speedMax = DeviceInfo.speedList.lastOrNull() ?: 0.0,
            inclineMin = DeviceInfo.inclineList.firstOrNull() ?: 0,
            inclineMax = DeviceInfo.inclineList.lastOrNull() ?: 0,
            deviceCategory = DeviceInfo.deviceCategory,
            model = DeviceInfo.model,
            protocolCode = DeviceInfo.protocolCode,
            heartRateDeviceType = DeviceInfo.heartRateDeviceType,
            heartRateDeviceName = DeviceInfo.heartRateDeviceName,
        )
    }

    /**
     * Returns a fresh default set without applying it, so callers must pass it to
     * updateParameters.
     */
    fun VO2MaxTreadmillParametersFunctionV6(): TreadmillAssessmentParametersInfo {
        return TreadmillAssessmentParametersInfo()
    }

    private fun isWarmUpSkipped(skipWarmUp: Int): Boolean = skipWarmUp == 1

    /**
     * targetIndex is the 1-based phase. A sample is appended while fewer entries exist; otherwise
     * the last entry is overwritten, keeping one entry per phase. If phase one recorded nothing,
     * phase two's sample becomes entry 0.
     */
    private fun recordOrUpdatePhaseSample(targetIndex: Int, speed: Double, hrMean: Double) {
        // 记录/更新当前阶段平均速度和平均心率
        if(State.hrPhaseMean.size < targetIndex) {
            State.hrPhaseMean.add(hrMean)
            State.speedCalculation.add(speed)
        } else if (State.hrPhaseMean.isNotEmpty()) {
            State.hrPhaseMean[State.hrPhaseMean.size - 1] = hrMean
            State.speedCalculation[State.speedCalculation.size - 1] = speed
        }
    }

    /**
     * Copies are published so that later edits to the working lists do not change outputs already
     * handed out.
     */
    private fun publishResultOutput(state: TreadmillAssessmentState) {
        state.outputHrPhaseMean = state.hrPhaseMean.toList()
        state.outputSpeedCalculation = state.speedCalculation.toList()
    }

    /**
     * InitialInfo.height is stored in centimetres, so 175.0 becomes 1.75 through the first branch.
     */
    private fun normalizedHeightMeters(): Double {
        return if (InitialInfo.height > 100.0) { (InitialInfo.height / 100.0) } else if (InitialInfo.height in 3.0..8.0) { InitialInfo.height * 0.3048 } else { InitialInfo.height }
    }

    /**
     * Returns 0.0 outside the height limits, which the later clamp raises to speedMin. Otherwise,
     * for example, a factor of 5 and 1.44 m give 6.0 before clamping and rounding to one decimal.
     */
    private fun phaseOneSpeed(): Double {
        val heightMeters = normalizedHeightMeters()
        if (heightMeters !in ParametersInfo.heightLowerLimit..ParametersInfo.heightUpperLimit) return 0.0
        val speed = ParametersInfo.setSpeedTestPhaseOnePara * sqrt(heightMeters)
        return ((speed.coerceIn(ParametersInfo.setSpeedTestPhaseOneLowerLimit, ParametersInfo.setSpeedTestPhaseOneUpperLimit) * 10.0).roundToInt() / 10.0)
    }

    /**
     * Prefers the speed reported at the end of phase one over recalculating it.
     */
    private fun phaseOneRecordedSpeed(): Double = State.speedCalculation.firstOrNull() ?: phaseOneSpeed()

    /**
     * The window is clamped to 1..log.size, and zeros are dropped, so the result is 0.0 when no
     * real readings exist.
     */
    private fun meanLastPhaseWindow(log: List<Double>, phaseWindowDuration: Int): Double {
        val window = phaseWindowDuration.coerceAtMost(log.size).coerceAtLeast(1)
        val recent = log.takeLast(window).filter { it != 0.0 }
        return if (recent.isNotEmpty()) recent.average() else 0.0
    }

    /**
     * Removing the oldest value before appending keeps the size constant, while an empty buffer
     * just grows by one.
     */
    private fun slideWindow(buffer: MutableList<Double>, value: Double) {
        if (buffer.isNotEmpty()) buffer.removeAt(0)
        buffer.add(value)
    }

}
