/*
 * Holds two mutable integers, healthType and sportsType, both defaulting to zero.
 */
package com.evvevik.device.bean

data class DeviceListCountBean(
    var healthType: Int = 0,
    var sportsType: Int = 0
) {

}
