/*
 * Drives one tool instance, built at construction, tick by tick. onTick zeroes each output's
 * extendTime, caches the output for latestOutput, and returns it with its notice codes; reset
 * clears both the tool state and that cache.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.assessment

/**
 * 跑步机测试的算法编排层。
 *
 * 统一通过 [TreadmillAssessmentTool.VO2MaxTreadmillMainFunctionV6] 单入口完成每个 tick 的处理，
 * 并把输出中的提示标志转换为提示码。
 */
class TreadmillAssessmentCoordinator(
    userInfo: TreadmillAssessmentUserInfo,
    deviceInfo: TreadmillAssessmentDeviceInfo,
    parametersInfo: TreadmillAssessmentParametersInfo = TreadmillAssessmentParametersInfo()
) {

    private val algorithmTool = TreadmillAssessmentTool(userInfo, deviceInfo, parametersInfo)
    /**
     * Null until the first onTick and again after reset; updateParameters leaves it unchanged.
     */
    private var lastOutput: TreadmillAssessmentOutput? = null

    /** 重置算法状态并清空最近一次输出 */
    fun reset() {
        algorithmTool.reset()
        lastOutput = null
    }

    /** 在已有算法实例基础上更新配置，不重建 Tool。 */
    fun updateParameters(parametersInfo: TreadmillAssessmentParametersInfo) {
        algorithmTool.updateParameters(parametersInfo)
    }

    /** 每个 tick 调用一次主函数，并附带解析出的提示码。 */
    fun onTick(input: TreadmillAssessmentInput): TreadmillAssessmentCoordinatorResult {
        val output = algorithmTool.VO2MaxTreadmillMainFunctionV6(input)
        output.extendTime = 0
        lastOutput = output
        return TreadmillAssessmentCoordinatorResult(
            output = output,
            noticeCodes = resolveNoticeCodes(output)
        )
    }

    fun latestOutput(): TreadmillAssessmentOutput? = lastOutput

    /** 把已置位的提示标志下标转换为从 1 开始的提示码。 */
    private fun resolveNoticeCodes(output: TreadmillAssessmentOutput): List<Int> {
        // Example: noticeMsg [false, true, true] gives indices 1 and 2, so codes [2, 3]; with no
        // flag set the list is empty.
        return output.noticeMsg.indices
            .filter { index -> output.noticeMsg[index] }
            .map { it + 1 }
    }
}
