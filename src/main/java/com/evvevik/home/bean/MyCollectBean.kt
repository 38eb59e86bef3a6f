/*
 * Holds one page of collected records together with its paging counts, with every field defaulted
 * so an absent value becomes an empty string, zero or empty list.
 */
package com.evvevik.home.bean

/**
 * The paging counts total, size, current and pages are strings, so callers must parse them before
 * doing arithmetic, and an empty string cannot be parsed.
 */
data class MyCollectBean(

    val records: List<Record> = listOf(),
    val total: String = "",
    val size: String = "",
    val current: String = "",
    val pages: String = "",
) {

    /**
     * Flags such as isVip and isFree are stored as Int, not Boolean, so callers compare them
     * against numeric values.
     */
    data class Record(
        val id: String = "",
        /**训练名字*/
        val name: String = "",
        /**图片*/
        val cover: String = "",
        /**课程类型*/
        val type: Int = 0,
        /**设备类型*/
        val equipmentType: Int = 0,
        /**直播时间*/
        val liveTime: String = "",
        /**是否vip课程*/
        val isVip: Int = 0,
        /**设备 ID*/
        val equipmentId: String = "",
        /**设备名称 */
        val equipmentName: String = "",
        /**标签图标*/
        val tagIcon: String = "",
        val icon: String = "",
        val coachId: String = "",
        val coachName: String = "",
        val isFree: Int = 0,
        /**课程时长*/
        val courseTime: Int = 0,
        /**运动强度描述*/
        val gradeDesc: String = "",
        val kcal: Int = 0,
        val time: String = "",
        /**课程状态*/
        val courseStatus: Int = 0,
        val createTime: String = "",
        val tagTitle: String = "",
        val lastTrainTime: String = "",
        val trainCount: Int = 0,
    )
}
