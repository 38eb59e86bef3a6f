/*
 * Mutable holder of three strings, each defaulting to an empty string.
 */
package com.evvevik.common.bean

data class EquipmentTypeBean(
    var typeName: String = "",
    var id: String = "",
    var name: String = ""
)
