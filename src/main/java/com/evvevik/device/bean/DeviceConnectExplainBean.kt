/*
 * Holds an id, a name and a value describing device connection.
 */
package com.evvevik.device.bean

data class DeviceConnectExplainBean(
    //标志位
    val id: String = "",
    val name: String = "",
    //内容
    val value: String = ""
)
