/*
 * Holds a page of flat records with the same fields as MusicSpecialBean's nested items; every
 * property has a default, so no argument is required.
 */
package com.evvevik.home.bean

data class MusicSpecialMoreBean(
    val records: List<MusicSpecialMoreBean.Record> = emptyList(),
    val total: String = "",
    val size: String = "",
    val current: String = "",
    val pages: String = "",
) {
    data class Record(
        val courseId: String = "",
        val name: String = "",
        val cover: String = "",
        val courseTime: Int = 0,
        val gradeDesc: String = "",
        val distance: String = ""
    )
}
