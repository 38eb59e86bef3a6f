package com.cc.control.protocol

import com.cc.control.BaseDeviceFunction
import com.cc.control.BluetoothManager
import com.cc.control.ota.BaseDeviceOta
import com.cc.control.ota.DeviceDfuOta
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 设备类型对应的功能对象, 同一类型复用同一个
 */
fun getDeviceFunction(type: String): BaseDeviceFunction = BluetoothManager.getDeviceFunction(type)

/**
 * OTA 升级方式对应的升级类(Nordic DFU)
 */
@Suppress("UNUSED_PARAMETER")
fun getDeviceOtaFunction(otaType: Int): BaseDeviceOta = DeviceDfuOta()

/**
 * 倒计时: 从 millisInFuture 起每 countDownInterval 毫秒回调一次剩余数, 直到 0, 之后 onFinish
 */
fun CoroutineScope.countDownCoroutines(
    millisInFuture: Long,
    countDownInterval: Long,
    onTick: (Long) -> Unit,
    onFinish: (() -> Unit)? = null,
): Job = launch(Dispatchers.Main) {
    for (i in millisInFuture downTo 0) {
        if (!isActive) return@launch
        onTick(i)
        if (i > 0) delay(countDownInterval)
    }
    onFinish?.invoke()
}

/**
 * 定时任务: delayMillis 后每 intervalMillis 毫秒回调一次(第几次, 从 1 开始), 共 requestCount 次;
 * includeFirst 时开始即回调第一次
 */
fun CoroutineScope.countDownCoroutines(
    delayMillis: Long = 0,
    intervalMillis: Long,
    includeFirst: Boolean,
    requestCount: Int,
    onTick: (Long) -> Unit,
    onFinish: (() -> Unit)? = null,
): Job = launch(Dispatchers.Main) {
    delay(delayMillis)
    for (i in 1..requestCount) {
        if (!isActive) return@launch
        if (i > 1 || !includeFirst) delay(intervalMillis)
        onTick(i.toLong())
    }
    onFinish?.invoke()
}

/**
 * 在 scope 中 delayTime 毫秒后开始, 每 interval 毫秒回调一次(第几次, 从 1 开始), 直到 Job 取消;
 * isRepeat 为 false 时只回调一次
 */
fun countDownCoroutines(
    scope: CoroutineScope,
    interval: Long = 1000,
    onTick: (Long) -> Unit,
    isRepeat: Boolean = true,
    delayTime: Long = interval,
): Job = scope.launch(Dispatchers.Main) {
    delay(delayTime)
    var count = 0L
    while (isActive) {
        onTick(++count)
        if (!isRepeat) break
        delay(interval)
    }
}
