/*
 * Holds one page of themes, each owning a list of course items; every property has a default, so
 * all three levels can be built with no arguments.
 */
package com.evvevik.home.bean

data class MusicThemeBean(
    val records: List<Record> = listOf(),
    val total: String = "",
    val size: String = "",
    val current: String = "",
    val pages: String = ""

) {
    data class Record(
        val themeId: String = "",
        val themeName: String = "",
        val introduce: String = "",
        val cover: String = "",
        val items: List<Item> = listOf()
    ) {
        /**
         * courseTime is the only Int here, defaulting to 0; the other fields default to empty
         * strings.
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
