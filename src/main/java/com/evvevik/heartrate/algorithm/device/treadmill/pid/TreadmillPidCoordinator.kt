package com.evvevik.heartrate.algorithm.device.treadmill.pid

/**
 * 跑带 PID 协调器：按场景创建并委托 PID 工具执行。
 *
 * 场景由 [onTick] 输入与 [updateScene] 共同决定，供 onTick 内部根据场景选择对应工具委托调用。
 *
 * @param userInfo 初始化时用户信息。
 * @param deviceInfo 初始化时设备信息。
 * @param initialScene 业务初始场景。
 * @param climbParametersInfo 爬坡模式 PID 参数信息，允许为空。
 * @param flatMixedParametersInfo 平路模式 PID 参数信息，允许为空。
 *
 */
class TreadmillPidCoordinator(
    userInfo: TreadmillPidUserInfo,
    deviceInfo: TreadmillPidDeviceInfo,
    initialScene: Int = 0,
    climbParametersInfo: TreadmillClimbPidParametersInfo? = null,
    flatMixedParametersInfo: TreadmillFlatMixedPidParametersInfo? = null
) {
    private var currentScene = initialScene
    /**
     * Both tools are built up front and keep their own state. Only the scene's tool runs each
     * tick, so the other one's state persists.
     */
    private val climbTool = TreadmillClimbPidTool(userInfo, deviceInfo, climbParametersInfo)
    private val flatMixedTool = TreadmillFlatMixedPidTool(userInfo, deviceInfo, flatMixedParametersInfo)
    private var lastOutput: TreadmillPidOutput? = null

    /**
     * 上传心率及设备状态，入参转换为 [TreadmillPidInput]，委托至 PID 对象计算。
     */
    fun onTick(input: TreadmillPidInput): TreadmillPidCoordinatorResult {
        // A scene of 0 in the input means "unspecified" and falls back to the value from
        // updateScene. A non-zero input scene applies to this tick only and does not change
        // currentScene.
        val scene = if (input.scene != 0) input.scene else currentScene
        // 场景 2 使用爬坡工具，其余场景使用平路工具
        val output = if (scene == 2) climbTool.execute(input) else flatMixedTool.execute(input)
        lastOutput = output
        return TreadmillPidCoordinatorResult(
            output = output,
            noticeCodes = resolveNoticeCodes(output),
            inSafeMode = output.mode == 1,
            inUserManualMode = output.mode == 2,
            inAlgorithmMode = output.mode == 3,
            scene = scene
        )
    }

    /**
     * 重置 PID 内部状态，同时重置爬坡和平路两个工具状态。
     */
    fun reset() {
        // Both tools are reset because earlier ticks may have run either one.
        climbTool.reset()
        flatMixedTool.reset()
        lastOutput = null
    }

    /**
     * 更新爬坡 PID 参数信息。
     */
    fun updateClimbParameters(parametersInfo: TreadmillClimbPidParametersInfo) {
        climbTool.updateParameters(parametersInfo)
    }

    /**
     * 更新平路 PID 参数信息。
     */
    fun updateFlatMixedParameters(parametersInfo: TreadmillFlatMixedPidParametersInfo) {
        flatMixedTool.updateParameters(parametersInfo)
    }

    /**
     * 更新当前场景，输入未指定场景时使用。
     *
     * @param scene 场景类型。
     */
    fun updateScene(scene: Int) {
        currentScene = scene
    }

    /**
     * 获取最近一次 PID 输出结果。
     */
    fun latestOutput(): TreadmillPidOutput? = lastOutput

    private fun resolveNoticeCodes(output: TreadmillPidOutput): List<Int> {
        // Notice codes are the 1-based positions of the true flags, so flags [false, true, true]
        // give codes [2, 3]. With no flags set the list is empty.
        return output.noticeMsg.indices
            .filter { output.noticeMsg[it] }
            .map { it + 1 }
    }
}
