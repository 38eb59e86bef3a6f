/*
 * Waits 2500 ms, then hands the device function to BluetoothManagerUtils.aiTrainingIng; cancelling
 * the coroutine during the wait skips that call.
 */
package com.evvevik.common.utils

import com.cc.control.BaseDeviceFunction
import kotlinx.coroutines.delay

/**
 * 2500ms 后调用 aiTrainingIng
 */
suspend fun BluetoothManagerUtils.aiDisposeDelay(deviceFunction: BaseDeviceFunction) {
    delay(2500)
    BluetoothManagerUtils.aiTrainingIng(deviceFunction)
}
