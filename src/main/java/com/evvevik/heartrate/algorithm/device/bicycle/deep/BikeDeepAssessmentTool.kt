/*
 * Runs a per-frame state machine for a staged bike assessment. Each call to run takes one input
 * frame and rebuilds or resets the shared State at timestamp 0. It then ramps the output
 * resistance toward the phase's target gear and checks the device link, heart rate, cadence and
 * sustained high HR, raising notices and choosing to abort or terminate. At each test stage's end,
 * recordCurrentPhase stores the mean HR, table power and gear, which targetGear uses with
 * powerAtGear and hasFuturePath to pick the next gear. Frames must arrive in order, since State's
 * counters and windows count consecutive calls.
 */
package com.evvevik.heartrate.algorithm.device.bicycle.deep

import kotlin.math.abs
import kotlin.math.roundToInt

//骑行深度测试工具类
// ===== 状态码常量 =====
private const val N_EMERGENCY    = 0
/**
 * Each code is an index into output.noticeMsg; run sets that entry to true on every frame where
 * the condition holds.
 */
private const val N_RPM_LOW      = 1
private const val N_RPM_HIGH     = 2
private const val N_RPM_STOP     = 3
private const val N_NO_HR        = 4
private const val N_MANUAL_RETURN = 5  // 手动回归达标区间
private const val N_DEVICE_TIMEOUT = 10 // 设备超时
private const val N_USER_STOP    = 7     // 用户主动结束测试

// 追加一个有上限的滑动窗口，超出上限时移除最早的元素
internal fun MutableList<Double>.slide(value: Double, limit: Int) {
    // Removing from the front keeps the newest limit values in arrival order; with limit 15, the
    // 16th add drops the first value, and a limit of 0 or less leaves the list empty.
    add(value); while (size > limit) removeAt(0)
}
// 判断是否跳过热身：值为 1 时跳过
internal fun skipWarmUp(value: Int) = (value == 1)

/**
 * Deep assessment algorithm for bikes.
 *
 * For each input it ramps the resistance towards the target gear, checks device
 * connection, HR and cadence, and records the mean HR, power and gear of each test stage.
 */
