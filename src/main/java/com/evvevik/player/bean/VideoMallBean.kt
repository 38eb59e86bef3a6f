/*
 * Parcelable record whose Parcel code is generated by @Parcelize, holding a course id, link and
 * start and end times; only isShow is mutable, and it defaults to 1.
 */
package com.evvevik.player.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VideoMallBean(
    val id: String = "",
    val courseId: String = "",
    val name: String = "",
    val image: String = "",
    val link: String = "",
    val startTime: Long = 0,
    val endTime: Long = 0,
    var isShow: Int = 1
) : Parcelable
