/*
 * Holds one recommended course record as an immutable value object, carrying a nested list of
 * weight entries.
 */
package com.evvevik.home.bean

/**
 * Every property has a default, so an instance can be built with no arguments, and missing fields
 * become empty strings, zeros or an empty list; equals compares all fields, including weights by
 * content.
 */
data class MusicRecommendBean(
    val id: String = "", //课程ID
    val name: String = "", //课程名称
    val cover: String = "", //封面图
    val type: Int = 0,
    val equipmentType: Int = 0,
    val isVip: Int = 0,
    val equipmentId: String = "", //ID
    val equipmentName: String = "", //设备名称
    val equipmentTagIcon: String = "", //设备名称对应的图标
    val tagId: String = "",  //标签ID
    val tagName: String = "",//标签名称
    val distance: Double = 0.0,
    val coachId: String = "", //ID
    val coachName: String = "", //私教名称
    val isFree: Int = 0,
    val courseTime: Int = 0,// 课程时长
    val grade: Int = 0,
    val gradeDesc: String = "",// 对应grade的描述
    val kcal:Int = 0,//课程的能量消耗
    val createTime: String = "",//创建时间
    val freeTime : String = "",
    val score: Int = 0, //课程得分
    val weights : List<Weight> = listOf()
) {

    /**
     * One element of weights; its fields also default to empty or zero, and it compares by value.
     */
    data class Weight(
        val userTagId  : String = "",
        val contentTagId  : String = "",
        val configId  : String = "",
        val weight  : Int = 0,
        val feature  : String = ""
    )

}
