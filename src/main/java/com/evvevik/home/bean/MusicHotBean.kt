/*
 * Holds one course entry's summary fields; each defaults to an empty string or 0.
 */
package com.evvevik.home.bean

data class MusicHotBean(
    val courseId: String = "",
    val name: String = "",
    val cover: String = "",
    val courseTime: Int = 0,
    val gradeDesc: String = "",
    val distance: String = "",
    val trainingNum: Int = 0,
)
