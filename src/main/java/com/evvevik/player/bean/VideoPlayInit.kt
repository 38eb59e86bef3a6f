package com.evvevik.player.bean

/**
 * 播放器初始化数据
 */
data class VideoPlayInit(val playDetails: PlayDetails, val coursePlanBean: CoursePlanBean? = null)
