/*
 * Holds one activity's display settings, schedule times, scores and flags as a mutable record that
 * can travel between Android components in a Parcel; times and scores stay raw strings, with no
 * parsing or checks.
 */
package com.evvevik.web.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel code from the constructor properties. Because every parameter has
 * a default, Kotlin also emits a no-argument constructor.
 */
@Parcelize
data class ActivityInfoBean(
        var id: String = "",
        var title: String = "",
        var backgroundColor: String = "",
        var mainFigure: String = "",
        var isHeartRate: Int = 0,
        var isVip: Int = 0,
        var signUpStartTime: String = "",
        var signUpEndTime: String = "",
        var startTime: String = "",
        var endTime: String = "",
        var onlineStatus: Int = 0,
        var preheatFigure: String = "",
        var startPicture: String = "",
        var endPicture: String = "",
        var caloriesScore: String = "",
        var timeScore: String = "",
        var courseMaxScore: String = "",
        var bonusPoints: String = "",
        var showNumber: Int = 0,
        var updateBy: String = "",
        var updateTime: String = "",
        var isTra: Int = 0,
        var planUserId: String = "",
        var planId: String = "",
        var type: Int = 0,
        var cornerMark: String = "",//角标
        var rankBackgroundColor: String = "", //排行榜背景颜色
        var deepColor: String = "",           //深色
        var lightColor: String = ""           //浅色
) : Parcelable
