/*
 * Mutable holder pairing an integer icon with title, content and unit text.
 */
package com.evvevik.me.bean

data class DataCenterSportBean (
    var icon: Int = 0,
    var title: String = "",
    var content: String = "",
    var unit: String = ""
)
