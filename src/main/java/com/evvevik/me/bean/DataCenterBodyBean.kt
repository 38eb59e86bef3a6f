/*
 * Mutable holder of text fields, an integer status and a select flag.
 */
package com.evvevik.me.bean

data class DataCenterBodyBean (
    var content: String = "",
    var remake: String = "",
    var status: Int = 0,
    var title: String = "",
    var unit: String = "",
    var select: Boolean = false

)
