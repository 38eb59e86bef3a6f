/*
 * Holds a status, message, business type and nested Rate payload; every field has a default, so
 * the class can be built with no arguments.
 */
package com.evvevik.course.bean

data class PowerSocketReceiveBean(
    val status: Int = 0,
    val message: String = "",
    val data: Rate = Rate(),
    val bizType: Int = 0
){
    data class Rate(
        val meritRate: Int = 0,
        val guideTip: String = "",
        val linkId: String = "",
        val linkName: String = "",
        val adjustValue: String = "",
    )

}
