/*
 * Holds one page of plan history: a records list plus total, size, current and pages counters, all
 * stored as strings rather than numbers.
 */
package com.evvevik.me.bean

data class HistoryAiPlanBean (
    var records : List<Record> = emptyList(),
    var total : String = "",
    var size : String = "",
    var current : String = "",
    var pages : String = ""
) {
    /**
     * Each field has a default, so a record can be built with no arguments.
     */
    data class Record(
        var id : String = "",
        var title : String = "",
        var startTime : String = "",
        var endTime : String = "",
        var status: Int = 0,
        var completeDays : Int = 0,
        var days : Int = 0,
        var version : Int = 0,
        var planType : Int = 0
    )
}
