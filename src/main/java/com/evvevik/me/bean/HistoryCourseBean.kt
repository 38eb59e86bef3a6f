/*
 * Holds one page of course history: a records list with the same string-typed total, size, current
 * and pages counters.
 */
package com.evvevik.me.bean

data class HistoryCourseBean(
    var records : List<Record> = emptyList(),
    var total : String = "",
    var size : String = "",
    var current : String = "",
    var pages : String = ""
){
    /**
     * Integer fields such as type, duration and courseChannel default to 0, and text fields
     * default to empty strings.
     */
    data class Record(
        var type : Int = 0,
        var id : String = "",
        var name : String = "",
        var cover : String = "",
        var duration : Int = 0,
        var coachId : String = "",
        var coachName : String = "",
        var part : String = "",
        var productId : String = "",
        var gradeDesc : String = "",
        var trainingDate : String = "",
        var courseChannel : Int = 0
    )
}
