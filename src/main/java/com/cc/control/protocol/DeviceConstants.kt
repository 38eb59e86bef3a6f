/*
 * Maps communication protocol numbers to BLE service UUIDs and device type strings to display
 * names. The FTMS, heart rate and device information UUIDs sit on the standard Bluetooth base
 * UUID.
 */
package com.cc.control.protocol

import java.util.UUID

/**
 * 设备类型名称与各协议使用的服务/特征 UUID
 */
object DeviceConstants {
    /** MRK 协议 */
    val MRK_SERVICE: UUID = UUID.fromString("59554c55-8000-6666-8888-4d4552414348")
    /**
     * Shares the MRK service's UUID except for the second group.
     */
    val MRK_NOTIFY: UUID = UUID.fromString("59554c55-0001-6666-8888-4d4552414348")

    /** FTMS */
    val FTMS_SERVICE: UUID = UUID.fromString("00001826-0000-1000-8000-00805f9b34fb")
    val FTMS_CONTROL_POINT: UUID = UUID.fromString("00002ad9-0000-1000-8000-00805f9b34fb")

    /** 直击 / 力量站 / 壶铃 */
    val FFF0_SERVICE: UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb")

    /** 博奇 */
    val BQ_SERVICE: UUID = UUID.fromString("49535343-fe7d-4ae5-8fa9-9fafd205e455")

    /** 标准心率 */
    val HEART_SERVICE: UUID = UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb")
    val HEART_NOTIFY: UUID = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb")

    /** 设备信息 */
    val DEVICE_INFO_SERVICE: UUID = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb")
    val MODEL_NUMBER: UUID = UUID.fromString("00002a24-0000-1000-8000-00805f9b34fb")
    val FIRMWARE_REVISION: UUID = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb")

    /**
     * 通信协议对应的服务, 未列出的协议按特征属性自动查找
     */
    fun getServiceUUID(protocol: Int): UUID? = when (protocol) {
        1 -> MRK_SERVICE
        2 -> FTMS_SERVICE
        3, 6, 7 -> FFF0_SERVICE
        4 -> BQ_SERVICE
        102 -> HEART_SERVICE
        else -> null
    }

    /**
     * Keyed by the type string, not a number; an unlisted type such as "3" falls back to the
     * generic "设备".
     */
    fun getDeviceName(type: String): String = when (type) {
        "1" -> "动感单车"
        "2" -> "跑步机"
        "5" -> "划船机"
        "6" -> "椭圆机"
        "9" -> "筋膜枪"
        "10" -> "跳绳"
        "11" -> "力量站"
        "12" -> "壶铃"
        "21" -> "呼啦圈"
        "27" -> "飞力士棒"
        "41" -> "体脂秤"
        "100" -> "心率带"
        else -> "设备"
    }
}
