package com.evvevik.device.bean

/**
 * 体脂秤获取用户推荐方案
 */
data class ScaleUserRecommendPlanBean(
    val planId: String,     // 方案ID
    val mainFigure: String,
    val title: String,
    val courses: List<Courses>
) {
    /**
     * 方案课程
     */
    data class Courses(
        val id: String,
        val name: String,
        val cover: String,
        val equipmentType: String,
        val tagIcon: String,
        val type: String,
        val kcal: String,
        val gradeDesc: String,
        val isVip: String,
        val courseTime: String,
        val status: String,
        val coachName: String
    )
}
