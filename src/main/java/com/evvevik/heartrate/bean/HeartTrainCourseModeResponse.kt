/*
 * Describes a mode with selectable grades and a minDuration-to-maxDuration range; every field
 * defaults to empty or zero.
 */
package com.evvevik.heartrate.bean

data class HeartTrainCourseModeResponse(
    val id: String = "",
    val code: Int = 0,
    val name: String = "",
    val imageUrl: String = "",
    val optionalGrade: ArrayList<HeartTrainCourseOptionalGradeResponse> = ArrayList(),
    val minDuration: Int = 0,
    val maxDuration: Int = 0
)
