/*
 * Mutable type code paired with its own list of DeviceTypeBean.Records, which starts empty for
 * each new instance.
 */
package com.evvevik.device.bean

data class MainAllTypeEquipmentBean(
    var type: Int = 0,
    var records: MutableList<DeviceTypeBean.Records> = mutableListOf()
)
