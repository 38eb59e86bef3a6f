/*
 * Defines the common engine interface. onTick advances the state machine once per input, and
 * updateParameters and updateScene adjust it. By default, control acceptance and scene changes are
 * ignored, invalidation records a rejection, and close simply resets. The companion factory picks
 * the concrete engine from the config type.
 */
package com.evvevik.heartrate.algorithm.dispose.pid

import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType

/**
 * 普通课 AI 心率模式算法引擎统一入口。
 */
interface HeartNormalCourseEngine {

    /** 设备类型。 */
    val deviceType: HeartAlgorithmDeviceType

    /** 推进一次算法状态机。 */
    fun onTick(input: HeartNormalCourseEngineInput): HeartNormalCourseEngineResult

    /** 更新算法参数。 */
    fun updateParameters(update: HeartNormalCourseParametersUpdate)

    /** 记录外层是否接受控制结果；默认不处理。 */
    fun recordControlAcceptance(accepted: Boolean) {}

    /** 作废待执行决策，默认记为未被接受。 */
    fun invalidatePendingDecisions() = recordControlAcceptance(false)

    /** 课程场景变化通知；默认不处理。 */
    fun updateScene(scene: Int) {}

    /** 重置算法状态。 */
    fun reset()

    /** 关闭引擎，默认等同 reset()。 */
    fun close() = reset()

    companion object {
        fun create(config: HeartNormalCourseEngineConfig): HeartNormalCourseEngine {
            // Any config other than the bicycle or treadmill types gets the default engine.
            return when (config) {
                is BicycleHeartNormalCourseEngineConfig ->
                    PredictiveBikeNormalCourseEngine(config)
                is TreadmillHeartNormalCourseEngineConfig -> {
                    // Recorded heart control forces a one-second rolling interval on a copy,
                    // leaving the caller's config unchanged.
                    val treadmillConfig = if (config.recordedHeartControl) {
                        config.copy(
                            rollingIntervalSeconds = 1
                        )
                    } else {
                        config
                    }
                    TreadmillHeartControlEngine(treadmillConfig)
                }
                else -> DefaultHeartNormalCourseEngine(config)
            }
        }
    }
}
