/*
 * Carries one live course's list data as a mutable record; every field has a default, so it can be
 * built with no arguments.
 */
package com.evvevik.home.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * itemType defaults to 2; a multi-item adapter reads it through MultiItemEntity to pick this row's
 * layout.
 */
data class LiveCourseBean(
    var courseId: String = "",
    var name: String = "",
    var cover: String = "",
    var isVip: Int = 0,
    var isFree: Int = 0,
    var isMake:Int = 0,
    var liveTime: String = "",
    var liveTimestamp: Long = 0,
    var courseTime: Int = 0,
    var gradeDesc: String = "",
    var kcal: Int = 0,
    var courseStatus: Int = 0,
    var vipType:Int = 0,
    var previewVideo:String = "",
    var coachName: String = "",
    var equipmentId: String = "",
    var equipmentName: String = "",
    override var itemType:Int = 2
):MultiItemEntity
