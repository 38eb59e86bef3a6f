package com.evvevik.heartrate.algorithm.device.bicycle.deep

/**
 * @title: 骑行深度
 * @className BikeDeepAssessmentParametersInfo
 */
data class BikeDeepAssessmentParametersInfo(
    val TransitionWindow: Int = 15, //“热身 → 一阶段”过渡窗口长度
    val WarmUpPhase    : Int = 1,   //热身阶段
    val TestPhaseOne   : Int = 2,   //第一阶段
    val TestPhaseTwo   : Int = 3,   //第二阶段
    val TestPhaseThree : Int = 4,   //第三阶段
    val TestPhaseFour  : Int = 5,   //第四阶段
    val CoolDownPhase  : Int = 6,   //放松（恢复）阶段
    val WarmUpCadence  : Int = 60,  //热身蹬频
    val WarmUpPower    : Double = 30.0, //热身功率基线
    val CoolDownCadence: Int = 60,  //恢复蹬频
    val CoolDownPower  : Double = 30.0, //恢复功率基线
    val StageCadence   : List<Int> = listOf(60, 70, 80, 90),   //各阶段设定的目标蹬频
    val Stage1Power    : Double = 40.0,
    val Stage2MaxIncPower: Double = 20.0,//第二阶段最大加量20W,
    val Stage3MaxIncPower: Double = 20.0,//第三阶段最大加量20W,
    val Stage4MaxIncPower: Double = 20.0,//第四阶段最大加量20W
    val Stage4MaxPower : Double = 105.0,  //递增上限105
    val ColdStartSlope : Double = 0.5,
    val TargetHrIncrement : Double = 0.05,
    val MinIncPower    : Double = 5.0,
    val LockHrPercentage  : Double = 0.75,
    val LockHrRise       : Double = 0.075,
    val TargetHrPercentage : Double = 0.85,
    val HighHrPercentage   : Double = 0.85,
    val RpmSoftDuration     : Int = 5,
    val RpmHardExtraDeviation: Int = 5,
    val RpmHardDuration     : Int = 60,
    val HrReconnectMax     : Int = 15,
    val DeviceReconnectMax : Int = 60,
    val ControlDuration: Int = 3, //控制间隔3s
    val IncreaseResistanceStep: Int = 4, //加阻步进4
    val ManualReturnHoldSec: Int = 5, //手动回到目标区间的停留时长5s
)
