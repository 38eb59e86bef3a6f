/*
 * Waits 3500 ms, sends the ready command to the device function, and logs that it finished.
 */
package com.evvevik.common.utils

import com.cc.control.BaseDeviceFunction
import com.v.log.util.log
import kotlinx.coroutines.delay

/**
 * 3500ms 后调用 ready
 */
internal suspend fun BluetoothManagerUtils.firstConnectReady(function: BaseDeviceFunction) {
    delay(3500)
    function.ready()
    "就绪指令执行完毕".log("BluetoothManagerUtils")
}
