package com.evvevik.heartrate.algorithm.device.treadmill.deep

/**
 * Tuning constants for the treadmill deep assessment; every field has a default, so copy() can
 * override single values. Phase ids run 1 to 6 from warm-up to cool-down. stageSpeedCap holds four
 * rising caps, 7.0 to 14.0 km/h. slopeBlendW1 and slopeBlendW2 sum to 1.0 (0.3 + 0.7). targetHrPct
 * and hr85Percentage share the default 0.85. Speeds are in km/h, durations in seconds.
 */
data class TreadmillDeepAssessmentParametersInfo (
    /**
     * HR稳定阈值过渡窗口（秒）
     */
    val transitionWindow: Int = 15,
    /**
     * 预热
     */
    val warmUpPhase: Int = 1,
    /**
     * 测试一 - 预热阶段
     */
    val testPhaseOne: Int = 2,
    /**
     * 测试二 - 快速启动阶段
     */
    val testPhaseTwo: Int = 3,
    /**
     * 测试三 - 跟随阶段
     */
    val testPhaseThree: Int = 4,
    /**
     * 测试四 - 瞬时变化式综合阶段
     */
    val testPhaseFour: Int = 5,
    /**
     * 放松
     */
    val coolDownPhase: Int = 6,
    /**
     * 预热阶段目标速度（km/h）
     */
    val setSpeedWarmUp: Double = 5.0,
    /**
     * Cool-down stage target speed (km/h).
     * 放松阶段目标速度（km/h）
     */
    val setSpeedCoolDown: Double = 5.0,
    /**
     * 第一阶段速度系数
     */
    val stage1SpeedCoef: Double = 4.7,
    /**
     * 各阶段最大速度上限（km/h）
     */
    val stageSpeedCap: List<Double> = listOf(7.0, 9.0, 11.5, 14.0),

    /**
     * 第二阶段速度增量因子
     */
    val stage2Factor: Double = 0.4,
    /**
     * 冷启动兜底公式
     */
    val coldStartSlope: Double = 17.0,
    /**
     * 第一二阶段最大速度增量（km/h）
     */
    val stage2MaxInc: Double = 2.0,
    /**
     * 第一二阶段最小速度增量（km/h）
     */
    val stage2MinInc: Double = 0.2,
    /**
     * 第三阶段速度增量因子
     */
    val stage3Half: Double = 0.5,
    /**
     * 第三阶段斜率CAP
     */
    val stage3MaxInc: Double = 2.5,
    /**
     * 第三阶段斜率CAP
     */
    val stage3MinInc: Double = 0.2,
    /**
     * 斜率融合权重一
     */
    val slopeBlendW1: Double = 0.3,
    /**
     * 斜率融合权重二
     */
    val slopeBlendW2: Double = 0.7,
    /**
     * 第四阶段斜率CAP
     */
    val stage4MaxInc: Double = 2.5,
    /**
     * 第四阶段斜率CAP
     */
    val stage4MinInc: Double = 0.2,
    /**
     * 第三阶段启动兜底加速速度（km/h）
     */
    val stage3Bump: Double = 0.2,

    /**
     * 手动复速返回判定稳定保持时长（秒）
     */
    val manualReturnHoldSec: Int = 5,
    /**
     * 复速判定容差（km/h）
     */
    val manualSpeedTolerance: Double = 0.0,
    /**
     * 判定达标目标百分比
     */
    val targetHrPct: Double = 0.85,
    /**
     * 心率达到85%判断系数
     */
    val hr85Percentage: Double = 0.85,

    /**
     * HeartRate equipment reconnection limit.
     * 心率设备重连上限
     */
    val hrReconnectMax: Int = 15,
    /**
     * Treadmill equipment reconnection limit.
     * 跑步机设备重连上限
     */
    val deviceReconnectMax: Int = 60,
    /**
     * High heart rate percentage about 90%
     * 高心率达标系数，90%
     */
    val highHrPercentage: Double = 0.90,
)
