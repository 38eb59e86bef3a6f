/*
 * Runs a countdown as a flow launched in the given scope and returns its Job; cancelling that Job
 * stops the countdown.
 */
package com.v.base.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * 倒计时：从 total 数到 0，每 timeMillis 回调一次 onTick；全部数完回调 onFinish，中途取消回调 onCancel。
 * isTimeStart 为 true 时先回调再等待
 */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
fun vbCountDownCoroutines(
    total: Long = Long.MAX_VALUE,
    timeMillis: Long = 1000L,
    onStart: (() -> Unit)? = null,
    onTick: ((Long) -> Unit)? = null,
    onFinish: (() -> Unit)? = null,
    onCancel: (() -> Unit)? = null,
    scope: CoroutineScope = GlobalScope,
    isTimeStart: Boolean = true
): Job {
    var num = -1L
    // Emits total down to 0 inclusive, which is total + 1 values. Emission and delays run on
    // Dispatchers.Default, while onStart, onEach and onCompletion run on the main thread.
    return flow {
        var number = total
        while (number > -1) {
            if (isTimeStart) {
                emit(number)
                delay(timeMillis)
            } else {
                delay(timeMillis)
                emit(number)
            }
            number -= 1
        }
    }.flowOn(Dispatchers.Default)
        .onStart { onStart?.invoke() }
        .onCompletion {
            // num starts at -1 and rises once per tick, so it equals total only after every value
            // was delivered. With total 3, ticks 3, 2, 1, 0 bring num to 3 and onFinish runs;
            // cancelling after two ticks leaves num at 1 and onCancel runs.
            if (num == total) onFinish?.invoke() else onCancel?.invoke()
        }
        .onEach {
            num++
            onTick?.invoke(it)
        }
        .flowOn(Dispatchers.Main)
        .launchIn(scope)
}
