/*
 * Holds one page of records as nested immutable data classes, with each record carrying its own
 * item list and the page counters kept as strings.
 */
package com.evvevik.home.bean

data class MusicSpecialBean(
    val records: List<MusicSpecialBean.Record> = emptyList(),
    val total: String = "",
    val size: String = "",
    val current: String = "",
    val pages: String = "",
) {
    data class Record(
        val themeId: String = "",
        val themeName: String = "",
        val introduce: String = "",
        val themeMap: String = "",
        val cover: String = "",
        val items: List<MusicSpecialBean.Record.Item> = emptyList(),
    ) {
        /**
         * courseTime is the only numeric field here and defaults to zero, while every other field
         * defaults to an empty string.
         */
        data class Item(
            val courseId: String = "",
            val name: String = "",
            val cover: String = "",
            val courseTime: Int = 0,
            val gradeDesc: String = "",
            val distance: String = ""
        )
    }
}
