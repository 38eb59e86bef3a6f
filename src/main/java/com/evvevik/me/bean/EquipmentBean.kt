/*
 * Mutable name and value pair with a select flag that starts false.
 */
package com.evvevik.me.bean

data class EquipmentBean(
    var name: String = "",
    var value: String = "",
    var select: Boolean = false
)
