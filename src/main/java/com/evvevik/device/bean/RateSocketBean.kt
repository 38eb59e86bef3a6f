/*
 * Immutable holder of three strings: url, key and time.
 */
package com.evvevik.device.bean

data class RateSocketBean(
    val url: String = "",
    val key: String = "",
    val time: String = ""
)
