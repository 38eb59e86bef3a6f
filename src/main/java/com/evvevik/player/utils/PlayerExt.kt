/*
 * Helpers for the player screen: per-equipment-id labels and readings taken from a DeviceTrainBO,
 * a playback rate derived from cadence or speed, time-string formatting, equipment-id group checks
 * and top-positioned toasts. The ids "1", "2", "5", "6" and "7" select the branch in most helpers,
 * and any other id falls to a default. The progress helpers convert between long lengths and an
 * Int-sized progress value.
 */
package com.evvevik.player.utils

import android.content.Context
import android.view.Gravity
import com.cc.control.bean.DeviceTrainBO
import com.cc.control.protocol.DeviceConstants
import com.evvevik.common.CommonApp
import com.evvevik.common.utils.toast
import com.evvevik.player.R
import com.v.base.utils.vbDp2px2Int
import java.util.Formatter
import java.util.Locale

/**
 * Lengths beyond Int range are scaled to a 0–1000 scale, e.g. 3,000,000,000 of 6,000,000,000 gives
 * 500; a non-positive total returns 1.
 */
fun formatProgress(length: Long, totalLength: Long): Long {
    return when {
        totalLength <= 0 -> 1
        totalLength > Int.MAX_VALUE.toLong() -> length * 1000 / totalLength
        else -> length
    }
}

/**
 * Reverses formatProgress: for a 6,000,000,000 length, progress 500 becomes 6,000,000 × 500 =
 * 3,000,000,000, with the division done first.
 */
fun formatDuration(length: Long, progress: Int): Long {
    return if (length > Int.MAX_VALUE.toLong()) {
        length / 1000 * progress
    } else progress.toLong()
}

fun getManipulateTitle(context: Context, equipmentId: String): String {
    return when (equipmentId) {
        "1" -> "踏频(rpm)"
        "2" -> "坡度"
        "5" -> "降频(spm)"
        "6" -> "踏频(rpm)"
        else -> ""
    }
}

/**
 * Id "2" reports speed times ten, and ids "1", "5" and "6" report spm.
 */
fun getDrawKResult(equipmentId: String?, bean: DeviceTrainBO): String {
    return when (equipmentId) {
        "1" -> bean.spm.toString()
        "2" -> (bean.speed * 10).toString()
        "5" -> bean.spm.toString()
        "6" -> bean.spm.toString()
        else -> {
            bean.speed.toString()
        }
    }
}

fun getAutoControlTitle(context: Context, equipmentId: String): String {
    return when (equipmentId) {
        "1" -> "Resistance"
        "2" -> "Speed"
        "5" -> "Resistance"
        "6" -> "Resistance"
        else -> ""
    }
}

fun getAutoControlResult(equipmentId: String?, bean: DeviceTrainBO): String {
    return when (equipmentId) {
        "1" -> bean.drag.toString()
        "2" -> bean.speed.toString()
        "5" -> bean.drag.toString()
        "6" -> bean.drag.toString()
        else -> {
            bean.speed.toString()
        }
    }
}

fun getPlayerSpeed(equipmentId: String?, bean: DeviceTrainBO, maxSpeed: Int): Float {
    // Each id uses its own curve constant in ToolUtils.calculateSpeed, and unknown ids use 0.5.
    val speed = when (equipmentId) {
        "1" -> ToolUtils.calculateSpeed(bean.spm.toFloat(), 0.017773038300897537)
        "2" -> ToolUtils.calculateSpeed(bean.speed, 0.19805902158843333)
        "5" -> ToolUtils.calculateSpeed(bean.spm.toFloat(), 0.04621072088724584)
        "6" -> ToolUtils.calculateSpeed(bean.spm.toFloat(), 0.022359859580081836)
        "7" -> ToolUtils.calculateSpeed(bean.spm.toFloat(), 0.027950136955671084)
        else -> 0.5f
    }.toFloat()
    //最小速度控制
    val minSpeed = if (speed < 0.5f) 0.5f else speed

    // The result is clamped to 0.5–2.0, so a computed 2.3 plays at 2.0.
    return if (minSpeed > 2.0f) 2.0f else minSpeed
}

/**
 * Takes milliseconds. Values at or below zero, or of a full day or more, return zeros, and hours
 * appear only when non-zero or when isHours is set, e.g. 3,723,000 gives 01:02:03.
 */
fun Long.formattedTime(isHours: Boolean = false): String {
    var formatterBuilder: StringBuilder? = null
    var formatter: Formatter? = null
    if (isHours) {
        if (this <= 0 || this >= 24 * 60 * 60 * 1000) {
            return "00:00:00"
        }
    } else {
        if (this <= 0 || this >= 24 * 60 * 60 * 1000) {
            return "00:00"
        }
    }
    val totalSeconds = this / 1000
    val seconds = (totalSeconds % 60).toInt()
    val minutes = (totalSeconds / 60 % 60).toInt()
    val hours = (totalSeconds / 3600).toInt()
    formatterBuilder = StringBuilder()
    formatter = Formatter(formatterBuilder, Locale.getDefault())
    return if (hours > 0 || isHours) {
        formatter.format("%02d:%02d:%02d", hours, minutes, seconds).toString()
    } else {
        formatter.format("%02d:%02d", minutes, seconds).toString()
    }
}

/**
 * Takes seconds and does not wrap minutes into hours, so 3725 gives 62:05.
 */
fun secondToMS(time: Long): String {
    var time = time
    if (time <= 0) {
        return "00:00"
    } else {
        var ms = time / 60
        time %= 60
        var sMs = ms.toString()
        var sS = time.toString()

        if (ms < 10) {
            sMs = "0$sMs"
        }
        if (time < 10)
            sS = "0$sS"
        val timeStr = sMs + ":" + sS
        return timeStr
    }
}

/**
 * 是否是4种设备
 */
fun String.isFourDevice(): Boolean {
    return this == "1" || this == "2" || this == "5" || this == "6"
}
/**
 * Differs from isFourDevice by including "7" and excluding "2".
 */
fun String.isThreeDevice(): Boolean {
    return this == "1" || this == "5" || this == "6" || this=="7"
}
fun String.isBicycleAndTechnogym(): Boolean{
    return this=="1"||this=="6"
}
fun String.isRow(): Boolean {
    return this == "5"
}

fun String.getDeviceName(): String {
    return DeviceConstants.getDeviceName(this)
}

fun String.playToast(isIdentity: Boolean = false) {
    val layoutId = if (isIdentity) {
        // Only vipType 10 and 30 pick a custom layout; any other value, or isIdentity false,
        // passes 0.
        when (CommonApp.instance.userInfoBean.memberInfoDataDTO?.vipType) {
            10 -> R.layout.p_view_vip_toast
            30 -> R.layout.p_view_jy_toast
            else -> {
                0
            }
        }
    } else {
        0
    }
    toast(
        gravity = Gravity.TOP,
        yOffset = 40.vbDp2px2Int(),
        layoutId = layoutId,
    )
}

fun String.playLongToast(isLong: Boolean = false) {
    toast(
        gravity = Gravity.TOP,
        yOffset = 40.vbDp2px2Int(),
        isLong = isLong,
    )
}
