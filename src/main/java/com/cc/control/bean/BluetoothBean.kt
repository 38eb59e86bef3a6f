/*
 * Holds a model's server-side details as a nested data class. Every field has a default, so a
 * no-argument constructor exists for JSON parsing.
 */
package com.cc.control.bean

/**
 * 搜索设备时服务端返回的设备型号信息
 */
class BluetoothBean {
    data class DeviceDetails(
        var id: String = "",
        var productId: String = "",
        var modelId: String = "",
        var equipName: String = "",
        var bluetoothName: String = "",
        var image: String = "",
        var isLanvoria: Boolean = false,
        var communicationProtocol: Int = 0,
        var communicationType: Int = 0,
        var otaProtocol: Int = 0,
        var versionEigenValue: String = "",
    )
}
