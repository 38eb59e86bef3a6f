/*
 * Pairs a grade number with its description; both default to zero or empty.
 */
package com.evvevik.heartrate.bean

data class HeartTrainCourseOptionalGradeResponse(
    val grade: Int = 0,
    val gradeDesc: String = ""
)
