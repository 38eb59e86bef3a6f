/*
 * Immutable course entry with ids, a name, time bounds, a sort order and heart-rate limits, plus a
 * list of link responses.
 */
package com.evvevik.heartrate.bean

import java.util.ArrayList

/**
 * The links property cannot be reassigned, but its ArrayList can still be changed; every field
 * defaults to empty or zero.
 */
data class HeartTrainCourseCatalogueResponse(
    val id: String = "", //课程id
    val courseTemplateId: String = "", //课程模板id
    val userCourseId: String = "", //用户自定义的课表id
    val name: String = "", //课程名字
    val beginTime: Int = 0,
    val endTime: Int = 0,
    val sort: Int = 0,//课程的排序
    val minHeartRatePercent: String = "",
    val maxHeartRatePercent: String = "",
    val minHeartRate: Int = 0,
    val maxHeartRate: Int = 0,
    val links: ArrayList<HeartTrainCourseLinkResponse> = ArrayList()
)
