/*
 * Runs a cycling fitness assessment one tick at a time: each call to VO2MaxBikeMainFunctionV8
 * takes the phase, tick, heart rate and cadence, and returns the resistance to apply, notice flags
 * and per-phase heart-rate and power samples. Device tables and the derived maximum and resting
 * heart rate are fixed at construction, while State carries counters, a sliding heart-rate log and
 * recorded samples between calls. At each phase start a target power is mapped to the nearest
 * resistance, which is then reached in steps. The phase-one sample sets the heart-rate reserve
 * that picks the phase-two power, so phase one must be sampled before phase two starts.
 */
package com.evvevik.heartrate.algorithm.device.bicycle.assessment

import kotlin.math.abs
import kotlin.math.roundToInt

class BicycleAssessmentTool(
    private val userInfo: BicycleAssessmentUserInfo,
    private val deviceInfo: BicycleAssessmentDeviceInfo,
    private var parametersInfo: BicycleAssessmentParametersInfo = BicycleAssessmentParametersInfo(),
) {
    /**
     * Built once from the constructor's user and device info; later updateParameters calls never
     * change it, so hrMax, hrRest and the resistance and power tables stay fixed for the tool's
     * lifetime.
     */
    private val InitialInfo: BicycleAssessmentInitialInfo = VO2MaxBikeInitialFunctionV8(userInfo, deviceInfo)
    /**
     * Mutable per-session state shared by every private helper below; it is replaced wholesale on
     * full initialisation and by reset, so nothing may hold on to an old instance.
     */
    private var State =
        BicycleAssessmentState()

    /**
     * Drops all counters, the heart-rate log and the recorded phase samples, while keeping
     * InitialInfo and parametersInfo.
     */
    fun reset() {
        State =
            BicycleAssessmentState()
    }

    /**
     * Takes effect on the next tick, but the heart-rate log keeps the size it was created with
     * until the next phase start at timeStamp 0.
     */
    fun updateParameters(parametersInfo: BicycleAssessmentParametersInfo) {
        this.parametersInfo = parametersInfo
    }

    fun VO2MaxBikeMainFunctionV8(input: BicycleAssessmentInput): BicycleAssessmentOutput {
        val output = BicycleAssessmentOutput(
            hrMax = InitialInfo.hrMax,
            highHrPercentage = parametersInfo.highHrPercentage,
        )

        // Full re-initialisation when not yet initialised, or at the first tick of the starting phase
        // (warm-up, or phase one when warm-up is skipped).
        val needInit =
            !State.initialized ||
                    (!((input.skipWarmUp.isWarmUpSkipped() || input.phase != parametersInfo.warmUpPhase) &&
                            (!input.skipWarmUp.isWarmUpSkipped() || input.phase != parametersInfo.testPhaseOne)) &&
                            input.timeStamp == 0)

        // A full start discards every recorded phase sample and counter, because a fresh State
        // replaces the old one.
        if (needInit) {
            State = BicycleAssessmentState(
                initialized = true,
                resistanceOutput = InitialInfo.resistanceMin,
                hrTransitionLog = MutableList(parametersInfo.transitionWindow) { 0.0 },
            )
            val ph = input.phase
            State.setPower = when {
                ph == parametersInfo.warmUpPhase -> parametersInfo.setPowerWarmUp
                ph == parametersInfo.testPhaseOne -> parametersInfo.setPowerOne
                ph == parametersInfo.testPhaseTwo -> resolveSetPowerPhaseTwo()
                ph == parametersInfo.coolDownPhase -> parametersInfo.setPowerCoolDown
                else -> State.setPower
            }
            // The target power becomes a device resistance; for example, with powers 90 and 110
            // and a target of 100, both are 10 away and the tie picks the resistance for 110, then
            // clamps it to the device range.
            State.resistanceOutput = findResistanceByPower(
                InitialInfo.powerList,
                InitialInfo.resistanceList,
                State.setPower,
                pickLargestOnTie = true,
            ).coerceIn(InitialInfo.resistanceMin, InitialInfo.resistanceMax)
            output.flag = 1
        } else if (input.timeStamp == 0) {
            State.hrTransitionLog = MutableList(parametersInfo.transitionWindow) { 0.0 }
            State.countRpmError = 0
            val ph = input.phase
            State.setPower = when {
                ph == parametersInfo.testPhaseOne -> parametersInfo.setPowerOne
                ph == parametersInfo.testPhaseTwo -> resolveSetPowerPhaseTwo()
                ph == parametersInfo.coolDownPhase -> parametersInfo.setPowerCoolDown
                else -> State.setPower
            }
            State.resistanceOutput = findResistanceByPower(
                InitialInfo.powerList,
                InitialInfo.resistanceList,
                State.setPower,
                pickLargestOnTie = true,
            ).coerceIn(InitialInfo.resistanceMin, InitialInfo.resistanceMax)
            output.flag = 1
        }

        when (input.phase) {
            parametersInfo.warmUpPhase -> State.timeStampPhase[0]++
            parametersInfo.testPhaseOne -> {
                // timeStampPhase15Sec counts only the final transitionWindow ticks of a test
                // phase: with phaseDuration 180 and transitionWindow 15, ticks 166 to 180 count,
                // giving at most 15.
                State.timeStampPhase[1]++
                if (State.timeStampPhase[1] > input.phaseDuration - parametersInfo.transitionWindow) {
                    State.timeStampPhase15Sec[1]++
                }
            }
            parametersInfo.testPhaseTwo -> {
                State.timeStampPhase[2]++
                if (State.timeStampPhase[2] > input.phaseDuration - parametersInfo.transitionWindow) {
                    State.timeStampPhase15Sec[2]++
                }
            }
            parametersInfo.coolDownPhase -> State.timeStampPhase[3]++
        }

        // Ramp the applied resistance towards the target in steps, once per control period.
        if (State.increasingResistanceOutput != State.resistanceOutput) {
            // Keeping the divisor at least 1 prevents a division by zero in the modulo below.
            val controlDuration = parametersInfo.controlDuration.coerceAtLeast(1)
            if (input.timeStamp % controlDuration == 0) {
                State.increasingResistanceOutput =
                    (State.increasingResistanceOutput + parametersInfo.increaseResistanceStep)
                        .coerceAtMost(State.resistanceOutput)
                        .coerceIn(InitialInfo.resistanceMin, InitialInfo.resistanceMax)
                output.flag = 1
            }
        }

        output.resistanceOutput = State.increasingResistanceOutput

        // The log starts as transitionWindow zeros, so all entries are valid only after
        // transitionWindow consecutive valid readings; any zero, NaN or infinite reading blocks
        // the check until it leaves the window.
        slideWindow(State.hrTransitionLog, input.hr)
        val validBufferSize =
            State.hrTransitionLog.count { !it.isInfinite() && !it.isNaN() && it > 0.0 }
        if (validBufferSize == parametersInfo.transitionWindow) {
            val validHr = State.hrTransitionLog.filter { !it.isInfinite() && !it.isNaN() && it > 0.0 }
            State.hrMean = if (validHr.isNotEmpty()) validHr.average() else 0.0
            // For example, with hrMax 180 and highHrPercentage 0.9, a window mean of 162 or more
            // raises the emergency notice; in phase two that mean also overwrites the second phase
            // sample.
            if (State.hrMean >= InitialInfo.hrMax * parametersInfo.highHrPercentage) {
                if (input.phase == parametersInfo.testPhaseTwo) {
                    recordOrUpdatePhaseSample(
                        targetIndex = 2,
                        resistance = State.resistanceOutput,
                        hrMean = State.hrMean,
                    )
                    State.outputHrPhaseMean = State.hrPhaseMean.toList()
                    State.outputPowerPhase = State.powerPhase.toList()
                }
                output.noticeMsg[N_EMERGENCY] = true
                output.flag = 1
            }
        }

        // Cadence checks run only when a positive minimum and a maximum not below it are given;
        // otherwise both counters reset every tick.
        val rpmCheckEnabled = input.rpmMinInput > 0 && input.rpmMaxInput >= input.rpmMinInput
        when {
            rpmCheckEnabled && input.rpm < input.rpmMinInput -> {
                State.countLowRpm++
                State.countHighRpm = 0
                // Low and high counts are consecutive: a tick on the other side or inside the
                // range zeroes them, so a notice needs rpmErrorDuration unbroken ticks.
                if (State.countLowRpm >= parametersInfo.rpmErrorDuration) {
                    output.noticeMsg[N_CADENCE_LOW] = true
                    output.flag = 1
                }
            }
            rpmCheckEnabled && input.rpm > input.rpmMaxInput -> {
                State.countHighRpm++
                State.countLowRpm = 0
                if (State.countHighRpm >= parametersInfo.rpmErrorDuration) {
                    output.noticeMsg[N_CADENCE_HIGH] = true
                    output.flag = 1
                }
            }
            else -> {
                State.countLowRpm = 0
                State.countHighRpm = 0
            }
        }

        val hardLow = input.rpmMinInput - parametersInfo.rpmHardExtraDeviation
        val hardHigh = input.rpmMaxInput + parametersInfo.rpmHardExtraDeviation
        // Unlike the soft counters, countRpmError is not reset when cadence returns inside the
        // band, so it totals out-of-band ticks since the phase began.
        if (rpmCheckEnabled && (input.rpm < hardLow || input.rpm > hardHigh)) {
            State.countRpmError++
            if (State.countRpmError >= parametersInfo.rpmErrorPoint) {
                output.noticeMsg[N_CADENCE_STOP] = true
                output.flag = 1
            }
        }

        // Counts consecutive missing or invalid heart-rate readings; one valid reading zeroes it.
        if (input.hr.isInfinite() || input.hr.isNaN() || input.hr <= 0.0) {
            State.countNoHrError++
            if (State.countNoHrError >= parametersInfo.noHrDuration) {
                output.noticeMsg[N_NO_HR] = true
                output.flag = 1
            }
        } else {
            State.countNoHrError = 0
        }

        if (input.phase == parametersInfo.testPhaseOne) {
            if (State.timeStampPhase15Sec[1] > 0) {
                State.timeStampPhase15Sec[1] = State.timeStampPhase15Sec[1].coerceAtMost(
                    PHASE_END_SAMPLE_CAP,
                )
                // The phase-one mean is rounded to a whole beat before it is stored, unlike the
                // phase-two mean below.
                val mean1 = meanLastPhaseWindow(
                    State.hrTransitionLog,
                    State.timeStampPhase15Sec[1],
                )?.roundToInt()?.toDouble()
                mean1?.let {
                    val updated = recordOrUpdatePhaseSample(
                        targetIndex = 1,
                        resistance = State.resistanceOutput,
                        hrMean = it,
                    )
                    if (updated) {
                        State.hrMean = it
                        // Heart-rate reserve as a rounded percentage: with hrMax 180, hrRest 70
                        // and a phase mean of 125, (55 / 110) * 100 gives 50. It is skipped when
                        // hrMax equals hrRest.
                        val denom = InitialInfo.hrMax - InitialInfo.hrRest
                        if (denom != 0.0) {
                            State.hrReservePercentage =
                                (((State.hrPhaseMean.last() - InitialInfo.hrRest) / denom) * 100).roundToInt()
                        }
                        State.outputHrPhaseMean = State.hrPhaseMean.toList()
                        State.outputPowerPhase = State.powerPhase.toList()
                        output.flag = 1
                    }
                }
            }
        } else if (
            input.phase == parametersInfo.testPhaseTwo &&
            State.timeStampPhase15Sec[2] > 0
        ) {
            State.timeStampPhase15Sec[2] = State.timeStampPhase15Sec[2].coerceAtMost(
                PHASE_END_SAMPLE_CAP,
            )
            val mean2 = meanLastPhaseWindow(
                State.hrTransitionLog,
                State.timeStampPhase15Sec[2],
            )
            // Recording at index 2 fails while no phase-one sample exists, so phase two then
            // records nothing.
            mean2?.let {
                val updated = recordOrUpdatePhaseSample(
                    targetIndex = 2,
                    resistance = State.resistanceOutput,
                    hrMean = it,
                )
                if (updated) {
                    State.hrMean = it
                    State.outputHrPhaseMean = State.hrPhaseMean.toList()
                    State.outputPowerPhase = State.powerPhase.toList()
                    output.flag = 1
                }
            }
        }

        output.hrPhaseMean = State.outputHrPhaseMean
        output.powerPhase = State.outputPowerPhase
        output.hrMean = State.hrMean
        // The flag ends as 1 on every tick with phaseDuration of at least 20 and as 0 otherwise,
        // whatever was set above.
        output.flag = 1

        if (input.phaseDuration < 20) {
            output.flag = 0
        }

        return output
    }

    fun VO2MaxBikeInitialFunctionV8(
        userInfo: BicycleAssessmentUserInfo,
        deviceInfo: BicycleAssessmentDeviceInfo,
    ): BicycleAssessmentInitialInfo {
        val age = userInfo.age
        // Age-based estimate: age 40 gives 207 - 28 = 179. The user's own hrMax is used only
        // outside ages 18 to 69, and only when it is non-zero.
        var hrMax = (207 - 0.7 * age).roundToInt().toDouble()
        hrMax = if (age in 18..69) {
            hrMax
        } else if (userInfo.hrMax != 0.0) {
            userInfo.hrMax
        } else {
            hrMax
        }
        // A resting rate of 0 is treated as missing and replaced by 70.
        val hrRest = if (userInfo.hrRest == 0.0) 70.0 else userInfo.hrRest

        return BicycleAssessmentInitialInfo(
            age = userInfo.age,
            gender = userInfo.gender,
            height = userInfo.height,
            weight = userInfo.weight,
            hrMax = hrMax,
            hrRest = hrRest,
            resistanceList = deviceInfo.resistanceList,
            resistanceMin = deviceInfo.resistanceList.firstOrNull() ?: 1,
            resistanceMax = deviceInfo.resistanceList.lastOrNull() ?: 1,
            powerList = deviceInfo.powerList,
            deviceCategory = deviceInfo.deviceCategory,
            model = deviceInfo.model,
            protocolCode = deviceInfo.protocolCode,
            heartRateDeviceType = deviceInfo.heartRateDeviceType,
            heartRateDeviceName = deviceInfo.heartRateDeviceName,
        )
    }

    /**
     * Returns default parameters without applying them; pass the result to updateParameters to use
     * it.
     */
    fun VO2MaxParametersFunctionV8(): BicycleAssessmentParametersInfo =
        BicycleAssessmentParametersInfo()

    private fun resolveSetPowerPhaseTwo(): Double {
        // Bands are checked from the lowest reserve up, so the first matching bound wins; only the
        // fourth bound is inclusive, and a reserve above highHrReservePercentage gets powerPlus5.
        val plusPower = when {
            State.hrReservePercentage < parametersInfo.lowHrReservePercentage -> parametersInfo.powerPlus1
            State.hrReservePercentage < parametersInfo.secondLowHrReservePercentage -> parametersInfo.powerPlus2
            State.hrReservePercentage < parametersInfo.secondHighHrReservePercentage -> parametersInfo.powerPlus3
            State.hrReservePercentage <= parametersInfo.highHrReservePercentage -> parametersInfo.powerPlus4
            else -> parametersInfo.powerPlus5
        }
        return parametersInfo.setPowerOne + plusPower
    }

    private fun recordOrUpdatePhaseSample(
        targetIndex: Int,
        resistance: Int,
        hrMean: Double,
    ): Boolean {
        if (hrMean.isInfinite() || hrMean.isNaN() || hrMean <= 0.0) {
            return false
        }
        // A sample at targetIndex needs all earlier samples present: index 2 needs one entry
        // already recorded.
        val requiredSize = targetIndex - 1
        if (State.hrPhaseMean.size < requiredSize) {
            return false
        }

        val power = getPowerByResistance(resistance)
        // The first call for a phase appends a sample; later calls overwrite the last entry, so
        // each phase keeps one sample that follows its latest mean.
        if (State.hrPhaseMean.size < targetIndex) {
            State.hrPhaseMean.add(hrMean)
            State.powerPhase.add(power)
        } else if (State.hrPhaseMean.isNotEmpty()) {
            State.hrPhaseMean[State.hrPhaseMean.size - 1] = hrMean
            State.powerPhase[State.powerPhase.size - 1] = power
        }
        return true
    }

    private fun getPowerByResistance(resistance: Int): Double {
        // An unknown resistance maps to index 0, and a power table shorter than the index falls
        // back to its first entry; first() throws on an empty power table.
        val resistanceIndex = InitialInfo.resistanceList.indexOf(resistance)
        val safeIndex = if (resistanceIndex >= 0) resistanceIndex else 0
        return InitialInfo.powerList.getOrElse(safeIndex) { InitialInfo.powerList.first() }
    }

    private fun meanLastPhaseWindow(log: List<Double>, cappedCount: Int): Double? {
        // The window is at least 1 and at most the log length, so a count of 15 on a 10-entry log
        // averages all 10. Invalid entries are skipped, and null means none were valid.
        val sampleSize = cappedCount.coerceAtMost(log.size).coerceAtLeast(1)
        val window = log.takeLast(sampleSize)
        val validData = window.filter { !it.isInfinite() && !it.isNaN() && it > 0.0 }
        return if (validData.isNotEmpty()) validData.average() else null
    }

    /**
     * Dropping the oldest entry before adding keeps a non-empty buffer at a fixed length; an empty
     * buffer grows to one entry.
     */
    private fun slideWindow(buffer: MutableList<Double>, value: Double) {
        if (buffer.isNotEmpty()) {
            buffer.removeAt(0)
        }
        buffer.add(value)
    }

    // Picks the resistance whose power is closest to the target; ties are broken by the larger
    // (or smaller) power value.
    private fun findResistanceByPower(
        powerList: List<Double>,
        resistanceList: List<Int>,
        power: Double,
        pickLargestOnTie: Boolean,
    ): Int {
        // minOf throws on an empty power table, and a resistance table shorter than the chosen
        // index falls back to its first entry.
        val minDist = powerList.minOf { abs(it - power) }
        val matchIndices =
            powerList.indices.filter { idx -> abs(powerList[idx] - power) == minDist }
        val idx = if (pickLargestOnTie) {
            matchIndices.maxByOrNull { powerList[it] } ?: 0
        } else {
            matchIndices.minByOrNull { powerList[it] } ?: 0
        }
        return resistanceList.getOrElse(idx) { resistanceList.first() }
    }

    private companion object {
        /**
         * Indices into output.noticeMsg, one per notice type.
         */
        const val N_EMERGENCY: Int = 0
        const val N_CADENCE_LOW: Int = 1
        const val N_CADENCE_HIGH: Int = 2
        const val N_CADENCE_STOP: Int = 3
        const val N_NO_HR: Int = 4
        const val PHASE_END_WINDOW_START = 165
        /**
         * Limits the end-of-phase average to the latest 15 log entries, even when transitionWindow
         * is larger.
         */
        const val PHASE_END_SAMPLE_CAP = 15
    }
}

/**
 * Only the value 1 means warm-up was skipped; any other value runs warm-up first.
 */
private fun Int.isWarmUpSkipped(): Boolean = this == 1
