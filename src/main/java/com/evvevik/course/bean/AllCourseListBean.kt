/*
 * Holds a course list with its total count; every field has a default, so a missing value becomes
 * an empty string, zero or an empty list rather than null.
 */
package com.evvevik.course.bean

data class AllCourseListBean(val total: String = "0",
                             val records: List<AllCourseBean> = emptyList()) {

    /**
     * One course entry; isVip, isFree and vipType are plain Ints, not Booleans.
     */
    data class AllCourseBean(
            val categoryId: String = "",
            val coachName: String = "",
            val courseTime: Int = 0,//课程时长
            val cover: String = "",
            val equipmentId: String = "",//器械id
            val equipmentType: Int = 0,
            val grade: Int = 0,//课程评分
            val gradeDesc: String = "",
            val id: String = "",
            val isVip: Int = 0,
            val kcal: Int = 0,//消耗量
            val isFree: Int = 0,//是否免费课程
            val name: String = "",
            val tagName: String = "",
            val trainNum: String = "",//训练人数
            val lastTrainTime: String = "",//最近训练时间
            val vipType: Int = 0
    )
}
