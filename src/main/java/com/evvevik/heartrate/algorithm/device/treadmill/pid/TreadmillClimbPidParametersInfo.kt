package com.evvevik.heartrate.algorithm.device.treadmill.pid

/**
 * @countDuration 统计慢速连续时间
 * @controlDuration 控制时间
 *
 * */
data class TreadmillClimbPidParametersInfo(
    val countDuration: Int = 1,
    val controlDuration: Int = 5,

    //调整坡度PID
    val phaseOneInclineKp: Double = 0.1,
    val phaseOneInclineKi: Double = 0.0,
    val phaseOneInclineKd: Double = 0.08,

    val phaseTwoInclineKp: Double = 0.1,
    val phaseTwoInclineKi: Double = 0.0,
    val phaseTwoInclineKd: Double = 0.08,

    val phaseThreeInclineKp: Double = 0.1,
    val phaseThreeInclineKi: Double = 0.0,
    val phaseThreeInclineKd: Double = 0.08,

    val phaseFourInclineKp: Double = 0.1,
    val phaseFourInclineKi: Double = 0.0,
    val phaseFourInclineKd: Double = 0.08,

    val phaseFiveInclineKp: Double = 0.1,
    val phaseFiveInclineKi: Double = 0.0,
    val phaseFiveInclineKd: Double = 0.08,

    //调整速度PID
    val phaseOneSpeedKp: Double = 0.05,
    val phaseOneSpeedKi: Double = 0.0,
    val phaseOneSpeedKd: Double = 0.08,

    val phaseTwoSpeedKp: Double = 0.05,
    val phaseTwoSpeedKi: Double = 0.0,
    val phaseTwoSpeedKd: Double = 0.08,

    val phaseThreeSpeedKp: Double = 0.05,
    val phaseThreeSpeedKi: Double = 0.0,
    val phaseThreeSpeedKd: Double = 0.08,

    val phaseFourSpeedKp: Double = 0.05,
    val phaseFourSpeedKi: Double = 0.0,
    val phaseFourSpeedKd: Double = 0.08,

    val phaseFiveSpeedKp: Double = 0.05,
    val phaseFiveSpeedKi: Double = 0.0,
    val phaseFiveSpeedKd: Double = 0.08,


    //PID暂停时长
    val PIDPauseDuration: Int = 180,


    //目标心率差值
    val hrDifference: Double = 10.0,

    //1s增加多少步坡度
    val increaseInclineStep: Int = 18,
    val decreaseInclineStep: Int = 18,

    //1s增加多少速度
    val increaseSpeedStep: Double = 0.8,
    val decreaseSpeedStep: Double = 0.8,

    //慢速前进超过此时长后自动退出
    val notTargetHrDuration: Int = 20001,

    //心率的百分比
    val percentage: Double = 0.1,

    //速度最小堆冗余
    val speedLayer: Int = 1,
    //坡度最小堆冗余
    val inclineLayer: Int = 2,


    //当有固定配速时，按照SpeedFixChangingStep速度更新
    val speedFixChangingStep: Double = 0.5,
    //当有固定坡度时，按照InclineFixChangingStep坡度更新
    val inclineFixChangingStep: Int = 1,

    //安全速度
    val safeSpeedMax: Double = 10.0,


    //超过目标心率10S开启安全模式
    val highHrDuration: Int = 10,

    //两级 超过目标心率85%-90%再降一级
    val secondHighHrPercentage: Double = 0.85,
    //安全心率的百分之90
    val highHrPercentage: Double = 0.90,

    //两边都降级时，恢复到此百分比以下停止
    val recoverHrPercentage: Double = 0.6,

    //安全恢复步骤时，最小坡度限制
    val emergencyMinIncline: Int = 0,
    //安全恢复步骤时，最小速度限制
    val emergencyMinSpeed: Double = 3.0,
    //安全恢复步骤时，递减坡度比例
    val emergencyDecreaseInclineStep: Int = 18,
    //安全恢复步骤时，递减速度比例
    val emergencyDecreaseSpeedStep: Double = 15.0,

    //调速速度上升频率
    val resetLayerDuration : Int = 10

)
