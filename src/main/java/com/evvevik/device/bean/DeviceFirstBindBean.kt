/*
 * Holds a popup flag and its URL for a first device bind.
 */
package com.evvevik.device.bean

data class DeviceFirstBindBean(
    val isPop: Int = 0,
    val popUrl: String = "",
)
