/*
 * Holds one page of trained course records, with the page's counts all kept as text.
 */
package com.evvevik.course.bean

/**
 * Every property has a default, so calling this with no arguments gives an empty page with no
 * records.
 */
data class TrainedCoursesBean(
    val records: List<Record> = listOf(),
    val total: String = "",
    val size: String = "",
    val current: String = "",
    val pages: String = "",
) {
    /**
     * One trained course entry; any field not supplied defaults to empty text or zero.
     */
    data class Record(
        val coachName: String = "",
        val courseId: String = "",
        val courseName: String = "",
        val cover: String = "",
        val isVip: Int = 0,
        val levelDesc: String = "",
        val equipmentId: String = "",
        val equipmentName: String = "",
        val tagIcon: String = "",
        val icon: String = "",
        val takeTime: String = "",// 消耗时间
        val kcal: Double = 0.0,// 消耗的卡路里
        val time: String = "",// 训练时间
        val courseTime: Int = 0,
        val type: Int = 0,
        val courseChannel: Int = 0,
    )
}
