/*
 * Drives TreadmillDeepAssessmentTool one tick at a time. Each onTick passes its input to
 * VO2MaxTreadmillDeepMainFunction and caches the output. It then reads the output's noticeMsg
 * flags and hrPhaseMean size to produce notice codes, a finished flag and a hasResult flag. The
 * cached outputs persist across ticks until reset, which also resets the tool.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.deep

class TreadmillDeepAssessmentCoordinator(
    userInfo: TreadmillDeepAssessmentUserInfo,
    deviceInfo: TreadmillDeepAssessmentDeviceInfo,
    parametersInfo: TreadmillDeepAssessmentParametersInfo = TreadmillDeepAssessmentParametersInfo()
) {

    private val algorithmTool = TreadmillDeepAssessmentTool(userInfo, deviceInfo, parametersInfo)
    private var lastOutput: TreadmillDeepAssessmentOutput? = null
    private var lastCalculationOutput: TreadmillDeepAssessmentCalculationOutput? = null

    fun reset() {
        algorithmTool.reset()
        lastOutput = null
        lastCalculationOutput = null
    }

    fun updateParameters(parametersInfo: TreadmillDeepAssessmentParametersInfo) {
        algorithmTool.updateParameters(parametersInfo)
    }

    fun onTick(input: TreadmillDeepAssessmentInput): TreadmillDeepAssessmentCoordinatorResult {
        val output = algorithmTool.VO2MaxTreadmillDeepMainFunction(input)
        lastOutput = output
        val calculation = buildCalculationOutputIfNeeded(input, output)
        if (calculation != null) {
            // Only a non-null calculation replaces the cache, so latestCalculationOutput keeps the
            // previous result through ticks that produce none.
            lastCalculationOutput = calculation
        }
        val phaseCount = output.hrPhaseMean?.size ?: 0
        // A null hrPhaseMean counts as zero phases. For example, flag 0 with two phases gives
        // false unless flag 14 is set, while four phases give true with no flags.
        val shouldEvaluate = (output.noticeMsg.getOrNull(0) == true && phaseCount >= 3) ||
            (phaseCount >= 4) ||
            (output.noticeMsg.getOrNull(14) == true)
        return TreadmillDeepAssessmentCoordinatorResult(
            output = output,
            calculationOutput = calculation,
            latestCalculationOutput = lastCalculationOutput,
            noticeCodes = resolveNoticeCodes(output),
            finished = isFinished(output),
            hasResult = shouldEvaluate
        )
    }

    fun latestOutput(): TreadmillDeepAssessmentOutput? = lastOutput

    fun latestCalculationOutput(): TreadmillDeepAssessmentCalculationOutput? = lastCalculationOutput

    private fun isFinished(output: TreadmillDeepAssessmentOutput): Boolean {
        if (output.noticeMsg.getOrNull(15) == true) {
            return true
        }
        // getOrNull treats any index past the array's end as an unset flag, so a shorter noticeMsg
        // never throws.
        val terminalIndices = listOf(0, 4, 7, 10, 11, 12)
        return terminalIndices.any { output.noticeMsg.getOrNull(it) == true }
    }

    // Notice codes are the 1-based positions of the set flags.
    private fun resolveNoticeCodes(output: TreadmillDeepAssessmentOutput): List<Int> {
        // For example, flags [false, true, true] give codes [2, 3].
        return output.noticeMsg.toList().mapIndexedNotNull { index, flag -> if (flag) index + 1 else null }
    }

    private fun buildCalculationOutputIfNeeded(
        input: TreadmillDeepAssessmentInput,
        output: TreadmillDeepAssessmentOutput
    ): TreadmillDeepAssessmentCalculationOutput? {
        return null
    }
}
