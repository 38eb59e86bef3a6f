/*
 * Models a list of course records plus four string-typed counters. Every property has a default,
 * so any value left out becomes an empty string, zero or an empty list rather than null.
 */
package com.evvevik.home.bean

data class MyTrainedCoursesBean(
    val records: List<Record> = emptyList(),
    val total: String = "",
    val size: String = "",
    val current: String = "",
    val pages: String = "",
){
    /**
     * Nested, so outside code names it MyTrainedCoursesBean.Record; data-class equality compares
     * all sixteen properties.
     */
    data class Record(
        val courseId: String = "",
        val courseName: String = "",
        val cover: String = "",
        val isVip: Int = 0,
        val levelDesc: String = "",
        val equipmentId: String = "",
        val equipmentName: String = "",
        val tagIcon: String = "",
        val icon:String="",
        val takeTime: String = "",
        val kcal: Double = 0.0,
        val time: String = "",
        val courseTime:Int = 0,
        val type: Int = 0,
        val courseChannel: Int = 0,
        val coachName:String="",
    )
}
