/*
 * Data holders for course filter labels: conditions that hold selectable options, plus a category
 * type; every field has a default, so each can be built with no arguments.
 */
package com.evvevik.course.bean

data class AllCourseLabelBean(
    val conditions: ArrayList<Condition> = ArrayList()
) {
    data class Condition(
        var name: String = "",
        var key: String = "",
        var options: ArrayList<Option> = ArrayList(),
        var selectName :Boolean=false,
        var selectIcon:Boolean=false,
        var selectOptions:String="",
    ) {
        /**
         * Option's remark and ignoreConditions are nullable, so readers must handle null as well
         * as empty.
         */
        data class Option(
            val id: String = "",
            val name: String = "",
            val avatar: String = "",
            val remark: String? = "",
            val ignoreConditions: ArrayList<String>? = ArrayList(),
            var select: Boolean = false,
            var isOn:Boolean=false
        )
    }
    data class CourseCategory(
        val id: String = "",
        val name: String = "",
        val ignoreConditions: List<String>? = emptyList(),
        var select: Boolean = false,
    )
}
