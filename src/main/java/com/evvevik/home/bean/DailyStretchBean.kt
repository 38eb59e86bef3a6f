/*
 * Holds one stretch course's fields, each defaulting to an empty string or zero when absent.
 */
package com.evvevik.home.bean

data class DailyStretchBean(
    val id: String = "",
    val name: String = "",
    val cover: String = "",
    val coachName: String = "",
    val courseTime: Int = 0,
    val gradeDesc: String = "",
    val kcal: Int = 0,
    val isVip: Int = 0,
    val grade: Int = 0,
    val isFree: Int = 0,
    val categoryId: String = "",
    val introduce: String = "",
)
