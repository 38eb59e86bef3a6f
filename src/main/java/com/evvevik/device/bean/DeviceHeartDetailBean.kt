/*
 * Holds a device's Bluetooth name, MAC, protocol code, model and product details, plus a
 * user-relation id and UUID.
 */
package com.evvevik.device.bean

data class DeviceHeartDetailBean(
    var bluetoothName: String = "",
    var communicationProtocol: Int = 0,//通信协议
    var deviceUserRelId: String = "",
    var mac: String = "",
    var modelCover: String = "",
    var modelId: String = "",
    var modelName: String = "",
    var productId: String = "",
    var productName: String = "",
    var uuid: String = "",
    var originId: String = ""//第三方设备类型
)
