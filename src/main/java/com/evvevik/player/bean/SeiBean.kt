/*
 * Immutable data class whose numeric fields all default to zero; only id can be reassigned.
 */
package com.evvevik.player.bean

data class SeiBean(
    var id: String = "",
    val slopeNum: Int = 0,
    val adviseNum: Int = 0,
    val minNum: Int = 0,
    val isCloseLive: Int = 0,
    val isStartLive: Int = 0,
    val timestamp: Long = 0
)
