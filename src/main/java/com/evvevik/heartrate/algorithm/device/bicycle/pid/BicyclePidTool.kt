/*
 * Steers an exercise bike's resistance and cadence window toward a target heart rate. The
 * constructor derives a heart-rate maximum, a resistance range and power tables, and default
 * parameters built from them. Each tick goes through BikeMainFunctionV7, which handles missing
 * data, high-heart-rate safe mode and manual mode before using PID output. BikePidFunctionV7 runs
 * every countDuration ticks and BikeControlFunctionV7 every controlDuration ticks. State, Integral
 * and ErrorPrev carry over between ticks until reset, a zero timestamp or a heart-rate spike
 * clears them.
 */
package com.evvevik.heartrate.algorithm.device.bicycle.pid

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class BicyclePidTool(
    private val UserInfo: BicyclePidUserInfo,
    private val DeviceInfo: BicyclePidDeviceInfo,
    parametersInfo: BicyclePidParametersInfo? = null,
) {
    /**
     * Must be initialized before ParametersCache, whose default reads its resistanceMax.
     */
    private val InitialInfo = BikeInitialFunctionV7(UserInfo = UserInfo, DeviceInfo = DeviceInfo)

    private var ParametersCache = parametersInfo ?: BikeParametersFunctionV7(InitialInfo)
    private var State = BicyclePidState()
    /**
     * Running sum of countDuration times error, changed on each PID calculation.
     */
    private var Integral = 0.0
    private var ErrorPrev = 0.0

    fun reset() {
        State = BicyclePidState()
        Integral = 0.0
        ErrorPrev = 0.0
    }

    fun updateParameters(parametersInfo: BicyclePidParametersInfo) {
        ParametersCache = parametersInfo
    }

    fun BikeMainFunctionV7(input: BicyclePidInput): BicyclePidOutput {
        val P = ParametersCache
        val output = BicyclePidOutput()

        // A zero timestamp starts a new session, so state and PID memory are rebuilt.
        if (!State.initialized || input.timeStamp == 0) {
            State = BicyclePidState(true, false, false, 0, -1, -1, -1)
            Integral = 0.0
            ErrorPrev = 0.0
        }

        if (input.hr == 0 && input.timeStamp == 0) {
            output.flag = 0
            return output
        }

        // Heart rate is missing and no prediction covers this tick: the last predicted timestamp
        // is earlier (or the list is empty) and every predicted value is zero, which is also true
        // for an empty list.
        if (input.hr == 0 && (input.predictedTimeStamp.lastOrNull() ?: Int.MIN_VALUE) < input.timeStamp && input.predictedHr.all { it == 0.0 }) {
            output.flag = 0
            return output
        }

        output.flag = 1
        when {
            input.rpm < input.rpmMinInput -> output.noticeMsg[5] = true
            input.rpm > input.rpmMaxInput -> output.noticeMsg[6] = true
        }

        // Counts consecutive ticks in the band just under the high limit; with hrMax 190, 0.85 and
        // 0.9 the band is 163 to 171.
        if (input.hr > (InitialInfo.hrMax * P.secondHighHrPercentage).roundToInt() && input.hr <= (InitialInfo.hrMax * P.highHrPercentage).roundToInt()) {
            State.countHighHr += 1
        } else {
            State.countHighHr = 0
        }
        if (State.countHighHr >= P.highHrDuration) output.noticeMsg[0] = true

        // Branch order matters since only the first match runs; the last branch is reached only
        // with heart rate at or above recovery and manual control, and ends safe mode below the
        // high limit.
        when {
            input.hr > (InitialInfo.hrMax * P.highHrPercentage).roundToInt() -> {
                State.safeMode = true
                output.noticeMsg[1] = true
                resetPidState()
            }
            State.safeMode && input.hr >= (InitialInfo.hrMax * P.recoverHrPercentage).roundToInt() && !input.userManual -> {
                output.noticeMsg[2] = true
            }
            State.safeMode && input.hr < (InitialInfo.hrMax * P.recoverHrPercentage).roundToInt() -> {
                State.safeMode = false
                output.noticeMsg[3] = true
            }
            State.safeMode && input.hr < (InitialInfo.hrMax * P.highHrPercentage).roundToInt() && input.userManual -> {
                State.safeMode = false
            }
        }

        when {
            // Manual mode latches, and the first tick after it ends raises noticeMsg[4].
            input.userManual -> State.userManualMode = true
            State.userManualMode -> {
                State.userManualMode = false
                output.noticeMsg[4] = true
            }
        }

        if (State.safeMode) {
            output.mode = 1
            // Resistance drops by the emergency step but not below the device minimum; input 8,
            // step 7, minimum 1 gives 1.
            output.resistanceOutput = max(input.resistanceInput - P.emergencyDecreaseResistanceStep, InitialInfo.resistanceMin).coerceIn(InitialInfo.resistanceMin, InitialInfo.resistanceMax)
            output.rpmMinOutput = max(input.rpmMinInput - P.emergencyDecreaseRpmStep, P.rpmMinSafe).coerceIn(P.rpmMinSafe, P.rpmMaxSafe - 10)
            output.rpmMaxOutput = max(input.rpmMaxInput - P.emergencyDecreaseRpmStep, P.rpmMinSafe + 10).coerceIn(P.rpmMinSafe + 10, P.rpmMaxSafe)
            return output
        }
        if (State.userManualMode) {
            output.mode = 2
            // Nothing is commanded in manual mode unless a notice needs sending.
            if (!output.noticeMsg.any { it }) output.flag = 0
            return output
        }

        output.mode = 3
        if (input.timeStamp % P.countDuration == 0) {
            State.lastCalPid = BikePidFunctionV7(input, P)
        }
        val pid = State.lastCalPid ?: BikePidFunctionV7(input, P).also { State.lastCalPid = it }

        // Between control ticks the last stored outputs are resent, with flag 2 when no notice is
        // raised.
        if (input.timeStamp % P.controlDuration == 0) {
            val control = BikeControlFunctionV7(pid, input, P)
            State.resistanceOutput = control.resistanceOutput
            State.rpmMinOutput = control.rpmMinOutput
            State.rpmMaxOutput = control.rpmMaxOutput
        } else if (!output.noticeMsg.any { it }) {
            output.flag = 2
        }

        output.resistanceOutput = State.resistanceOutput
        output.rpmMinOutput = State.rpmMinOutput
        output.rpmMaxOutput = State.rpmMaxOutput
        return output
    }

    fun BikePidFunctionV7(
        input: BicyclePidInput,
        P: BicyclePidParametersInfo = ParametersCache,
        Prior: BicyclePidInitialInfo = InitialInfo,
    ): BicyclePidCalPid {
        // Target is hrMax times the zone fraction, rounded: 190 times 0.7 gives 133.
        val pid = BicyclePidCalPid((Prior.hrMax * input.targetHrZonePercentage).roundToInt(), input.resistanceMax, input.resistanceMin, -1)

        // Above the high limit PID memory is cleared and the input's bounds are returned unmapped.
        if (input.hr > (Prior.hrMax * P.highHrPercentage).roundToInt()) {
            resetPidState()
            return pid
        }

        val (kp, ki, kd) = when (input.phase) {
            1 -> Triple(P.phaseOneKp, P.phaseOneKi, P.phaseOneKd)
            2 -> Triple(P.phaseTwoKp, P.phaseTwoKi, P.phaseTwoKd)
            3 -> Triple(P.phaseThreeKp, P.phaseThreeKi, P.phaseThreeKd)
            4 -> Triple(P.phaseFourKp, P.phaseFourKi, P.phaseFourKd)
            5 -> Triple(P.phaseFiveKp, P.phaseFiveKi, P.phaseFiveKd)
            else -> Triple(0.35, 0.005, 0.01)
        }

        val error = pid.hrTarget - input.hr
        val proportional = kp * error
        Integral += P.countDuration * error

        val powerByResistance = Prior.powerList
        val resistanceList = Prior.resistanceList
        val s39PowerList = Prior.s39PowerList
        // Input resistances index the 1-based s39PowerList table; out-of-range values take its
        // last or first entry.
        val maxPower = s39PowerList.getOrElse(input.resistanceMax - 1) { s39PowerList.last() }
        val minPower = s39PowerList.getOrElse(input.resistanceMin - 1) { s39PowerList.first() }

        val mappedResistanceMax = findResistanceByPower(powerByResistance, resistanceList, maxPower, preferLarger = true)
        val mappedResistanceMin = findResistanceByPower(powerByResistance, resistanceList, minPower, preferLarger = false)
        pid.resistanceMax = mappedResistanceMax.coerceIn(Prior.resistanceMin, Prior.resistanceMax)
        pid.resistanceMin = mappedResistanceMin.coerceIn(Prior.resistanceMin, Prior.resistanceMax)

        // When resistance already sits at a bound and error pushes further past it, this tick's
        // integral addition is undone.
        if ((input.resistanceInput >= pid.resistanceMax && error > 0) || (input.resistanceInput <= pid.resistanceMin && error < 0)) {
            Integral -= P.countDuration * error
        }

        val integral = ki * Integral
        // ErrorPrev is updated only after use, so the derivative sees the change since the
        // previous calculation.
        val derivative = kd * ((error - ErrorPrev) / P.countDuration)
        ErrorPrev = error.toDouble()

        // With kp 0.35, error 20, Integral 100 (countDuration 5), ki 0.005, kd 0.01 and ErrorPrev
        // 0, the sum is 7 + 0.5 + 0.04 = 7.54, truncated to 7, giving table power 50.0.
        val pidUnit = (proportional + integral + derivative).toInt().coerceIn(input.resistanceMin, input.resistanceMax)
        val pidPower = s39PowerList.getOrElse(pidUnit - 1) { s39PowerList.last() }
        pid.resistanceCandidate = findResistanceByPower(powerByResistance, resistanceList, pidPower, preferLarger = true)
            .coerceIn(pid.resistanceMin, pid.resistanceMax)

        return pid
    }

    fun BikeControlFunctionV7(
        pid: BicyclePidCalPid,
        input: BicyclePidInput,
        P: BicyclePidParametersInfo = ParametersCache,
    ): BicyclePidControlOutput {
        var resistance = -1
        var rpmMin = -1
        var rpmMax = -1

        when {
            input.hr == pid.hrTarget -> {
                // Both branches keep resistance, and the cadence window ends at the class values
                // either way.
                if (input.rpmMinInput != input.rpmMinClass || input.rpmMaxInput != input.rpmMaxClass) {
                    resistance = input.resistanceInput
                    rpmMin = input.rpmMinClass
                    rpmMax = input.rpmMaxClass
                } else {
                    resistance = input.resistanceInput
                    rpmMin = input.rpmMinInput
                    rpmMax = input.rpmMaxInput
                }
            }
            input.hr < pid.hrTarget -> {
                // Resistance rises by a step but not past the PID candidate; the cadence window
                // rises only when resistance already equals the mapped maximum.
                resistance = min(input.resistanceInput + P.increaseResistanceStep, pid.resistanceCandidate)
                if (input.resistanceInput == pid.resistanceMax) {
                    rpmMin = input.rpmMinInput + P.increaseRpmStep
                    rpmMax = input.rpmMaxInput + P.increaseRpmStep
                } else {
                    rpmMin = input.rpmMinClass
                    rpmMax = input.rpmMaxClass
                }
            }
            input.hr > pid.hrTarget -> {
                // Mirror of the rising case: resistance falls no lower than the candidate, and
                // cadence drops only at the mapped minimum.
                resistance = max(input.resistanceInput - P.decreaseResistanceStep, pid.resistanceCandidate)
                if (input.resistanceInput == pid.resistanceMin) {
                    rpmMin = input.rpmMinInput - P.decreaseRpmStep
                    rpmMax = input.rpmMaxInput - P.decreaseRpmStep
                } else {
                    rpmMin = input.rpmMinClass
                    rpmMax = input.rpmMaxClass
                }
            }
        }

        // Cadence limits stay within the safe range, with the minimum capped 10 below the safe
        // maximum and the maximum at least 10 above the safe minimum.
        return BicyclePidControlOutput(
            resistanceOutput = resistance.coerceIn(pid.resistanceMin, pid.resistanceMax),
            rpmMinOutput = rpmMin.coerceIn(P.rpmMinSafe, P.rpmMaxSafe - 10),
            rpmMaxOutput = rpmMax.coerceIn(P.rpmMinSafe + 10, P.rpmMaxSafe),
        )
    }

    fun BikeInitialFunctionV7(UserInfo: BicyclePidUserInfo, DeviceInfo: BicyclePidDeviceInfo): BicyclePidInitialInfo {
        // A zero hrMax is estimated from age: age 40 gives 207 minus 28, so 179.
        val hrMax = if (UserInfo.hrMax == 0.0) (207 - UserInfo.age * 0.7).roundToInt().toDouble() else UserInfo.hrMax

        return BicyclePidInitialInfo(
            hrMax = hrMax,
            resistanceList = DeviceInfo.resistanceList,
            resistanceMin = DeviceInfo.resistanceList.minOrNull() ?: 1,
            resistanceMax = DeviceInfo.resistanceList.maxOrNull() ?: 1,
            powerList = DeviceInfo.powerList,
            model = DeviceInfo.model,
            deviceCategory = DeviceInfo.deviceCategory,
            protocolCode = DeviceInfo.protocolCode,
            heartRateDeviceType = DeviceInfo.heartRateDeviceType,
            heartRateDeviceName = DeviceInfo.heartRateDeviceName,
            s39PowerList = listOf(
                20.0, 25.0, 30.0, 35.0, 40.0, 45.0, 50.0, 55.0, 60.0, 65.0, 70.0, 75.0, 80.0, 85.0, 90.0, 95.0,
                100.0, 105.0, 110.0, 115.0, 120.0, 125.0, 130.0, 135.0, 140.0, 145.0, 150.0, 155.0, 160.0,
                165.0, 170.0, 175.0,
            ),
        )
    }

    fun BikeParametersFunctionV7(Prior: BicyclePidInitialInfo): BicyclePidParametersInfo {
        // Each step defaults to resistanceMax minus 1, so a list running 1 to 16 gives steps of
        // 15.
        val defaultSafe = (Prior.resistanceMax - 1).coerceAtLeast(1)
        return BicyclePidParametersInfo(
            increaseResistanceStep = defaultSafe,
            decreaseResistanceStep = defaultSafe,
            emergencyDecreaseResistanceStep = defaultSafe,
        )
    }

    /**
     * Clears only PID memory and leaves State untouched.
     */
    private fun resetPidState() {
        Integral = 0.0
        ErrorPrev = 0.0
    }

    // Picks the resistance whose power is closest to the target; on a tie the larger or smaller power wins.
    private fun findResistanceByPower(
        powerList: List<Double>,
        resistanceList: List<Int>,
        targetPower: Double,
        preferLarger: Boolean,
    ): Int {
        // powerList and resistanceList are matched by index; an empty powerList makes minOf throw,
        // and an index beyond resistanceList falls back to its first entry.
        val nearest = powerList.minOf { abs(it - targetPower) }
        val candidates = powerList.indices.filter { abs(powerList[it] - targetPower) == nearest }
        val index = if (preferLarger) {
            candidates.maxByOrNull { powerList[it] }
        } else {
            candidates.minByOrNull { powerList[it] }
        } ?: 0
        return resistanceList.getOrElse(index) { resistanceList.first() }
    }
}