class BikeDeepAssessmentTool(
    private val userInfo: BikeDeepAssessmentUserInfo,
    private val deviceInfo: BikeDeepAssessmentDeviceInfo,
    private var parametersInfo: BikeDeepAssessmentParametersInfo = BikeDeepAssessmentParametersInfo()
) {
    // Built once at construction; updateParameters does not rebuild it.
    private val initialInfo = initialInfo(userInfo, deviceInfo)
    private var state = State(parametersInfo)

    fun reset() {
        // Drops every recorded stage and counter by building a fresh State from the current
        // parameters.
        state = State(parametersInfo)
    }

    fun updateParameters(value: BikeDeepAssessmentParametersInfo) {
        // Only the parameters change here; the current State and any gear already targeted stay
        // until the next restart frame or reset.
        this.parametersInfo = value
    }

    fun initialInfo(): BikeDeepAssessmentInitialInfo = initialInfo

    fun run(input: BikeDeepAssessmentInput): BikeDeepAssessmentOutput {
        val output = BikeDeepAssessmentOutput()

        // A full restart happens at timestamp 0 of whichever phase opens the test: warm-up
        // normally, phase one when skipWarmUp is 1.
        val firstTestStartFrame = (
                (!skipWarmUp(input.skipWarmUp) && input.phase == parametersInfo.warmUpPhase)
                        || (skipWarmUp(input.skipWarmUp) && input.phase == parametersInfo.testPhaseOne)
                ) && input.timeStamp == 0

        if (!state.initialized || firstTestStartFrame) {
            state = State(parametersInfo).apply {
                initialized = true
                // The ramp starts from the lowest gear, so each restart climbs from the bottom
                // again.
                increasingGear = initialInfo.resistanceMin
                targetGear = targetGear(input.phase, this)
            }
            output.flag = 1
        } else if (input.timeStamp == 0) {
            // resetPhase runs before targetGear so the new phase's target is computed after that
            // phase's reset of the State.
            state.resetPhase(parametersInfo)
            state.targetGear = targetGear(input.phase, state)
            output.flag = 1
        }

        // The ramp steps every controlDuration frames, and coerceAtLeast keeps the modulo away
        // from zero; e.g. from gear 1 to target 10 with step 4 and interval 3, the gear goes 5 at
        // t0, 9 at t3 and 10 at t6, while a target below the current gear is reached in one step
        // because minOf picks it.
        if (state.increasingGear != state.targetGear &&
            input.timeStamp % parametersInfo.controlDuration.coerceAtLeast(1) == 0
        ) {
            state.increasingGear = minOf(
                state.increasingGear + parametersInfo.increaseResistanceStep,
                state.targetGear
            ).coerceIn(initialInfo.resistanceMin, initialInfo.resistanceMax)
            output.flag = 1
        }

        // The manual-return block below may replace this value for the same frame.
        output.resistanceOutput = state.increasingGear

        val inTest = input.phase in parametersInfo.testPhaseOne..parametersInfo.testPhaseFour
        val cooldown = input.phase == parametersInfo.coolDownPhase
        val fourthTransition = input.phase == parametersInfo.testPhaseFour &&
            input.timeStamp in 165..179
        // HR counts as ready if steady samples were already gathered or this frame has a connected
        // device and a finite positive HR.
        val hrReady = state.steadyHrSamples.isNotEmpty() ||
            (!input.deviceConnectionError &&
                input.hr.isFinite() &&
                input.hr > 0.0)
        // During cool-down, or in the phase-four 165..179 window with HR ready, every stop
        // condition becomes abort (end as finished) instead of terminate.
        val cooldownException = cooldown || (fourthTransition && hrReady)
        // abort: end early as a finished test; terminate: stop the test
        var abort = false
        var terminate = false

        if (input.deviceConnectionError) {
            // countDeviceDisconnect counts separate disconnection episodes, while devicePauseCount
            // counts consecutive error frames.
            if (!state.deviceWasDisconnected) {
                state.countDeviceDisconnect++
                state.deviceWasDisconnected = true
            }
            state.devicePauseCount++
            if (cooldown) {
                abort = true
            } else if (state.devicePauseCount >= parametersInfo.deviceReconnectMax) {
                output.noticeMsg[N_DEVICE_TIMEOUT] = true
                terminate = !cooldownException
                abort = cooldownException
            }
        } else {
            state.devicePauseCount = 0
            state.deviceWasDisconnected = false
        }

        // An HR that is non-finite or not positive counts as lost; with the pre-increment and
        // hrReconnectMax 15, the 15th lost frame in a row raises N_NO_HR.
        if (input.hr.isFinite() && input.hr > 0.0) {
            state.hrLossCount = 0
            state.lastValidHr = input.hr
        } else if (++state.hrLossCount >= parametersInfo.hrReconnectMax) {
            output.noticeMsg[N_NO_HR] = true
            terminate = !cooldownException
            abort = cooldownException
        }

        if (input.userStop) {
            output.noticeMsg[N_USER_STOP] = true
            terminate = !cooldownException
            abort = cooldownException
        }

        if (!input.deviceConnectionError) {
            // resistanceSettled latches once the device reports the target gear, so differences
            // while the ramp is still catching up are not treated as manual changes.
            if (input.resistanceInput == state.targetGear) state.resistanceSettled = true
            val manualDetected = state.resistanceSettled &&
                state.increasingGear == state.targetGear &&
                input.resistanceInput != state.targetGear
            if (input.userManual || manualDetected) {
                // Each detection restarts the hold; with 5 it is decremented to 4 at once, so
                // output is forced to the target gear for this frame and the next four.
                state.manualReturnHold = parametersInfo.manualReturnHoldSec
            }
            if (state.manualReturnHold > 0) {
                state.manualReturnHold--
                state.increasingGear = state.targetGear
                output.resistanceOutput = state.targetGear
                output.noticeMsg[N_MANUAL_RETURN] = true
                output.flag = 1
            }
        }

        // Soft band is target ±10 rpm and hard band a further rpmHardExtraDeviation beyond; for a
        // target of 80 the soft band is 70–90 and hard limits are below 65 or above 95.
        val targetRpm = cadence(input.phase)
        val softLow = targetRpm - 10
        val softHigh = targetRpm + 10
        // The cadence check is off only when the target is 10 rpm or lower.
        val cadenceActive = softLow > 0
        if (!input.deviceConnectionError && cadenceActive) {
            state.rpmSoftLowCount = if (input.rpm < softLow) state.rpmSoftLowCount + 1 else 0
            state.rpmSoftHighCount = if (input.rpm > softHigh) state.rpmSoftHighCount + 1 else 0
            if (state.rpmSoftLowCount >= parametersInfo.rpmSoftDuration) output.noticeMsg[N_RPM_LOW] = true
            if (state.rpmSoftHighCount >= parametersInfo.rpmSoftDuration) output.noticeMsg[N_RPM_HIGH] = true
            // Unlike the soft counters, this method does not zero rpmHardCount when cadence
            // returns inside the hard band.
            if (input.rpm < softLow - parametersInfo.rpmHardExtraDeviation ||
                input.rpm > softHigh + parametersInfo.rpmHardExtraDeviation
            ) state.rpmHardCount++
            if (state.rpmHardCount >= parametersInfo.rpmHardDuration) {
                output.noticeMsg[N_RPM_STOP] = true
                terminate = !cooldownException
                abort = cooldownException
            }
        } else if (!input.deviceConnectionError) {
            state.rpmSoftLowCount = 0
            state.rpmSoftHighCount = 0
        }

        if (!input.deviceConnectionError) {
            // hrWindow keeps the newest HR values, invalid ones included; recordCurrentPhase
            // filters them when a stage is recorded early.
            state.hrWindow.slide(input.hr, parametersInfo.transitionWindow)
            // Valid HR at timestamps 165..179 of a test phase becomes the normal source for that
            // stage's mean.
            if (inTest && input.timeStamp in 165..179 && input.hr.isFinite() && input.hr > 0.0) {
                state.steadyHrSamples += input.hr
            }

            state.hrSpikeWindow.slide(input.hr, parametersInfo.transitionWindow)
            // A spike needs a full window of positive values averaging at least highHrPercentage
            // of hrMax; with hrMax 180 and defaults, 15 frames averaging 153 or more.
            if (state.hrSpikeWindow.size == parametersInfo.transitionWindow &&
                state.hrSpikeWindow.all { it > 0.0 } &&
                state.hrSpikeWindow.average() >= parametersInfo.highHrPercentage * initialInfo.hrMax
            ) {
                if (input.phase != parametersInfo.testPhaseThree) {
                    output.noticeMsg[N_EMERGENCY] = true
                }
                when {
                    // In phase three a spike ends the stage as target reached rather than as an
                    // emergency.
                    input.phase == parametersInfo.testPhaseThree -> {
                        state.stage3ReachedTarget = true
                        output.advancePhase = true
                    }
                    // With default phase numbers this aborts in phase four or cool-down, and
                    // terminates in warm-up, phase one or phase two.
                    input.phase > parametersInfo.testPhaseTwo &&
                        input.phase != parametersInfo.warmUpPhase -> abort = true
                    else -> terminate = true
                }
            }
        }

        val endsAtPhaseEnd = input.timeStamp >= 179
        // A stage is recorded once, at timestamp 179 or later or on an advance, and only if no
        // stop fired; phaseRecorded is set first so a failed record is not retried.
        if (inTest && !state.phaseRecorded && !abort && !terminate &&
            (endsAtPhaseEnd || output.advancePhase)
        ) {
            state.phaseRecorded = true
            if (recordCurrentPhase(input, output.advancePhase)) {
                output.flag = 1
                val recorded = state.hrPhaseMean.size
                val targetHr = parametersInfo.targetHrPercentage * initialInfo.hrMax
                // recorded counts stages since the last restart; a first or second stage mean at
                // or above targetHrPercentage of hrMax ends the test, while a third one marks the
                // target reached.
                if (recorded <= 2 && state.hrPhaseMean[recorded - 1] >= targetHr) {
                    output.noticeMsg[N_EMERGENCY] = true
                    terminate = true
                } else if (recorded == 3 && state.hrPhaseMean[2] >= targetHr) {
                    state.stage3ReachedTarget = true
                }
                // After two stages the gear locks if stage two's mean is at least 75% of hrMax or
                // rose by at least 7.5%; with hrMax 180, a mean of 135 or a rise of 13.5 bpm.
                if (recorded == 2) {
                    val combinedHr = state.hrPhaseMean[1] / initialInfo.hrMax
                    val hrRise = (state.hrPhaseMean[1] - state.hrPhaseMean[0]) / initialInfo.hrMax
                    state.gearLocked = combinedHr >= parametersInfo.lockHrPercentage ||
                        hrRise >= parametersInfo.lockHrRise
                }
            } else {
                output.noticeMsg[N_NO_HR] = true
                terminate = true
            }
        }
        // On abort the unrecorded stage is recorded early from hrWindow; if it has no valid HR,
        // the abort becomes a terminate with N_NO_HR.
        if (abort && !terminate && inTest && !state.phaseRecorded &&
            !recordCurrentPhase(input, true)
        ) {
            output.noticeMsg[N_NO_HR] = true
            abort = false
            terminate = true
        }
        if (abort && !terminate) output.flag = 1

        if (output.noticeMsg.any { it }) {
            output.flag = 1
        }
        // If stage three reached the target, stages one to three are reported; otherwise the
        // newest three, e.g. stages two to four once four are recorded.
        output.hrPhaseMean = if (state.stage3ReachedTarget) {
            state.hrPhaseMean.take(3)
        } else {
            state.hrPhaseMean.takeLast(3)
        }
        output.powerPhase = if (state.stage3ReachedTarget) {
            state.powerPhase.take(3)
        } else {
            state.powerPhase.takeLast(3)
        }
        output.resistancePhase = if (state.stage3ReachedTarget) {
            state.resistancePhase.take(3)
        } else {
            state.resistancePhase.takeLast(3)
        }
        output.targetRiseInsufficient = state.targetRiseInsufficient
        return output
    }

    /**
     * Target gear for the given phase.
     * Later test stages pick a gear from the allowed power increase and the estimated HR rise.
     */
    private fun targetGear(phase: Int, current: State): Int {
        // Warm-up and cool-down use fixed power baselines instead of recorded stages.
        if (phase == parametersInfo.warmUpPhase) {
            return matchGear(parametersInfo.warmUpPower, parametersInfo.warmUpCadence)
        }
        if (phase == parametersInfo.coolDownPhase) {
            return matchGear(parametersInfo.coolDownPower, parametersInfo.coolDownCadence)
        }

        // Stage index runs 0 to 3 for phases testPhaseOne to testPhaseFour.
        val stage = phase - parametersInfo.testPhaseOne
        if (stage == 0) {
            return matchGear(parametersInfo.stage1Power, parametersInfo.stageCadence[0])
        }

        // Without a record of the previous stage, the current target is kept.
        if (stage !in 1..3 || current.powerPhase.size < stage) return current.targetGear

        // Once the gear is locked or stage 3 reached the target HR, keep the previous stage's gear.
        if (current.gearLocked || current.stage3ReachedTarget) return current.resistancePhase[stage - 1]

        // Personal slopes are HR rise per watt between recorded stages; stage index 1 has none
        // yet, so it uses coldStartSlope.
        val stage2Slope = if (stage >= 2) personalSlope(current, 0, 1) else null
        val stage3Slope = if (stage >= 3) personalSlope(current, 1, 2) else null
        val usedSlopes = when (stage) {
            1 -> if (parametersInfo.coldStartSlope.isFinite() && parametersInfo.coldStartSlope > 0.0) {
                listOf(parametersInfo.coldStartSlope)
            } else {
                emptyList()
            }
            2 -> listOfNotNull(stage2Slope)
            else -> listOfNotNull(stage2Slope, stage3Slope)
        }
        // The largest slope gives the most optimistic HR rise estimate.
        val maxSlope = usedSlopes.maxOrNull()
        val currentGear = current.resistancePhase[stage - 1]
        val currentPower = current.powerPhase[stage - 1]
        // Gears above the highest one within stage4MaxPower at the final cadence are never chosen.
        val stage4MaxGear = initialInfo.resistanceList.filter {
            powerAtGear(it, parametersInfo.stageCadence.last()) <= parametersInfo.stage4MaxPower
        }.maxOrNull() ?: error("Invalid bike power map: no gear within 105 W at 90 rpm")
        // A gear is kept only if its power stays within the cap and hasFuturePath finds an allowed
        // gear for each later stage.
        val boundedGears = initialInfo.resistanceList.filter { gear ->
            gear <= stage4MaxGear &&
                powerAtGear(
                    gear,
                    parametersInfo.stageCadence[stage]
                ) <= parametersInfo.stage4MaxPower &&
                hasFuturePath(
                    stage + 1,
                    powerAtGear(gear, parametersInfo.stageCadence[stage]),
                    gear,
                    stage4MaxGear
                )
        }
        // With a previous power of 40 at stage index 1, allowed powers are 45 to 60 W by default.
        val powerCandidates = boundedGears.filter { gear ->
            val increase = powerAtGear(gear, parametersInfo.stageCadence[stage]) - currentPower
            increase in parametersInfo.minIncPower..maxIncrement(stage)
        }
        if (powerCandidates.isNotEmpty()) {
            if (maxSlope == null) return targetGearLowest(stage, currentGear, powerCandidates)
            // The estimated rise in percent of hrMax must reach targetHrIncrement; with slope 0.5
            // and hrMax 180, 50·Δ/180 ≥ 5 needs Δ ≥ 18 W.
            val hrCandidates = powerCandidates.filter { gear ->
                val estimatedHrIncrease = maxSlope * 100.0 * (powerAtGear(gear, parametersInfo.stageCadence[stage]) - currentPower) /
                    initialInfo.hrMax
                estimatedHrIncrease >= 100.0 * parametersInfo.targetHrIncrement
            }
            if (hrCandidates.isNotEmpty()) return targetGearLowest(stage, currentGear, hrCandidates)
            // No candidate reaches the rise, so the flag is set on the given State and the
            // highest-power candidate is chosen.
            current.targetRiseInsufficient = true
            val maxPower = powerCandidates.maxOf { powerAtGear(it, parametersInfo.stageCadence[stage]) }
            return targetGearLowest(
                stage,
                currentGear,
                powerCandidates.filter { powerAtGear(it, parametersInfo.stageCadence[stage]) == maxPower }
            )
        }
        // Fallbacks in order: a smaller positive increase, then keeping the current gear, then the
        // highest allowed gear below it.
        val smallGains = boundedGears.filter { gear ->
            val increase = powerAtGear(gear, parametersInfo.stageCadence[stage]) - currentPower
            increase > 0.0 && increase < parametersInfo.minIncPower
        }
        if (smallGains.isNotEmpty()) {
            return targetGearLowest(stage, currentGear, smallGains)
        }
        if (currentGear in boundedGears) return currentGear
        return boundedGears.filter { it < currentGear }.maxOrNull()
            ?: error("Invalid bike power map: no feasible gear")
    }

    // Picks the lowest power, then prefers the previous gear, then the lower gear number; every
    // call site passes a non-empty list to the !!.
    private fun targetGearLowest(stage: Int, previousGear: Int, gears: List<Int>): Int {
        return gears.minWithOrNull(
            compareBy<Int> { powerAtGear(it, parametersInfo.stageCadence[stage]) }
                .thenBy { if (it == previousGear) 0 else 1 }
                .thenBy { it }
        )!!
    }

    // Stage index 1 uses the stage-two limit, 2 the stage-three limit, and any other the
    // stage-four limit.
    private fun maxIncrement(stage: Int): Double = when (stage) {
        1 -> parametersInfo.stage2MaxIncPower
        2 -> parametersInfo.stage3MaxIncPower
        else -> parametersInfo.stage4MaxIncPower
    }

    // Depth-first search that returns true once past the last cadence; later gears may be a normal
    // increase, a small positive increase, or any gear not above the previous one.
    private fun hasFuturePath(
        stage: Int,
        previousPower: Double,
        previousGear: Int,
        stage4MaxGear: Int
    ): Boolean {
        if (stage >= parametersInfo.stageCadence.size) return true
        val gears = initialInfo.resistanceList.filter { gear ->
            gear <= stage4MaxGear &&
                powerAtGear(
                    gear,
                    parametersInfo.stageCadence[stage]
                ) <= parametersInfo.stage4MaxPower
        }
        val candidates = gears.filter { gear ->
            val increase = powerAtGear(gear, parametersInfo.stageCadence[stage]) - previousPower
            increase in parametersInfo.minIncPower..maxIncrement(stage)
        } + gears.filter { gear ->
            val increase = powerAtGear(gear, parametersInfo.stageCadence[stage]) - previousPower
            increase > 0.0 && increase < parametersInfo.minIncPower
        } + gears.filter { it <= previousGear }
        return candidates.any { gear ->
            hasFuturePath(
                stage + 1,
                powerAtGear(gear, parametersInfo.stageCadence[stage]),
                gear,
                stage4MaxGear
            )
        }
    }

    // Returns null when power did not rise or the HR-per-watt slope is not finite and positive.
    private fun personalSlope(current: State, first: Int, second: Int): Double? {
        val powerDelta = current.powerPhase[second] - current.powerPhase[first]
        if (!powerDelta.isFinite() || powerDelta <= 0.0) return null
        return (current.hrPhaseMean[second] - current.hrPhaseMean[first]).div(powerDelta)
            .takeIf { it.isFinite() && it > 0.0 }
    }

    // Early recording uses hrWindow except in the phase-four 165..179 window; stored power is the
    // table power at the target gear, not a measured value, and false means no samples or not a
    // test stage.
    private fun recordCurrentPhase(
        input: BikeDeepAssessmentInput,
        early: Boolean
    ): Boolean {
        val steady = input.phase == parametersInfo.testPhaseFour && input.timeStamp in 165..179
        val samples = if (early && !steady) {
            state.hrWindow.filter { it.isFinite() && it > 0.0 }
        } else {
            state.steadyHrSamples
        }
        val meanHr = samples.takeIf { it.isNotEmpty() }?.average() ?: return false
        val stage = input.phase - parametersInfo.testPhaseOne
        val cadence = parametersInfo.stageCadence.getOrNull(stage) ?: return false
        state.phaseRecorded = true
        state.hrPhaseMean += meanHr
        state.powerPhase += powerAtGear(state.targetGear, cadence)
        state.resistancePhase += state.targetGear
        return true
    }

    /** Convert target power to the integer resistance gear with nearest matched power. */
    private fun matchGear(power: Double, cadence: Int): Int {
        // Powers are scaled from the 60 rpm table and rounded; e.g. table 20, 35, 50 at 90 rpm
        // gives 30, 53, 75, so a 40 W target picks the first gear (diff 10 against 13), and ties
        // go to lower power then lower gear.
        val powerByGear = initialInfo.powerList60.map { (it * cadence / 60.0).roundToInt().toDouble() }
        val minPowerDiff = powerByGear.minOfOrNull { abs(it - power) } ?: return initialInfo.resistanceMin
        val powerIndex = powerByGear.indices
            .filter { abs(powerByGear[it] - power) == minPowerDiff }
            .minWithOrNull(
                compareBy<Int> { powerByGear[it] }
                    .thenBy { initialInfo.resistanceList[it] }
            ) ?: 0
        // The power index is used on resistanceList, falling back to resistanceMin when that list
        // is shorter.
        return initialInfo.resistanceList.getOrElse(powerIndex) { initialInfo.resistanceMin }
    }

    /** Power at the given gear and cadence, scaled from the 60 rpm power table and rounded. */
    internal fun powerAtGear(gear: Int, cadence: Int): Double {
        // An unknown gear uses the first table entry, and an empty table gives 0.
        val index = initialInfo.resistanceList.indexOf(gear).takeIf { it >= 0 } ?: 0
        val power60 = initialInfo.powerList60.getOrElse(index) { initialInfo.powerList60.firstOrNull() ?: 0.0 }
        return (power60 * cadence / 60.0).roundToInt().toDouble()
    }

    private fun cadence(phase: Int): Int {
        if (phase == parametersInfo.warmUpPhase || phase == parametersInfo.coolDownPhase) {
            // Warm-up and cool-down both use warmUpCadence here.
            return parametersInfo.warmUpCadence
        }
        return parametersInfo.stageCadence.getOrElse(phase - parametersInfo.testPhaseOne) {
            parametersInfo.warmUpCadence
        }
    }

    private fun initialInfo(
        user: BikeDeepAssessmentUserInfo,
        device: BikeDeepAssessmentDeviceInfo
    ): BikeDeepAssessmentInitialInfo {
        // Age is clamped to 18–69 and weight to 40–150; a missing hrMax becomes 207 − 0.7·age
        // rounded, e.g. 179 at age 40, and min and max gears come from the list's first and last
        // entries.
        val age = user.age.coerceIn(18, 69)
        val resistanceMin = device.resistanceList.firstOrNull() ?: 1
        val resistanceMax = device.resistanceList.lastOrNull() ?: 1
        return BikeDeepAssessmentInitialInfo(
            age = age,
            gender = user.gender,
            height = user.height,
            weight = user.weight.coerceIn(40.0, 150.0),
            hrMax = if (user.hrMax > 0.0) user.hrMax else (207.0 - 0.7 * age).roundToInt().toDouble(),
            hrRest = if (user.hrRest > 0.0) user.hrRest else 70.0,
            resistanceList = device.resistanceList,
            powerList60 = device.powerList60,
            resistanceMin = resistanceMin,
            resistanceMax = resistanceMax,
        )
    }
}
