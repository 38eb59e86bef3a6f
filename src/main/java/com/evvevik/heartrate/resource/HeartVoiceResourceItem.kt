/*
 * Holds one voice manifest entry; its defaults are blank id and url, sort 0, and the course scene
 * code.
 */
package com.evvevik.heartrate.resource

data class HeartVoiceResourceItem(
    val id: String = "",
    val url: String = "",
    val sort: Int = 0,
    val scene: Int = HeartVoiceResourceScene.COURSE.code,
)
