package com.evvevik.common.bean

/**
 * A device the user connected last (one per product), from listFinalConnectionDevices;
 * productType 1 marks the sport devices that auto-connect.
 */
data class DeviceConnectLastBean(
    var productId: String = "",
    var productType: Int = 0,
    var bluetoothName: String = "",
    var mac: String = "",
)
