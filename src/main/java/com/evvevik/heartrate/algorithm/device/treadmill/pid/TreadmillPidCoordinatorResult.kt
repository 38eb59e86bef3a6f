package com.evvevik.heartrate.algorithm.device.treadmill.pid

/**
 * 跑带 PID 协调器执行结果。
 *
 * @param output 核心计算输出。
 * @param noticeCodes 提示码，对外提示用。
 * @param inSafeMode 是否处于安全模式（mode=1）。
 * @param inUserManualMode 是否处于用户手动模式（mode=2）。
 * @param inAlgorithmMode 是否处于算法模式（mode=3）。
 * @param scene 当前控制场景。
 */
data class TreadmillPidCoordinatorResult(
    val output: TreadmillPidOutput,
    val noticeCodes: List<Int> = emptyList(),
    val inSafeMode: Boolean = false,
    val inUserManualMode: Boolean = false,
    val inAlgorithmMode: Boolean = false,
    val scene: Int = 0
)
