package com.evvevik.heartrate.algorithm.device.bicycle.deep

/**
 * @title: 骑行深度
 * @className BikeDeepAssessmentParametersInfo
 */
data class BikeDeepAssessmentParametersInfo(
    val transitionWindow: Int = 15, //“热身 → 一阶段”过渡窗口长度
    val warmUpPhase    : Int = 1,   //热身阶段
    val testPhaseOne   : Int = 2,   //第一阶段
    val testPhaseTwo   : Int = 3,   //第二阶段
    val testPhaseThree : Int = 4,   //第三阶段
    val testPhaseFour  : Int = 5,   //第四阶段
    val coolDownPhase  : Int = 6,   //放松（恢复）阶段
    val warmUpCadence  : Int = 60,  //热身蹬频
    val warmUpPower    : Double = 30.0, //热身功率基线
    val coolDownCadence: Int = 60,  //恢复蹬频
    val coolDownPower  : Double = 30.0, //恢复功率基线
    val stageCadence   : List<Int> = listOf(60, 70, 80, 90),   //各阶段设定的目标蹬频
    val stage1Power    : Double = 40.0,
    val stage2MaxIncPower: Double = 20.0,//第二阶段最大加量20W,
    val stage3MaxIncPower: Double = 20.0,//第三阶段最大加量20W,
    val stage4MaxIncPower: Double = 20.0,//第四阶段最大加量20W
    val stage4MaxPower : Double = 105.0,  //递增上限105
    val coldStartSlope : Double = 0.5,
    val targetHrIncrement : Double = 0.05,
    val minIncPower    : Double = 5.0,
    val lockHrPercentage  : Double = 0.75,
    val lockHrRise       : Double = 0.075,
    val targetHrPercentage : Double = 0.85,
    val highHrPercentage   : Double = 0.85,
    val rpmSoftDuration     : Int = 5,
    val rpmHardExtraDeviation: Int = 5,
    val rpmHardDuration     : Int = 60,
    val hrReconnectMax     : Int = 15,
    val deviceReconnectMax : Int = 60,
    val controlDuration: Int = 3, //控制间隔3s
    val increaseResistanceStep: Int = 4, //加阻步进4
    val manualReturnHoldSec: Int = 5, //手动回到目标区间的停留时长5s
)
