/*
 * Holds a music course's details for playback: metadata, pricing flags, a course plan and
 * AliPlayerUrlBean entries, with equipment fields overriding PlayDetails.
 */
package com.evvevik.player.bean

/**
 * Every field has a default, so omitted values become empty strings, zero, classTime "0" or empty
 * lists, never null.
 */
data class MusicDetailsBean(
    val id: String = "",
    val name: String = "",
    val cover: String = "",
    val isVip: Int = 0,
    override val equipmentId: String = "",
    override val equipmentName: String = "",
    val courseDetailIcon: String = "",

    val difficultyName: String = "",

    val courseTime: Int = 0,

    val introduce: String = "",
    val expectedData: String = "",

    val topData: String = "",
    /**
     * 1免费  2会员
     */
    val isFree: Int = 0,

    val classTime: String = "0",
    val courseCataloguePOS: List<CoursePlanBean.CourseCataloguePOS> = listOf(), //课程计划
    val musicDataList: List<AliPlayerUrlBean> = listOf()
) : PlayDetails()
