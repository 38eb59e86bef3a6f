/*
 * Wraps a list of Record entries with total, size, current and pages kept as strings; every
 * property has a default.
 */
package com.evvevik.course.bean

data class MotionTrainingBean(
    var records: List<Record> = listOf(),
    var total: String = "",
    var size: String = "",
    var current: String = "",
    var pages: String = ""
) {
    /**
     * One element of records; its defaults are zero for Int fields and empty strings otherwise.
     */
    data class Record(
        var id: String = "",
        var name: String = "",
        var cover: String = "",
        var grade: Int = 0,
        var categoryId: Int = 0,
        var isVip: Int = 0,
        var isFree: Int = 0,
        var gradeDesc: String = "",
        var courseTime: Int = 0,
        var kcal: String = ""
    )
}
