/*
 * Holds one page of course records with the same paging fields as MusicThemeBean, but each record
 * here is a single course rather than a theme.
 */
package com.evvevik.home.bean

data class MusicThemeMoreBean(
    val records: List<Record> = listOf(),
    val total: String = "",
    val size: String = "",
    val current: String = "",
    val pages: String = ""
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
