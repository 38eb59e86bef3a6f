/*
 * Immutable video detail record that extends PlayDetails, supplying its equipTypeId and equipName.
 */
package com.evvevik.player.bean

/**
 * All parameters have defaults (strings empty, ints 0), so Kotlin also generates a no-argument
 * constructor.
 */
data class VideoDetailsBean(
    val id: String = "",
    override val equipTypeId: String = "",
    val title: String = "",
    val image: String = "",
    val video: String = "",
    val videoId: String = "",
    val transcodingVideo: String = "",
    val sort: Int = 0,
    val onlineStatus: Int = 0,
    val isDelete: Int = 0,
    val videoDuration: String = "",
    val operationBy: String = "",
    val operationDate: String = "",
    val isTra: Int = 0,
    val vipType: Int = 0,
    val operationByName: String = "",
    val musicUrl: String = "", //音乐文件
    val durationOfSeconds: String = "",
    override val equipName: String = ""
) : PlayDetails()
