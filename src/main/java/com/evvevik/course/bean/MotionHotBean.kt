/*
 * Mutable group with a name, an introduction and its list of courses; every field has a default,
 * so it can be built with no arguments.
 */
package com.evvevik.course.bean

data class MotionHotBean(
        var id: String = "",
        var name: String = "",
        var introduce: String = "",
        var courses: ArrayList<Course> = ArrayList<Course>()
){
    /**
     * Course entry in the group; isVip is stored as an Int, and gradeDesc sits beside the numeric
     * grade.
     */
    data class Course(
            var id: String = "",
            var courseId: String = "",
            var name: String = "",
            var introduce: String = "",
            var cover: String = "",
            var grade: Int = 0,
            var gradeDesc: String = "",
            var categoryId: String = "",
            var isVip: Int = 0,
            var duration: Int = 0
    )
}
