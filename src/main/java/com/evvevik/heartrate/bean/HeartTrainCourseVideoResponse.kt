package com.evvevik.heartrate.bean

/**
 * 心率训练课程视频
 */
data class HeartTrainCourseVideoResponse(
    val definition: String = "",
    val definitionTitle: String = "",
    val url: String = ""
)
