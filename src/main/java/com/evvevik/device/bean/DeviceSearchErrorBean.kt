package com.evvevik.device.bean

/**
 * 设备搜索异常提示
 */
data class DeviceSearchErrorBean(
    var title: String = "",
    var msg: String = "",
    var lottiePath: String = "",
) {

}
