package com.evvevik.heartrate.algorithm.device.treadmill.pid

/**
 * Only the lists are required; other fields default to zero or empty.
 */
data class TreadmillPidDeviceInfo(
    val InclineList:List<Int>,
    val AngleList:List<Double>,
    val SpeedList:List<Double>,
    val DeviceCategory :Int =0,
    val Model:String="",
    val ProtocolCode:Int=0,
    val HeartRateDeviceType :String="",
    val HeartRateDeviceName :String="",
)
