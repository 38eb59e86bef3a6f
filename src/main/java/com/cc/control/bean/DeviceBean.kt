package com.cc.control.bean

/**
 * 连接设备接口(connectionDevice)返回的设备信息
 */
data class DeviceBean(
    var deviceUserRelId: String = "",
    var productId: String = "",
    var productName: String = "",
    var modelId: String = "",
    var modelName: String = "",
    var mac: String = "",
    var bluetoothName: String = "",
    var cover: String = "",
    var communicationProtocol: Int = 0,
    var communicationType: Int = 0,
    var otaProtocol: Int = 0,
    var versionEigenValue: String = "",
    var isOta: Int = 0,
    var isMerit: Int = 0,
)
