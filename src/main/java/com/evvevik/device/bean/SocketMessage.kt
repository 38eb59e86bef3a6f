/*
 * Plain data holder pairing an integer code with string content.
 */
package com.evvevik.device.bean

data class SocketMessage(
    var code: Int = 0,
    var content: String = "",
)
