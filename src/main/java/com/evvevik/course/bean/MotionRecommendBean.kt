/*
 * Holds nine mutable properties, each with a default, so an instance can be built with no
 * arguments.
 */
package com.evvevik.course.bean

data class MotionRecommendBean(
    var id: String = "",
    var courseId: String = "",
    var name: String = "",
    var introduce: String = "",
    var cover: String = "",
    var grade: Int = 0,
    var gradeDesc: String = "",
    var categoryId: String = "",
    var isVip: Int = 0
)
