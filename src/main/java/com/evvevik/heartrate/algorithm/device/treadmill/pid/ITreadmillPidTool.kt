package com.evvevik.heartrate.algorithm.device.treadmill.pid

/**
 * 跑带 PID 工具接口。
 * - 泛型 [P] 为跑带 PID 参数类型。
 * - 提供执行 PID 控制和更新参数的入口。
 */
internal interface ITreadmillPidTool<P> {

    /**
     * 执行 PID 控制，输入 [input] 并返回 [TreadmillPidOutput]。
     */
    fun execute(input: TreadmillPidInput): TreadmillPidOutput

    /**
     * 更新跑带 PID 参数。
     */
    fun updateParameters(parametersInfo: P)

    /**
     * 重置 PID 内部状态。
     */
    fun reset()
}
