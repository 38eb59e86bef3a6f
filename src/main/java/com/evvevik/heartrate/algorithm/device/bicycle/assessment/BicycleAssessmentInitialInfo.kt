package com.evvevik.heartrate.algorithm.device.bicycle.assessment

/**
 * 评估初始化入参。
 *
 * 把用户参数与设备参数统一收口在一个结构中。
 */
data class BicycleAssessmentInitialInfo(
    val Age: Int,
    val Gender: Int,
    val Height: Double,
    val Weight: Double,
    val HrMax: Double,
    val HrRest: Double,
    val ResistanceList: List<Int>,
    val ResistanceMin: Int,
    val ResistanceMax: Int,
    val PowerList: List<Double>,
    val DeviceCategory: Int = 0,
    val Model: String = "",
    val ProtocolCode: Int = 0,
    val HeartRateDeviceType: String = "",
    val HeartRateDeviceName: String = ""
)
