/*
 * Holds one page of course records together with its paging fields. It is a data class whose every
 * property has a default, so an instance can be built with no arguments and then filled in field
 * by field.
 */
package com.evvevik.course.bean

/**
 * The paging fields current, pages, size and total are kept as strings, so any arithmetic on them
 * needs a parse first; records starts as an empty list.
 */
data class ThemeCourseListBean(
    var current: String = "",
    var pages: String = "",
    var records: List<Record> = listOf(),
    var size: String = "",
    var total: String = ""
) {
    /**
     * Each record is one course entry. Only coursePlanVoList and liveVideoList may be null, so
     * those two need null checks, while the other lists default to empty and Int fields such as
     * isFree and isVip default to 0.
     */
    data class Record(
        var coachId: String = "",
        var coachName: String = "",
        var colorScreenAvatar: String = "",
        var coursePlanVoList: List<String>? = listOf(),
        var courseStatus: Int = 0,
        var courseTagList: List<String> = listOf(),
        var courseTime: Int = 0,
        var cover: String = "",
        var difficultyId: Int = 0,
        var difficultyName: String = "",
        var equipmentId: String = "",
        var equipmentName: String = "",
        var equipmentType: Int = 0,
        var equipmentTypeIcon: String = "",
        var gradeDesc: String = "",
        var icon: String = "",
        var id: String = "",
        var isFree: Int = 0,
        var isMake: Int = 0,
        var isVip: Int = 0,
        var kcal: Int = 0,
        var liveVideoId: String = "",
        var liveVideoList: List<String>? = listOf(),
        var mainFigure: String = "",
        var name: String = "",
        var planEquipmentId: String = "",
        var planId: String = "",
        var planningCycle: Int = 0,
        var planningCycleName: String = "",
        var subtitle: String = "",
        var tagIcon: String = "",
        var tagId: String = "",
        var themeCover: String = "",
        var themeName: String = "",
        var title: String = "",
        var type: Int = 0,
        var useType: Int = 0,
        var videos: List<String> = listOf()
    )
}
