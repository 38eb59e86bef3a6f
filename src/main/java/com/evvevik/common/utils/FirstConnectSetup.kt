/*
 * Runs the first-connect initialisation after a 1500 ms pause. It syncs the phone's current local
 * time and sends the user's height, weight and age. It then marks the course as started and calls
 * onDeviceControl(false), issuing these commands in this order within one coroutine.
 */
package com.evvevik.common.utils

import com.cc.control.BaseDeviceFunction
import com.evvevik.common.CommonApp
import com.v.log.util.log
import kotlinx.coroutines.delay
import java.util.Calendar
import kotlin.math.roundToInt

/**
 * 延迟 1500 ms 后开始执行一系列初始化指令
 */
internal suspend fun BluetoothManagerUtils.firstConnectSetup(function: BaseDeviceFunction) {
    delay(1500)
    "智能壶铃指令执行完毕".log("BluetoothManagerUtils")
    val calendar = Calendar.getInstance()
    val year = calendar.get(Calendar.YEAR)
    // Calendar.MONTH is zero-based, so January (0) is sent as 1.
    val month = calendar.get(Calendar.MONTH) + 1
    val day = calendar.get(Calendar.DAY_OF_MONTH)
    val hour = calendar.get(Calendar.HOUR_OF_DAY)
    val minute = calendar.get(Calendar.MINUTE)
    val second = calendar.get(Calendar.SECOND)
    // This is the week of the year (1 to 53), not the day of the week.
    val week = calendar.get(Calendar.WEEK_OF_YEAR)
    function.syncTime(year, month, day, hour, minute, second, week)
    // Height and weight are rounded to whole numbers, so 172.5 becomes 173 and 172.4 becomes 172.
    CommonApp.instance.userInfoBean.let { userInfoBean ->
        function.setUserInfo(
            userInfoBean.userHealthDataDTO.height.roundToInt(),
            userInfoBean.userHealthDataDTO.weight.roundToInt(),
            userInfoBean.userBasicDataDTO.age
        )
    }
    /**给设备发送开始运动*/
    function.setCourseStartOrEnd(1)
    function.onDeviceControl(false)
}
