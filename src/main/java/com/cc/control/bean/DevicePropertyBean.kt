/*
 * Mutable record of a device's GATT UUIDs, protocol numbers and identity. UUID fields default to
 * the shared EMPTY_UUID instead of null, and isConnect aliases connectStatus.
 */
package com.cc.control.bean

import java.util.UUID

/**
 * 一台已连接(或曾连接)设备的蓝牙属性, BluetoothManager 按设备类型保存
 */
data class DevicePropertyBean @JvmOverloads constructor(
    var address: String = "",
    var type: String = "",
    var serviceUUID: UUID = EMPTY_UUID,
    var notifyUUID: UUID = EMPTY_UUID,
    var writeUUID: UUID = EMPTY_UUID,
    var name: String = "",
    var connectStatus: Boolean = false,
    /** 通信协议 */
    var protocol: Int = 0,
    /** 通信方式(5 = IoT) */
    var communicationType: Int = 0,
    var otaProtocol: Int = 0,
    var otaType: Int = 0,
    var deviceUserRelId: String = "",
    /** 体脂秤品牌协议(101/104) */
    var brandEnum: Int = 0,
    /** 自动重连发起的连接 */
    var autoConnect: Boolean = false,
    /** 另一写入特征(部分设备控制与数据请求分开) */
    var writeOtherUUID: UUID? = null,
    var modelNumber: String = "",
    var modelRevision: String = "",
    var firmwareVersion: String = "",
    var electric: Int = 0,
) {
    var isConnect: Boolean
        get() = connectStatus
        set(value) {
            connectStatus = value
        }

    companion object {
        @JvmField
        val EMPTY_UUID: UUID = UUID(0, 0)
    }
}
