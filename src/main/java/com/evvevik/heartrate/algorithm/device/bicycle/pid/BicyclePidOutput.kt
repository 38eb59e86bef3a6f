package com.evvevik.heartrate.algorithm.device.bicycle.pid

/**
 * Integer outputs default to -1 and noticeMsg to 20 false flags; equals compares that array by
 * reference, not contents.
 */
data class BicyclePidOutput(
    var flag                           : Int                = 0, //PID回傳有帶資料回來，
    var mode                           : Int                = 0,
    var resistanceOutput               : Int                = -1, //目標阻力
    var rpmMinOutput                   : Int                = -1, //目標RPM下限
    var rpmMaxOutput                   : Int                = -1, //目標RPM上限
    var noticeMsg                      : BooleanArray       = BooleanArray(20), //提示訊息
    var predictionIntervalTime         : Int                = -1, // 多少秒之後要執行下次預測
)
