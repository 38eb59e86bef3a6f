/*
 * Describes one playable video: duration, cover image, display name, URL and a changeable isPlay
 * flag.
 */
package com.evvevik.player.bean

data class AliPlayerUrlBean(
    val duration: Int = 0,// 时长
    val image: String = "",
    val name: String = "",//展示名称
    val url: String = "",
    var isPlay: Boolean = false,
)
