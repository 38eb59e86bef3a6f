package com.evvevik.heartrate.algorithm.device.treadmill.pid

/**
 * @CountDuration 统计慢速连续时间
 * @ControlDuration 控制时间
 *
 * */
data class TreadmillClimbPidParametersInfo(
    val CountDuration: Int = 1,
    val ControlDuration: Int = 5,

    //调整坡度PID
    val PhaseOneInclineKp: Double = 0.1,
    val PhaseOneInclineKi: Double = 0.0,
    val PhaseOneInclineKd: Double = 0.08,

    val PhaseTwoInclineKp: Double = 0.1,
    val PhaseTwoInclineKi: Double = 0.0,
    val PhaseTwoInclineKd: Double = 0.08,

    val PhaseThreeInclineKp: Double = 0.1,
    val PhaseThreeInclineKi: Double = 0.0,
    val PhaseThreeInclineKd: Double = 0.08,

    val PhaseFourInclineKp: Double = 0.1,
    val PhaseFourInclineKi: Double = 0.0,
    val PhaseFourInclineKd: Double = 0.08,

    val PhaseFiveInclineKp: Double = 0.1,
    val PhaseFiveInclineKi: Double = 0.0,
    val PhaseFiveInclineKd: Double = 0.08,

    //调整速度PID
    val PhaseOneSpeedKp: Double = 0.05,
    val PhaseOneSpeedKi: Double = 0.0,
    val PhaseOneSpeedKd: Double = 0.08,

    val PhaseTwoSpeedKp: Double = 0.05,
    val PhaseTwoSpeedKi: Double = 0.0,
    val PhaseTwoSpeedKd: Double = 0.08,

    val PhaseThreeSpeedKp: Double = 0.05,
    val PhaseThreeSpeedKi: Double = 0.0,
    val PhaseThreeSpeedKd: Double = 0.08,

    val PhaseFourSpeedKp: Double = 0.05,
    val PhaseFourSpeedKi: Double = 0.0,
    val PhaseFourSpeedKd: Double = 0.08,

    val PhaseFiveSpeedKp: Double = 0.05,
    val PhaseFiveSpeedKi: Double = 0.0,
    val PhaseFiveSpeedKd: Double = 0.08,


    //PID暂停时长
    val PIDPauseDuration: Int = 180,


    //目标心率差值
    val HrDifference: Double = 10.0,

    //1s增加多少步坡度
    val IncreaseInclineStep: Int = 18,
    val DecreaseInclineStep: Int = 18,

    //1s增加多少速度
    val IncreaseSpeedStep: Double = 0.8,
    val DecreaseSpeedStep: Double = 0.8,

    //慢速前进超过此时长后自动退出
    val NotTargetHrDuration: Int = 20001,

    //心率的百分比
    val Percentage: Double = 0.1,

    //速度最小堆冗余
    val SpeedLayer: Int = 1,
    //坡度最小堆冗余
    val InclineLayer: Int = 2,


    //当有固定配速时，按照SpeedFixChangingStep速度更新
    val SpeedFixChangingStep: Double = 0.5,
    //当有固定坡度时，按照InclineFixChangingStep坡度更新
    val InclineFixChangingStep: Int = 1,

    //安全速度
    val SafeSpeedMax: Double = 10.0,


    //超过目标心率10S开启安全模式
    val HighHrDuration: Int = 10,

    //两级 超过目标心率85%-90%再降一级
    val SecondHighHrPercentage: Double = 0.85,
    //安全心率的百分之90
    val HighHrPercentage: Double = 0.90,

    //两边都降级时，恢复到此百分比以下停止
    val RecoverHrPercentage: Double = 0.6,

    //安全恢复步骤时，最小坡度限制
    val EmergencyMinIncline: Int = 0,
    //安全恢复步骤时，最小速度限制
    val EmergencyMinSpeed: Double = 3.0,
    //安全恢复步骤时，递减坡度比例
    val EmergencyDecreaseInclineStep: Int = 18,
    //安全恢复步骤时，递减速度比例
    val EmergencyDecreaseSpeedStep: Double = 15.0,

    //调速速度上升频率
    val ResetLayerDuration : Int = 10

)
