/*
 * Carries one course's fields; every property has a default, so an instance can be built with no
 * arguments.
 */
package com.evvevik.course.bean

data class CourseLiveBean(
    var courseId: String = "0",
    var name: String = "",
    var cover: String = "",
    var isVip: Int = 0,
    var isFree: Int = 0,
    var isMake: Int = 0,
    var liveTime: String = "",
    var courseTime: Int = 0,
    var gradeDesc: String = "",
    var kcal: Int = 0,
    var courseStatus: Int = 0,
    var vipType: Int = 0,
    var previewVideo: String = "",
    var coachName: String = "",
    var equipmentId: String = "",
    var equipmentName: String = "",
)
