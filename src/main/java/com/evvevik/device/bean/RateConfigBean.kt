/*
 * Immutable record of id, name, color and three integers: minProp, maxProp and sort.
 */
package com.evvevik.device.bean

data class RateConfigBean(
    val id: String = "",
    val name: String = "",
    val color: String = "",
    val minProp: Int = 0,
    val maxProp: Int = 0,
    val sort: Int = 0
)
