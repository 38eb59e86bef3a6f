package com.evvevik.heartrate.algorithm.device.bicycle.pid

/**
 * Integer outputs default to -1 and NoticeMsg to 20 false flags; equals compares that array by
 * reference, not contents.
 */
data class BicyclePidOutput(
    var Flag                           : Int                = 0, //PID回傳有帶資料回來，
    var Mode                           : Int                = 0,
    var ResistanceOutput               : Int                = -1, //目標阻力
    var RpmMinOutput                   : Int                = -1, //目標RPM下限
    var RpmMaxOutput                   : Int                = -1, //目標RPM上限
    var NoticeMsg                      : BooleanArray       = BooleanArray(20), //提示訊息
    var PredictionIntervalTime         : Int                = -1, // 多少秒之後要執行下次預測
)
