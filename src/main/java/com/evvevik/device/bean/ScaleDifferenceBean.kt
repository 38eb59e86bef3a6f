/*
 * Plain mutable holder, not a data class, so equality is by reference.
 */
package com.evvevik.device.bean

class ScaleDifferenceBean(
    var isPop: Int = 0,
    var nickName: String = "",
    var lastWeight: String = ""
)
