/*
 * Mutable holder for userId, rate and battery; each nullable, defaulting to zero.
 */
package com.evvevik.device.bean

data class IotHeartMessageBean(
    var userId: Long? = 0,
    var rate: Int? = 0,
    var battery: Int? = 0,
)
