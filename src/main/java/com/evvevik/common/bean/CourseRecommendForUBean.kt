/*
 * Holds one recommended course as Parcelable data, so it can be passed between Android components,
 * and as a MultiItemEntity, so a list adapter chooses a row layout per item. The view type comes
 * straight from isLive, and playerStatus is derived from courseStatus. The nested Weight and
 * VideoInfo types are Parcelable too, so the lists holding them can be written to a parcel.
 */
package com.evvevik.common.bean

import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import kotlinx.parcelize.Parcelize

/**
 * Only primary-constructor properties are written to the parcel; itemType and playerStatus are
 * recomputed after reading.
 */
@Parcelize
data class CourseRecommendForUBean(
    var coachId: String = "",
    var coachName: String = "",
    var courseStatus: Int = 0,
    var courseTime: Int = 0,
    var cover: String = "",
    var createTime: String = "",
    var distance: Double = 0.0,
    var equipmentId: String = "",
    var equipmentName: String = "",
    var equipmentTagIcon: String = "",
    var equipmentType: Int = 0,
    var freeTime: String = "",
    var grade: Int = 0,
    var gradeDesc: String = "",
    var id: String = "",
    var isFree: Int = 0,
    var isLive: Int = 0,
    var isMake: Int = 0,
    var isVip: Int = 0,
    var kcal: String = "",
    var liveTime: String = "",
    var liveTimestamp: Long = 0,
    var name: String = "",
    var score: String = "",
    var startNotifyLiveTime: Long = 0,
    var tagId: String = "",
    var tagName: String = "",
    var type: Int = 0,
    var vipType: Int = 0,
    var videos: List<VideoInfo> = emptyList(),
    var weights: List<Weight> = emptyList(),
    var currentTime: Long = 0,
) : Parcelable, MultiItemEntity {
    /**
     * Returns isLive unchanged, so each distinct isLive value the adapter meets needs its own
     * registered layout.
     */
    override val itemType: Int
        get() = isLive

    // Maps the course status code to the player status code
    val playerStatus: Int
        get() = when (courseStatus) {
            // For example, courseStatus 30 yields 4.
            30 -> 4
            // Both 35 and 40 yield 1; any other code, including the default 0, yields 2.
            35, 40 -> 1
            else -> 2
        }

    @Parcelize
    data class Weight(
        var configId: String = "",
        var contentTagId: String = "",
        var feature: String = "",
        var userTagId: String = "",
        var weight: Int = 0,
    ) : Parcelable

    @Parcelize
    data class VideoInfo(
        var definition: String = "",
        var url: String = "",
        var rtsUrl: String = "",
    ) : Parcelable
}
