/*
 * Waits five seconds, then runs aiReconnectDispose for the given device function.
 */
package com.evvevik.common.utils

import com.cc.control.BaseDeviceFunction
import kotlinx.coroutines.delay

/**
 * 5 秒后调用 aiReconnectDispose 完成重连流程
 */
internal suspend fun aiReconnectAfterDelay(deviceFunction: BaseDeviceFunction) {
    delay(5000)
    BluetoothManagerUtils.aiReconnectDispose(deviceFunction)
}
