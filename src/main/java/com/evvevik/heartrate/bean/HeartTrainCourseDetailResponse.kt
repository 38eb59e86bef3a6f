/*
 * Holds one heart-rate training course's details; each field has a default, so absent values
 * become empty strings, zero, empty lists or a null mode, while events, catalogue and videos use
 * their own response types.
 */
package com.evvevik.heartrate.bean

/**
 * Heart-rate bounds appear twice: percentages as Strings, beats as Ints.
 */
data class HeartTrainCourseDetailResponse(
    val userCourseId: String = "",
    val courseTemplateId: String = "",
    val equipmentId: String = "",
    val name: String = "",
    val duration: Int = 0,
    val grade: Int = 0,
    val gradeDesc: String = "",
    val cover: String = "",
    val minHeartRatePercent: String = "",
    val maxHeartRatePercent: String = "",
    val minHeartRate: Int = 0,
    val maxHeartRate: Int = 0,
    //产出列表
    val profitImages: ArrayList<String> = ArrayList(),
    //播报列表
    val broadcastEvent: ArrayList<HeartTrainCourseEventResponse> = ArrayList(),
    //模式
    val courseMode: HeartTrainCourseModeResponse? = null,
    //目录
    val catalogue: ArrayList<HeartTrainCourseCatalogueResponse> = ArrayList(),
    //视频列表
    val videos: ArrayList<HeartTrainCourseVideoResponse> = ArrayList(),
    val scene: Int = 0,
)
