package com.evvevik.heartrate.algorithm.device.treadmill.deep

/**
 * Tuning constants for the treadmill deep assessment; every field has a default, so copy() can
 * override single values. Phase ids run 1 to 6 from warm-up to cool-down. StageSpeedCap holds four
 * rising caps, 7.0 to 14.0 km/h. SlopeBlendW1 and SlopeBlendW2 sum to 1.0 (0.3 + 0.7). TargetHrPct
 * and Hr85Percentage share the default 0.85. Speeds are in km/h, durations in seconds.
 */
data class TreadmillDeepAssessmentParametersInfo (
    /**
     * HR稳定阈值过渡窗口（秒）
     */
    val TransitionWindow: Int = 15,
    /**
     * 预热
     */
    val WarmUpPhase: Int = 1,
    /**
     * 测试一 - 预热阶段
     */
    val TestPhaseOne: Int = 2,
    /**
     * 测试二 - 快速启动阶段
     */
    val TestPhaseTwo: Int = 3,
    /**
     * 测试三 - 跟随阶段
     */
    val TestPhaseThree: Int = 4,
    /**
     * 测试四 - 瞬时变化式综合阶段
     */
    val TestPhaseFour: Int = 5,
    /**
     * 放松
     */
    val CoolDownPhase: Int = 6,
    /**
     * 预热阶段目标速度（km/h）
     */
    val SetSpeedWarmUp: Double = 5.0,
    /**
     * Cool-down stage target speed (km/h).
     * 放松阶段目标速度（km/h）
     */
    val SetSpeedCoolDown: Double = 5.0,
    /**
     * 第一阶段速度系数
     */
    val Stage1SpeedCoef: Double = 4.7,
    /**
     * 各阶段最大速度上限（km/h）
     */
    val StageSpeedCap: List<Double> = listOf(7.0, 9.0, 11.5, 14.0),

    /**
     * 第二阶段速度增量因子
     */
    val Stage2Factor: Double = 0.4,
    /**
     * 冷启动兜底公式
     */
    val ColdStartSlope: Double = 17.0,
    /**
     * 第一二阶段最大速度增量（km/h）
     */
    val Stage2MaxInc: Double = 2.0,
    /**
     * 第一二阶段最小速度增量（km/h）
     */
    val Stage2MinInc: Double = 0.2,
    /**
     * 第三阶段速度增量因子
     */
    val Stage3Half: Double = 0.5,
    /**
     * 第三阶段斜率CAP
     */
    val Stage3MaxInc: Double = 2.5,
    /**
     * 第三阶段斜率CAP
     */
    val Stage3MinInc: Double = 0.2,
    /**
     * 斜率融合权重一
     */
    val SlopeBlendW1: Double = 0.3,
    /**
     * 斜率融合权重二
     */
    val SlopeBlendW2: Double = 0.7,
    /**
     * 第四阶段斜率CAP
     */
    val Stage4MaxInc: Double = 2.5,
    /**
     * 第四阶段斜率CAP
     */
    val Stage4MinInc: Double = 0.2,
    /**
     * 第三阶段启动兜底加速速度（km/h）
     */
    val Stage3Bump: Double = 0.2,

    /**
     * 手动复速返回判定稳定保持时长（秒）
     */
    val ManualReturnHoldSec: Int = 5,
    /**
     * 复速判定容差（km/h）
     */
    val ManualSpeedTolerance: Double = 0.0,
    /**
     * 判定达标目标百分比
     */
    val TargetHrPct: Double = 0.85,
    /**
     * 心率达到85%判断系数
     */
    val Hr85Percentage: Double = 0.85,

    /**
     * HeartRate equipment reconnection limit.
     * 心率设备重连上限
     */
    val HrReconnectMax: Int = 15,
    /**
     * Treadmill equipment reconnection limit.
     * 跑步机设备重连上限
     */
    val DeviceReconnectMax: Int = 60,
    /**
     * High heart rate percentage about 90%
     * 高心率达标系数，90%
     */
    val HighHrPercentage: Double = 0.90,
)
