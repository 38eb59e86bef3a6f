/*
 * Runs a second-by-second, four-stage treadmill test. Each call takes device and heart-rate
 * readings, picks the commanded speed and incline, raises notices and records one heart-rate mean
 * per test stage. Each stage's speed is worked out at its phase start from the means recorded so
 * far, using heart-rate-per-speed slopes between stages. It is capped by stageSpeedCap and clamped
 * to the device range held in the initial info. All progress lives in one state object that the
 * main function mutates and that a test start replaces. Results reach the caller only as copies
 * published when a stage is recorded or the test is held.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.deep

import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sqrt

// 1 表示跳过热身
internal fun isWarmUpSkipped(skipWarmUp: Int): Boolean = skipWarmUp == 1

// 算法调用者需要自行创建 TreadmillDeepAssessmentTool 实例，算法不提供全局单例
class TreadmillDeepAssessmentTool(
    // 用户信息，初始化时传入
    private val UserInfo: TreadmillDeepAssessmentUserInfo,
    // 设备信息，用于换算码表、启动/结束速度和坡度，初始化时传入
    private val DeviceInfo: TreadmillDeepAssessmentDeviceInfo,
    // 算法参数配置，默认使用算法内置标准值；业务可以先传入默认值，再通过 updateParameters 热更新
    private var ParametersInfo: TreadmillDeepAssessmentParametersInfo = TreadmillDeepAssessmentParametersInfo()
) {
    // 初始化时根据用户信息和设备信息计算派生参数
    private val InitialInfo = VO2MaxTreadmillDeepInitialFunction(UserInfo, DeviceInfo)

    /**
     * Replaced whole by reset and by a test start, and otherwise mutated in place by every
     * main-function call.
     */
    private var State = TreadmillDeepAssessmentState()

    /**
     * Only the state is replaced; parameters and initial info are kept, and since the fresh state
     * has initialized false, the next main-function call starts a new test whatever its phase.
     */
    fun reset() {
    // reset 外部触发时，对象需要全部复原，以等待新一次调用
        State = TreadmillDeepAssessmentState()
    }

    /**
     * New values apply from the next call, but the heart-rate windows keep the length they were
     * built with until the next phase or test start, because slideWindow preserves length.
     */
    fun updateParameters(parametersInfo: TreadmillDeepAssessmentParametersInfo) {
    // updateParameters 用于单次测试中临时热更新算法参数
        ParametersInfo = parametersInfo
    }

   /**
    * Returns the same object computed once at construction; later parameter updates do not change
    * it.
    */
   fun initialInfo(): TreadmillDeepAssessmentInitialInfo {
    // initialInfo 用于查询本次测试初始化后的派生参数，包括最大心率、设备速度坡度范围和坡度角度映射表
        return InitialInfo
    }

    /**
     * Order within a call matters: phase-start handling, device clamping, tail collection,
     * connection, heart-rate and stop checks, manual-adjust detection, the high-heart-rate window,
     * then stage recording and hold handling, since later steps read the end and hold flags set by
     * earlier ones.
     */
    fun VO2MaxTreadmillDeepMainFunction(input: TreadmillDeepAssessmentInput): TreadmillDeepAssessmentOutput {
      // VO2MaxTreadmillDeepMainFunction 是主调用方法，每秒传入实时数据（速度、坡度、阶段、阶段时长、心率、通讯异常、跳过热身、停止测试、手动调整、时间戳），返回下一秒的速度和坡度指令、提示消息以及各阶段心率均值、占比、速度和角度

    // output 用于本秒返回给设备控制
        val output = TreadmillDeepAssessmentOutput()

    // 未初始化，或首个阶段（热身，或跳过热身后的第一阶段）开始时，启动本次测试
        val shouldStart = !State.initialized ||
                (((!isWarmUpSkipped(input.skipWarmUp) && input.phase == ParametersInfo.warmUpPhase) ||
                        (isWarmUpSkipped(input.skipWarmUp) && input.phase == ParametersInfo.testPhaseOne)) &&
                        input.timeStamp == 0)
        // A start wipes all recorded stage means. If the first call arrives in another phase, the
        // fresh state's -1.0 speed is kept and later clamped to speedMin.
        if (shouldStart) {
          // 初始化运行状态时下发设备的初始数据
        // hrTransitionLog 暂存最近 transitionWindow 秒的实时心率，用于提前结束时计算阶段心率均值
        // hrSpikeLog 暂存最近 transitionWindow 秒的实时心率，其均值用于判断高心率提示
            State = TreadmillDeepAssessmentState(
                initialized = true,
                hrTransitionLog = MutableList(ParametersInfo.transitionWindow) { 0.0 },
                hrSpikeLog = MutableList(ParametersInfo.transitionWindow) { 0.0 },
                hrSpikeCount = 0
            )
            // Warm-up uses the fixed warm-up speed and phase one the height-based stage-1 speed;
            // incline restarts at 0.
            State.speedOutput = when (input.phase) {
                ParametersInfo.warmUpPhase -> ParametersInfo.setSpeedWarmUp
                ParametersInfo.testPhaseOne -> calcStage1Speed(InitialInfo, ParametersInfo)
                else -> State.speedOutput
            }
            State.inclineOutput = 0
            output.flag = 1
        } else if (input.timeStamp == 0) {
        // inPhase 表示当前测试阶段的心率均值已记录，新阶段开始时复位，避免重复计算
            State.inPhase = false
            // hrLossCount and countDeviceDisconnect are not cleared here, so consecutive
            // heart-rate loss and the disconnect total carry across phase boundaries.
            State.devicePauseCount = 0
            State.deviceWasDisconnected = false
        // lastValidHr 记录最近一次有效心率
            State.lastValidHr = null
            // The windows are rebuilt at the current transitionWindow length, zero-filled, so an
            // updated window size takes effect here.
            State.hrTransitionLog = MutableList(ParametersInfo.transitionWindow) { 0.0 }
            State.hrSpikeLog = MutableList(ParametersInfo.transitionWindow) { 0.0 }
            State.hrSpikeCount = 0
            State.finalWindowHr.clear()
            State.manualReturnHold = 0
            // Clearing the settled flags makes manual-adjust detection wait until the device
            // matches the new command again.
            State.speedSettled = false
            State.inclineSettled = false
            // 新阶段开始时按已记录的阶段心率计算本阶段目标速度
            val nextSpeed = when (input.phase) {
                ParametersInfo.testPhaseOne -> calcStage1Speed(InitialInfo, ParametersInfo)
                // Each stage speed is rebuilt from stage 1 using the recorded means; where a mean
                // is missing, the previous speed plus that stage's minimum increment is used,
                // capped by stageSpeedCap or the listed default when the cap list is too short.
                ParametersInfo.testPhaseTwo -> {
                    val v1 = calcStage1Speed(InitialInfo, ParametersInfo)
                    if (State.hrPhaseMean.isNotEmpty()) {
                        calcStage2Speed(v1, State.hrPhaseMean[0], InitialInfo, ParametersInfo)
                    } else {
                        min(round1(v1 + ParametersInfo.stage2MinInc), ParametersInfo.stageSpeedCap.getOrElse(1) { 9.0 })
                    }
                }
                ParametersInfo.testPhaseThree -> {
                    val v1 = calcStage1Speed(InitialInfo, ParametersInfo)
                    val v2 = if (State.hrPhaseMean.isNotEmpty()) calcStage2Speed(v1, State.hrPhaseMean[0], InitialInfo, ParametersInfo) else v1
                    if (State.hrPhaseMean.size >= 2) {
                        calcStage3Speed(v1, v2, State.hrPhaseMean[0], State.hrPhaseMean[1], InitialInfo, ParametersInfo).first
                    } else {
                        min(round1(v2 + ParametersInfo.stage3MinInc), ParametersInfo.stageSpeedCap.getOrElse(2) { 11.5 })
                    }
                }
                ParametersInfo.testPhaseFour -> {
                    val v1 = calcStage1Speed(InitialInfo, ParametersInfo)
                    val v2 = if (State.hrPhaseMean.size >= 1) {
                        calcStage2Speed(v1, State.hrPhaseMean[0], InitialInfo, ParametersInfo)
                    } else {
                        min(round1(v1 + ParametersInfo.stage2MinInc), ParametersInfo.stageSpeedCap.getOrElse(1) { 9.0 })
                    }
                    val v3 = if (State.hrPhaseMean.size >= 2) {
                        calcStage3Speed(v1, v2, State.hrPhaseMean[0], State.hrPhaseMean[1], InitialInfo, ParametersInfo).first
                    } else {
                        min(round1(v2 + ParametersInfo.stage3MinInc), ParametersInfo.stageSpeedCap.getOrElse(2) { 11.5 })
                    }
                    // A stage-3 mean at or above hr85Percentage of hrMax bypasses the slope model
                    // and adds the fixed stage3Bump to v3.
                    if (State.stage3At85) {
                        min(round1(v3 + ParametersInfo.stage3Bump), ParametersInfo.stageSpeedCap.getOrElse(3) { 14.0 })
                    } else if (State.hrPhaseMean.size >= 3) {
                        // k12 is the clamped stage 1-2 slope from calcStage3Speed, or NaN when no
                        // heart-rate gain remained, which makes calcStage4Speed use the stage 2-3
                        // slope alone.
                        val k12 = calcStage3Speed(v1, v2, State.hrPhaseMean[0], State.hrPhaseMean[1], InitialInfo, ParametersInfo).second
                        calcStage4Speed(v2, v3, State.hrPhaseMean[1], State.hrPhaseMean[2], k12, InitialInfo, ParametersInfo)
                    } else {
                        min(round1(v3 + ParametersInfo.stage4MinInc), ParametersInfo.stageSpeedCap.getOrElse(3) { 14.0 })
                    }
                }
                // Cool-down uses its fixed speed regardless of recorded stages.
                ParametersInfo.coolDownPhase -> ParametersInfo.setSpeedCoolDown
                else -> State.speedOutput
            }
            State.speedOutput = nextSpeed
            State.inclineOutput = 0
            output.flag = 1
        }

        // 避免设备输出超出其输出范围
        State.speedOutput = State.speedOutput.coerceIn(InitialInfo.speedMin, InitialInfo.speedMax)
        State.inclineOutput = State.inclineOutput.coerceIn(InitialInfo.inclineMin, InitialInfo.inclineMax)
        output.speedOutput = State.speedOutput
        output.inclineOutput = State.inclineOutput

        // With phaseDuration 180 and transitionWindow 30, seconds 150 to 179 form the last
        // section; only valid readings there are collected, so a dropped second shortens the
        // average instead of lowering it.
        val isLastSection = input.timeStamp >= input.phaseDuration - ParametersInfo.transitionWindow &&
                input.timeStamp < input.phaseDuration
        val isTestPhase = input.phase == ParametersInfo.testPhaseOne ||
                input.phase == ParametersInfo.testPhaseTwo ||
                input.phase == ParametersInfo.testPhaseThree ||
                input.phase == ParametersInfo.testPhaseFour
        // 测试阶段末尾窗口内收集有效心率，用于计算阶段心率均值
        if (!input.deviceConnectionError && isTestPhase && isLastSection) {
            if (input.hr.isFinite() && input.hr > 0.0) {
                State.finalWindowHr.add(input.hr)
            }
        }
        var endPhaseDueToNotice = false
        var holdPhaseDueToNotice = false
        // 设备连接、心率输入、用户停止和高心率检测会产生提示消息，并决定是否提前结束测试
        if (!input.deviceConnectionError) {
            State.devicePauseCount = 0
            State.deviceWasDisconnected = false
        } else {
            if (!State.deviceWasDisconnected) {
                State.countDeviceDisconnect++
                State.deviceWasDisconnected = true
            }
            State.devicePauseCount++
            if (input.phase == ParametersInfo.coolDownPhase || State.devicePauseCount >= ParametersInfo.deviceReconnectMax) {
                endPhaseDueToNotice = input.phase != ParametersInfo.coolDownPhase && !(
                        input.phase == ParametersInfo.testPhaseFour && isLastSection && State.finalWindowHr.isNotEmpty())
                holdPhaseDueToNotice = !endPhaseDueToNotice
                output.noticeMsg[10] = true
            }
        }

        // Zero, negative, NaN or infinite heart rate counts as lost; after hrReconnectMax
        // consecutive losses the phase ends with notice 4, or holds in cool-down and in phase
        // four's collected tail. A valid reading resets the count.
        if (!input.hr.isFinite() || input.hr <= 0.0) {
            State.hrLossCount++
            if (State.hrLossCount >= ParametersInfo.hrReconnectMax) {
                if (input.phase != ParametersInfo.coolDownPhase && !(
                            input.phase == ParametersInfo.testPhaseFour && isLastSection && State.finalWindowHr.isNotEmpty())) {
                    output.noticeMsg[4] = true
                    endPhaseDueToNotice = true
                } else {
                    holdPhaseDueToNotice = true
                }
            }
        } else {
            State.hrLossCount = 0
            State.lastValidHr = input.hr
        }

        // A user stop ends the phase, except in cool-down or phase four's collected tail, where it
        // becomes a hold so that stage can still be recorded from the tail.
        if (input.userStop) {
            if (!(input.phase == ParametersInfo.testPhaseFour && isLastSection && State.finalWindowHr.isNotEmpty()) &&
                input.phase != ParametersInfo.coolDownPhase
            ) {
                endPhaseDueToNotice = true
            } else {
                holdPhaseDueToNotice = true
            }
        }

        // manualSpeed / manualIncline：设备实际速度或坡度偏离下发值时，判定为用户手动调整
        val manualSpeed = if (!(input.speedInput >= 0.0) || input.deviceConnectionError) {
            false
        } else {
            // A negative or NaN speed (!(x >= 0.0) is true for NaN) or a connection error never
            // counts as manual. An upward deviation beyond tolerance counts once speed has matched
            // the command or after second 5; a downward one only after matching. E.g. command 6.0,
            // tolerance 0.2, reading 6.5: ignored at second 3 before matching, manual at second 6.
            val speedError = input.speedInput - State.speedOutput
            if (abs(speedError) <= ParametersInfo.manualSpeedTolerance) {
                State.speedSettled = true
            }
            (speedError > ParametersInfo.manualSpeedTolerance &&
                    (State.speedSettled || input.timeStamp > 5)) ||
                    (speedError < -ParametersInfo.manualSpeedTolerance && State.speedSettled)
        }
        val manualIncline = if (input.deviceConnectionError) {
            false
        } else {
            // Integer incline settles only on an exact match; otherwise the same up and down rule
            // as speed applies.
            val inclineError = input.inclineInput - State.inclineOutput
            if (inclineError == 0) {
                State.inclineSettled = true
            }
            (inclineError > 0 && (State.inclineSettled || input.timeStamp > 5)) ||
                    (inclineError < 0 && State.inclineSettled)
        }
        // 用户手动调整后，在 manualReturnHoldSec 秒内保持当前输出
        if (input.userManualIncline || input.userManualSpeed || manualSpeed || manualIncline) {
            // The hold is decremented in the same call that sets it, so a hold of N flags this
            // second and the next N-1, each with flag 1.
            State.manualReturnHold = ParametersInfo.manualReturnHoldSec
        }
        if (State.manualReturnHold > 0) {
            State.manualReturnHold--
            output.flag = 1
            output.speedOutput = State.speedOutput
        }

        // Windows advance only while connected; invalid readings still enter and are filtered on
        // read. hrSpikeCount reaches transitionWindow only after that many connected seconds since
        // the phase start, so the high-heart-rate check waits for a full window.
        if (!input.deviceConnectionError) {
            slideWindow(State.hrTransitionLog, input.hr)
            slideWindow(State.hrSpikeLog, input.hr)
            State.hrSpikeCount = (State.hrSpikeCount + 1).coerceAtMost(ParametersInfo.transitionWindow)

            val spikeValid = State.hrSpikeLog.filter { it.isFinite() && it > 0.0 }
            if (State.hrSpikeCount >= ParametersInfo.transitionWindow && spikeValid.isNotEmpty()) {
                // The valid-reading average fires at or above highHrPercentage of hrMax in any
                // phase, and at or above hr85Percentage only in warm-up, phase four and cool-down;
                // e.g. hrMax 186 with 0.85 gives a 158.1 threshold.
                val peakHr = spikeValid.average()
                val highPeakHr = peakHr >= ParametersInfo.highHrPercentage * InitialInfo.hrMax
                if (highPeakHr || (
                            peakHr >= ParametersInfo.hr85Percentage * InitialInfo.hrMax &&
                            (input.phase == ParametersInfo.warmUpPhase ||
                                    input.phase == ParametersInfo.testPhaseFour ||
                                    input.phase == ParametersInfo.coolDownPhase)
                        )
                ) {
                    output.noticeMsg[0] = true
                    // It ends warm-up and phases one and two; elsewhere it holds, the hold flag
                    // being overwritten as the negation of the end flag.
                    endPhaseDueToNotice = endPhaseDueToNotice || input.phase == ParametersInfo.warmUpPhase ||
                            input.phase == ParametersInfo.testPhaseOne ||
                            input.phase == ParametersInfo.testPhaseTwo
                    holdPhaseDueToNotice = !endPhaseDueToNotice
                }
            }
        }

        // finalSecond lets a stage be recorded on its last second without phaseStatus; a
        // phaseDuration of 0 disables that. Recording is skipped once inPhase is set or when this
        // second already ended or held the phase.
        val finalSecond = input.phaseDuration > 0 && input.timeStamp >= input.phaseDuration - 1
        val shouldLockPhase = (input.phase == ParametersInfo.testPhaseOne ||
                input.phase == ParametersInfo.testPhaseTwo ||
                input.phase == ParametersInfo.testPhaseThree ||
                input.phase == ParametersInfo.testPhaseFour) &&
                !State.inPhase && !endPhaseDueToNotice && !holdPhaseDueToNotice &&
                (input.phaseStatus || finalSecond)
        if (shouldLockPhase) {
        // 记录本阶段心率均值，每个阶段只记录一次
            State.inPhase = true
            // The tail average is rounded to whole bpm: 150, 152 and 153 average 151.67, stored as
            // 152, and with hrMax 186 the percent is 82. The actual device speed and the incline's
            // table angle are stored alongside.
            if (State.finalWindowHr.isNotEmpty()) {
                val hrPhase = State.finalWindowHr.average().roundToInt().toDouble()
                State.hrPhaseMean.add(hrPhase)
                State.hrPhasePercent.add((hrPhase / InitialInfo.hrMax * 100).roundToInt())
                State.speedList.add(input.speedInput)
                State.angleList.add(inclineToAngle(input.inclineInput, InitialInfo))
                val sizeHrPhase = State.hrPhaseMean.size
                // The intermediate publish exposes the lists but leaves speedCalculation as last
                // published.
                publishIntermediateOutput(State)

                // With the count of recorded stages: stages 1-2 at or above hr85 end with notice
                // 0; stage 3 at or above highHr holds, and at or above hr85 sets stage3At85 for
                // the phase-four bump; a fourth or later stage sets speedCalculation and publishes
                // the result.
                when {
                    sizeHrPhase <= 2 -> {
                        if (State.hrPhaseMean[sizeHrPhase - 1] >= ParametersInfo.hr85Percentage * InitialInfo.hrMax) {
                            output.noticeMsg[0] = true
                            endPhaseDueToNotice = true
                        } else {
                            output.flag = 1
                        }
                    }
                    sizeHrPhase == 3 -> {
                        if (State.hrPhaseMean[2] >= ParametersInfo.highHrPercentage * InitialInfo.hrMax) {
                            output.noticeMsg[0] = true
                            holdPhaseDueToNotice = true
                        } else if (State.hrPhaseMean[2] >= ParametersInfo.hr85Percentage * InitialInfo.hrMax) {
                            State.stage3At85 = true
                        }
                        output.flag = 1
                    }
                    else -> {
                        State.speedCalculation = input.speedInput
                        publishResultOutput(State)
                        output.flag = 1
                    }
                }
            } else {
                // If phaseStatus arrives before any last-section reading, no mean can be formed
                // and the phase ends with notice 4.
                output.noticeMsg[4] = true
                endPhaseDueToNotice = true
            }
        }
        // A hold in phase three or four before that stage is recorded substitutes a mean: phase
        // four's collected tail in its last section, otherwise the valid transition-window
        // readings. With no valid reading, notice 4 is raised and nothing is published.
        if (holdPhaseDueToNotice && !endPhaseDueToNotice) {
            if ((input.phase == ParametersInfo.testPhaseThree && State.hrPhaseMean.size < 3) ||
                (input.phase == ParametersInfo.testPhaseFour && State.hrPhaseMean.size < 4)
            ) {
                val winHr = if (input.phase == ParametersInfo.testPhaseFour && isLastSection) {
                    State.finalWindowHr
                } else {
                    State.hrTransitionLog.filter { it.isFinite() && it > 0.0 }
                }
                val avg = if (winHr.isNotEmpty()) winHr.average().roundToInt().toDouble() else null
                if (avg == null) {
                    output.noticeMsg[4] = true
                    holdPhaseDueToNotice = false
                } else {
                    State.hrPhaseMean.add(avg)
                    State.hrPhasePercent.add((avg / InitialInfo.hrMax * 100).roundToInt())
                    State.speedList.add(input.speedInput)
                    State.angleList.add(inclineToAngle(input.inclineInput, InitialInfo))
                    // speedCalculation takes the current device speed, so a held stage 3 or 4
                    // becomes the final result.
                    State.speedCalculation = input.speedInput
                    State.inPhase = true
                }
            }

            // Any remaining hold publishes the result, including holds in other phases, where
            // speedCalculation keeps whatever it last held.
            if (holdPhaseDueToNotice) {
                publishResultOutput(State)
                output.flag = 1
            }
        }

        // Any raised notice forces flag 1.
        if (output.noticeMsg.any { it }) {
            output.flag = 1
        }
        // Outputs carry the last published copies, null before the first publish, so a second
        // without a publish repeats the previous lists.
        output.hrPhaseMean = State.outputHrPhaseMean
        output.hrPhasePercent = State.outputHrPhasePercent
        output.speedList = State.outputSpeedList
        output.angleList = State.outputAngleList
        output.speedCalculation = State.outputSpeedCalculation
        return output
    }

    fun VO2MaxTreadmillDeepInitialFunction(
        userInfo: TreadmillDeepAssessmentUserInfo,
        deviceInfo: TreadmillDeepAssessmentDeviceInfo
    ): TreadmillDeepAssessmentInitialInfo {
        // Inputs are clamped before use; a 0 hrMax is estimated as round(207 - 0.7 × age), e.g.
        // age 30 gives 186 and age 80, clamped to 70, gives 158; a 0 hrRest becomes 70.
        val age = userInfo.age.coerceIn(18, 70)
        val height = userInfo.height.coerceIn(140.0, 220.0)
        val weight = userInfo.weight.coerceIn(40.0, 150.0)
        val hrMax = if (userInfo.hrMax == 0.0) (207 - 0.7 * age).roundToInt().toDouble() else userInfo.hrMax
        val hrRest = if (userInfo.hrRest == 0.0) 70.0 else userInfo.hrRest
        // The first and last device entries are taken as min and max, so the lists are read in
        // ascending order; an empty list gives 0, a single entry equal bounds.
        val speedMin = deviceInfo.speedList.firstOrNull() ?: 0.0
        val speedMax = deviceInfo.speedList.lastOrNull() ?: speedMin
        val inclineMin = deviceInfo.inclineList.firstOrNull() ?: 0
        val inclineMax = deviceInfo.inclineList.lastOrNull() ?: inclineMin

        return TreadmillDeepAssessmentInitialInfo(
            age = age,
            gender = userInfo.gender,
            height = height,
            weight = weight,
            hrMax = hrMax,
            hrRest = hrRest,
            inclineList = deviceInfo.inclineList,
            inclineAngleTable = deviceInfo.inclineAngleTable,
            speedMin = speedMin,
            speedMax = speedMax,
            inclineMin = inclineMin,
            inclineMax = inclineMax,
            deviceCategory = deviceInfo.deviceCategory,
            model = deviceInfo.model,
            protocolCode = deviceInfo.protocolCode,
            heartRateDeviceType = deviceInfo.heartRateDeviceType,
            heartRateDeviceName = deviceInfo.heartRateDeviceName
        )
    }

    /**
     * Returns a new default parameter set, not the one this tool currently uses.
     */
    fun VO2MaxTreadmillDeepParametersFunction(): TreadmillDeepAssessmentParametersInfo {
        return TreadmillDeepAssessmentParametersInfo()
    }

    /**
     * Picks an exact incline match, else the first entry at or above it, else the last entry; e.g.
     * list [0, 2, 4] and incline 3 select index 2. A missing table entry or NaN gives 0.0.
     */
    private fun inclineToAngle(incline: Int, info: TreadmillDeepAssessmentInitialInfo): Double {
        if (info.inclineList.isEmpty() || info.inclineAngleTable.isEmpty()) {
            return 0.0
        }
        val exact = info.inclineList.indexOfFirst { abs(it - incline.toDouble()) < 1e-9 }
        val ge = if (exact != -1) {
            exact
        } else {
            info.inclineList.indexOfFirst { it >= incline.toDouble() }.takeIf { it != -1 } ?: info.inclineList.lastIndex
        }
        val angle = info.inclineAngleTable.getOrNull(ge) ?: return 0.0
        return angle.takeIf { !it.isNaN() } ?: 0.0
    }

    /**
     * Copies the lists so later stage additions do not alter what the caller already received.
     */
    private fun publishIntermediateOutput(state: TreadmillDeepAssessmentState) {
        state.outputHrPhaseMean = state.hrPhaseMean.toMutableList()
        state.outputHrPhasePercent = state.hrPhasePercent.toMutableList()
        state.outputSpeedList = state.speedList.toMutableList()
        state.outputAngleList = state.angleList.toMutableList()
    }

    private fun publishResultOutput(state: TreadmillDeepAssessmentState) {
        publishIntermediateOutput(state)
        state.outputSpeedCalculation = state.speedCalculation
    }

    /**
     * Drops the oldest value and appends the newest, keeping the length fixed; an empty buffer
     * grows to one entry.
     */
    private fun slideWindow(buffer: MutableList<Double>, value: Double) {
        if (buffer.isNotEmpty()) {
            buffer.removeAt(0)
        }
        buffer.add(value)
    }

    /**
     * Rounds to one decimal, e.g. 7.26 becomes 7.3.
     */
    private fun round1(value: Double): Double = (value * 10).roundToInt() / 10.0

    private fun round2(value: Double): Double = (value * 100).roundToInt() / 100.0

    /**
     * Speed scales with the square root of height in metres: height 169 gives 1.3, so a
     * stage1SpeedCoef of 5.0 would give 6.5, under the default 7.0 cap.
     */
    private fun calcStage1Speed(
        initialInfo: TreadmillDeepAssessmentInitialInfo,
        params: TreadmillDeepAssessmentParametersInfo
    ): Double {
        val v1 = round1(params.stage1SpeedCoef * sqrt(initialInfo.height / 100.0))
        return min(v1, params.stageSpeedCap.getOrElse(0) { 7.0 })
    }

    /**
     * The step grows with how far stage 1's heart rate sits below targetHrPct of hrMax and is
     * clamped to the stage-2 bounds; a rate already above target still gets the minimum step.
     */
    private fun calcStage2Speed(
        v1: Double,
        hr1: Double,
        initialInfo: TreadmillDeepAssessmentInitialInfo,
        params: TreadmillDeepAssessmentParametersInfo
    ): Double {
        val hr2Target = params.targetHrPct * initialInfo.hrMax
        val deltaV = round1(params.stage2Factor * (hr2Target - hr1) / params.coldStartSlope)
            .coerceIn(params.stage2MinInc, params.stage2MaxInc)
        val v2 = round1(v1 + deltaV)
        return min(v2, params.stageSpeedCap.getOrElse(1) { 9.0 })
    }

    /**
     * Returns the stage-3 speed and the slope used. If stage 2 already reached the target, the
     * minimum step is taken and the slope is NaN. Otherwise heart-rate gain per speed unit between
     * stages 1 and 2 is measured, with a 1e-9 divisor when speed did not rise. It is clamped so
     * half the remaining gain maps to a step within the stage-3 bounds, which needs 0 <
     * stage3MinInc <= stage3MaxInc.
     */
    private fun calcStage3Speed(
        v1: Double,
        v2: Double,
        hr1: Double,
        hr2: Double,
        initialInfo: TreadmillDeepAssessmentInitialInfo,
        params: TreadmillDeepAssessmentParametersInfo
    ): Pair<Double, Double> {
        val hr3Target = params.targetHrPct * initialInfo.hrMax
        val remainingHrGain = hr3Target - hr2
        if (remainingHrGain <= 0.0) {
            val v3 = min(round1(v2 + params.stage3MinInc), params.stageSpeedCap.getOrElse(2) { 11.5 })
            return v3 to Double.NaN
        }
        val k12 = (hr2 - hr1) / (if (v2 - v1 <= 0.0) 1e-9 else v2 - v1)
        val halfGain = 0.5 * remainingHrGain
        val effectiveK12 = k12.coerceIn(halfGain / params.stage3MaxInc, halfGain / params.stage3MinInc)
        // E.g. remaining gain 10 and hr 130 to 148 over 6.5 to 7.5 give k12 18; bounds 0.5 and 2.0
        // clamp it to 2.5..10, so 10 is used, and a stage3Half of 0.5 suggests 0.5, giving v3 8.0.
        val suggestedGain = remainingHrGain * params.stage3Half / effectiveK12
        val v3 = min(
            round1(v2 + round1(suggestedGain).coerceIn(params.stage3MinInc, params.stage3MaxInc)),
            params.stageSpeedCap.getOrElse(2) { 11.5 }
        )
        return v3 to effectiveK12
    }

    /**
     * Blends the stage 1-2 and 2-3 slopes by slopeBlendW1 and slopeBlendW2 only when k12 exists
     * and k23 is not larger; otherwise k23 alone. The slope is clamped so the step lies within the
     * stage-4 bounds.
     */
    private fun calcStage4Speed(
        v2: Double,
        v3: Double,
        hr2: Double,
        hr3: Double,
        k12: Double,
        initialInfo: TreadmillDeepAssessmentInitialInfo,
        params: TreadmillDeepAssessmentParametersInfo
    ): Double {
        val hr4Target = params.targetHrPct * initialInfo.hrMax
        val remainingHrGain = hr4Target - hr3
        if (remainingHrGain <= 0.0) {
            return min(round1(v3 + params.stage4MinInc), params.stageSpeedCap.getOrElse(3) { 14.0 })
        }
        val k23 = (hr3 - hr2) / (if (v3 - v2 <= 0.0) 1e-9 else v3 - v2)
        val blendedK = if (!k12.isNaN() && !(k23 > k12)) {
            params.slopeBlendW1 * k12 + params.slopeBlendW2 * k23
        } else {
            k23
        }
        val minimumGain = remainingHrGain / params.stage4MaxInc
        val maximumGain = remainingHrGain / params.stage4MinInc
        // E.g. remaining 8, k23 10 and k12 18 with weights 0.5 each give 14; bounds 0.5 and 2.0
        // clamp to 4..16, so 14 stays, and the gain 0.57 rounds to a 0.6 step on v3.
        val suggestedGain = remainingHrGain / blendedK.coerceIn(minimumGain, maximumGain)
        return min(
            round1(v3 + round1(suggestedGain).coerceIn(params.stage4MinInc, params.stage4MaxInc)),
            params.stageSpeedCap.getOrElse(3) { 14.0 }
        )
    }

}
