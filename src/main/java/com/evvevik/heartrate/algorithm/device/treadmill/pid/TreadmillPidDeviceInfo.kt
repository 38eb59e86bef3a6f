/*
 * Immutable holder for a treadmill's incline, angle and speed lists plus device descriptors; only
 * the three lists are required, the rest have defaults.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.pid

data class TreadmillPidDeviceInfo(
    val inclineList:List<Int>,
    val angleList:List<Double>,
    val speedList:List<Double>,
    val deviceCategory :Int =0,
    val model:String="",
    val protocolCode:Int=0,
    val heartRateDeviceType :String="",
    val heartRateDeviceName :String="",
)
