/*
 * Holds a J course list as a list of Record entries plus total, size, current and pages, all kept
 * as strings; any field left out of the constructor defaults to empty.
 */
package com.evvevik.home.bean

/**
 * J课列表 bean
 */
data class JCourseBean(
    val records: List<Record> = listOf(),
    val total: String = "",
    val size: String = "",
    val current: String = "",
    val pages: String = ""
) {
    /**
     * One course entry. Its flags isVip and isFree are Int rather than Boolean and, like its
     * counts, default to 0.
     */
    data class Record(
        val id: String = "",
        val name: String = "",
        val cover: String = "",
        val coachName: String = "",
        val courseTime: Int = 0,
        val gradeDesc: String = "",
        val kcal: Int = 0,
        val tagName: String = "",
        val equipmentType: Int = 0,
        val equipmentId: String = "",
        val isVip: Int = 0,
        val grade: Int = 0,
        val categoryId: String = "",
        val trainNum: Int = 0,
        val lastTrainTime: String = "",
        val trainCount: Int = 0,
        val isFree: Int = 0,
        val icon: String = "",
        val tagIcon: String = ""
    )
}
