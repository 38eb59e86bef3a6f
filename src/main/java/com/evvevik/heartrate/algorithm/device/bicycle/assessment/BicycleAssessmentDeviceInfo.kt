package com.evvevik.heartrate.algorithm.device.bicycle.assessment

/**
 * 单设备骑行评估的静态设备映射信息。
 *
 * @param ResistanceList 档位列表。
 * @param PowerList 各档位对应的基准功率，顺序和 `ResistanceList` 对齐。
 * @param DeviceCategory 设备类别枚举值。
 * @param Model 设备具体型号。
 * @param ProtocolCode 底层设备协议码。
 * @param HeartRateDeviceType 心率广播设备类型。
 * @param HeartRateDeviceName 心率广播设备名称。
 */
data class BicycleAssessmentDeviceInfo(
    val resistanceList: List<Int>,
    val powerList: List<Double>,
    val deviceCategory: Int = 0,
    val model: String = "",
    val protocolCode: Int = 0,
    val heartRateDeviceType: String = "",
    val heartRateDeviceName: String = ""
)
