/*
 * Waits timeoutMs. If neither the shared flag nor the fragment shows settlement started by then,
 * it sets the flag, logs the forced release and proceeds with settlement.
 */
package com.evvevik.heartrate.heart

import com.evvevik.heartrate.algorithm.HeartCourseVoiceDebugLog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

/** 等待队列空闲超时后强制放行结算。 */
internal class SettlementTimeoutJob(
    private val timeoutMs: Long,
    private val isProceeded: Ref.BooleanRef,
    private val fragment: HeartDeviceFragment
) {
    suspend fun awaitTimeout() {
        // If the coroutine is cancelled during this delay, CancellationException is thrown and
        // nothing below runs.
        delay(timeoutMs)
        if (!isProceeded.element && !fragment.isSettlementTriggered) {
            isProceeded.element = true
            HeartCourseVoiceDebugLog.d("[测评语音结算] 等待队列空闲超时(${timeoutMs}ms)，强制放行结算")
            fragment.proceedSettlement()
        }
    }
}
