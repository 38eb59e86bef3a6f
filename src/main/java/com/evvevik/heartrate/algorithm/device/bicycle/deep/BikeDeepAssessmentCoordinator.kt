/*
 * Drives one BikeDeepAssessmentTool tick by tick and keeps its latest output; onTick turns that
 * output into notice codes and result/finished flags, while reset clears the tool and the cached
 * output together.
 */
package com.evvevik.heartrate.algorithm.device.bicycle.deep

/**
 * 对 BikeDeepAssessmentTool 的驱动/状态管理。
 *
 * 每拍调用 `onTick`，返回提示编号与最近一次完整输出。
 */
class BikeDeepAssessmentCoordinator(
    userInfo: BikeDeepAssessmentUserInfo,
    deviceInfo: BikeDeepAssessmentDeviceInfo,
    parametersInfo: BikeDeepAssessmentParametersInfo = BikeDeepAssessmentParametersInfo(),
) {
    private val tool = BikeDeepAssessmentTool(userInfo, deviceInfo, parametersInfo)

    private var lastOutput: BikeDeepAssessmentOutput? = null

    fun reset() {
        tool.reset()
        lastOutput = null
    }

    fun updateParameters(parametersInfo: BikeDeepAssessmentParametersInfo) {
        tool.updateParameters(parametersInfo)
    }

    /**
     * 每拍入参，返回完整输出以及本拍触发的提示（编号为下标 + 1）。
     */
    fun onTick(input: BikeDeepAssessmentInput): BikeDeepAssessmentCoordinatorResult {
        val out = tool.run(input)
        lastOutput = out

        // Each set flag yields its index plus one, so flags [false, true, false, true] give codes
        // [2, 4] and an all-false array gives an empty list.
        val notices = out.noticeMsg.toList()
            .mapIndexedNotNull { index, flag ->
                if (flag) index + 1 else null
            }
        // A result exists once three or more phase means are present; the finished check below
        // reads zero-based indices, i.e. codes 1, 4, 5, 8 and 11.
        val hasResult = out.hrPhaseMean.size >= 3
        // 这些下标的提示表示评估结束
        val finished = listOf(0, 3, 4, 7, 10).any { code -> out.noticeMsg.getOrNull(code) == true }

        return BikeDeepAssessmentCoordinatorResult(
            output = out,
            noticeCodes = notices,
            hasResult = hasResult,
            finished = finished,
        )
    }

    /**
     * Null before the first onTick and again after reset.
     */
    fun latestOutput(): BikeDeepAssessmentOutput? = lastOutput
}
