/*
 * Wraps one BicycleAssessmentTool: each onTick passes a frame to VO2MaxBikeMainFunctionV8, zeroes
 * extendTime, caches the output for latestOutput and turns noticeMsg flags into response codes.
 * The tool keeps state across ticks, so reset clears it and the cache together.
 */
package com.evvevik.heartrate.algorithm.device.bicycle.assessment

/**
 * 单设备骑行评估协调器。
 *
 * 1. 持有主算法工具及其累计状态。
 * 2. 每次接收一帧骑行数据并触发主算法。
 * 3. 把算法输出中的提示标记整理成响应码。
 */
class BicycleAssessmentCoordinator(
    userInfo: BicycleAssessmentUserInfo,
    deviceInfo: BicycleAssessmentDeviceInfo,
    parametersInfo: BicycleAssessmentParametersInfo = BicycleAssessmentParametersInfo()
) {
    private val algorithmTool = BicycleAssessmentTool(
        userInfo = userInfo,
        deviceInfo = deviceInfo,
        parametersInfo = parametersInfo
    )

    /**
     * Holds the most recent onTick output; it is null before the first tick and after reset.
     */
    private var lastOutput: BicycleAssessmentOutput? = null

    /**
     * 当测试重新开始或需要切断累计状态时，调用该方法清理算法内部记忆。
     */
    fun reset() {
        algorithmTool.reset()
        lastOutput = null
    }

    /**
     * 允许测试过程中更新参与判定的参数。
     */
    fun updateParameters(parametersInfo: BicycleAssessmentParametersInfo) {
        algorithmTool.updateParameters(parametersInfo)
    }

    /**
     * 处理一帧设备输入：
     * 1. 交给主算法计算。
     * 2. 把输出中的 `extendTime` 固定置为 0。
     * 3. 把主算法中的提示位标记映射成响应码，便于上层显示提示。
     */
    fun onTick(
        input: BicycleAssessmentInput
    ): BicycleAssessmentCoordinatorResult {
        val output = algorithmTool.VO2MaxBikeMainFunctionV8(input)
        output.extendTime = 0
        // Stored after extendTime is overwritten, so latestOutput returns the same zeroed object
        // as the result.
        lastOutput = output

        return BicycleAssessmentCoordinatorResult(
            output = output,
            noticeCodes = resolveNoticeCodes(output)
        )
    }

    fun latestOutput(): BicycleAssessmentOutput? {
        return lastOutput
    }

    /**
     * Example: noticeMsg [false, true, true] yields codes [2, 3]; all false gives an empty list.
     */
    private fun resolveNoticeCodes(output: BicycleAssessmentOutput): List<Int> {
        // noticeMsg 中值为 true 的索引表示命中对应提示，对外响应码为索引加一。
        return output.noticeMsg.indices
            .filter { index -> output.noticeMsg[index] }
            .map { index -> index + 1 }
    }
}
