/*
 * Holds dark and bright icon strings plus a showSlope integer, which defaults to 0.
 */
package com.evvevik.player.bean

data class DeviceIconBean(
    val darkIcon: String = "",
    val brightIcon: String = "",
    val showSlope: Int = 0
)
