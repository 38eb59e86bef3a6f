/*
 * Accumulated kcal, device time, distance, count and climb, all starting at zero.
 */
package com.evvevik.devicedatareport.bean

data class IncrementalBean(
    var mKcal: Float = 0f,
    var mDeviceTime: Long = 0,
    var mDistance: Int = 0,
    var mCount: Int = 0,
    var mClimb: Int = 0,
)
