/*
 * Numeric helpers for playback speed and time, plus a challenge tip chosen by the current home
 * device.
 */
package com.evvevik.player.utils

import com.cc.control.bean.DeviceListBean
import com.evvevik.common.CommonApp
import com.v.base.utils.vbFormatDecimal
import kotlin.math.exp

object ToolUtils {

    fun calculateSpeed(spm: Float, b: Double): Double {
        // Logistic curve: spm 0 gives 2.5/5 = 0.5, and the value rises toward 2.5 as spm × b
        // grows.
        return (2.5 / (1 + 4 * exp(-b * spm))).vbFormatDecimal(1)
    }

    /**
     * 正常时间除以当前速度得到即时时间
     */
    fun calculateTime(time: Long, currentSpeed: Float): Long {
        // Example: 60000 at speed 1.5 gives 40000; zero speed returns the time unchanged.
        if (currentSpeed == 0f) {
            return time
        } else {
            return (time / currentSpeed).vbFormatDecimal(0).toLong()
        }
    }

    fun convertToMinutesAndSeconds(seconds: Int): String {
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60

        // 使用String.format确保两位数格式
        val formattedMinutes = String.format("%02d", minutes)
        val formattedSeconds = String.format("%02d", remainingSeconds)

        // 125 seconds gives 02'05, with an apostrophe as the separator.
        return "$formattedMinutes'$formattedSeconds"
    }

    fun getChallengeTip(): String{
        val currentDeviceBean = CommonApp.mCommonViewModel.currentHomeDevice
        return if ( currentDeviceBean?.productId?.isRow() == true) {
            "按照当前浆频你将保持第一名，继续加油~"
        } else {
            "按照当前踏频你将保持第一名，继续加油~"
        }
    }

}
