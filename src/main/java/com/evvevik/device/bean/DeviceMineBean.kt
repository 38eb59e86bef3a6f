package com.evvevik.device.bean

/**
 * 我的设备
 */
data class DeviceMineBean(
    var productId: Int = 0,
    var productName: Int = 0,
    var productType: Int = 0,
    var modelId: Int = 0,
    var modelName: String = "",
    var cover: String = "",
    var communicationProtocol: Int = 0,
    var productManual: Int = 0,
    var isOta: Int = 0,
    var isMerit: Int = 0,
    var deviceId: Int = 0,
    var deviceUserRelId: String = "",
    var deviceAlias: String = "",
    var bluetoothName: String = "",
    var mac: String = "",
    var firmwareVersion: String = ""
) {

}
