/*
 * Holds one mutable record of device training readings, with every field defaulting to zero or an
 * empty string so it can be built without arguments.
 */
package com.evvevik.heartrate.bean

/**
 * Equality, hashCode and copy() cover all seventeen fields, because they are all declared in the
 * primary constructor.
 */
data class HeartRateTrainData(
    var deviceSportId: Long = 0,
    var speed: Float = 0f,
    var distance: Int = 0,
    var deviceTime: Long = 0L,
    var spm: Int = 0,
    var num: Int = 0,
    var totalClimb: Int = 0,
    var resistance: Int = 0,
    var gradient: Int = 0,
    var kcal: Float = 0f,
    var gear: Int = 0,
    var timestamp: Long = 0,
    var devicePower: Float = 0f,
    var originalTrackData: String = "",
    var linkId: Long = 0,
    var playTime: Long = 0,
    var meritRate: Double = 0.0
)
