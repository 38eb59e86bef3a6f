/*
 * Holds one page of records plus its paging counters, which are stored as strings rather than
 * numbers.
 */
package com.evvevik.home.bean

data class HomeMotionBean(
    var records: List<Record> = emptyList(),
    var total: String = "",
    var size: String = "",
    var current: String = "",
    var pages: String = ""
) {
    /**
     * Each record field defaults to an empty string or zero, and kcal stays a string.
     */
    data class Record(
        var id: String = "",
        var name: String = "",
        var cover: String = "",
        var grade: Int = 0,
        var categoryId: Int = 0,
        var isVip: Int = 0,
        var gradeDesc: String = "",
        var courseTime: Int = 0,
        var kcal: String = ""
    )
}
