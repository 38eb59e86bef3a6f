/*
 * Holds a list of course records plus paging counters (total, size, current, pages); every field
 * is mutable and has an empty or zero default, so an instance can be created with no arguments.
 */
package com.evvevik.me.bean

data class CollectCourseBean (
    var records : List<Record> = emptyList(),
    var total: String = "",
    var size: String = "",
    var current: String = "",
    var pages: String = ""
){
    /**
     * One course entry, where numeric fields default to zero and text fields to an empty string.
     */
    data class Record(
        var type: Int = 0,
        var id: String = "",
        var name: String = "",
        var cover: String = "",
        var duration: Int = 0,
        var coachId : String = "",
        var coachName : String = "",
        var part : String = "",
        var productId: String = "",
        var gradeDesc : String = "",
        var trainingDate : String = "",
        var courseChannel : Int = 0,
        var kcal : Float =0F
    )

}
