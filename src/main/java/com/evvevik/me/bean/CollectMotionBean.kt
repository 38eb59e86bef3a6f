/*
 * Holds one page of records, with the paging counters total, size, current and pages stored as
 * strings rather than numbers.
 */
package com.evvevik.me.bean

data class CollectMotionBean(
    var records: List<Record> = listOf(),
    var total: String = "",
    var size: String = "",
    var current: String = "",
    var pages: String = ""
) {
    /**
     * Every field has a default of zero or an empty string, so a Record can be built with no
     * arguments.
     */
    data class Record(
        var type: Int = 0,
        var id: String = "",
        var name: String = "",
        var cover: String = "",
        var duration: Int = 0,
        var coachId: String = "",
        var coachName: String = "",
        var part: String = "",
        var productId: String = "",
        var gradeDesc: String = "",
        var trainingDate: String = "",
        var courseChannel: Int = 0
    )
}
