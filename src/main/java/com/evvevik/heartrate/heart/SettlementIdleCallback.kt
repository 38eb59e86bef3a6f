/*
 * Runs when the queue goes idle and starts settlement once. It shares the isProceeded flag with
 * SettlementTimeoutJob, so whichever path comes second sees the flag set and does nothing.
 */
package com.evvevik.heartrate.heart

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

/** 队列空闲时放行结算，并取消超时任务。 */
internal class SettlementIdleCallback(
    private val isProceeded: Ref.BooleanRef,
    private val fragment: HeartDeviceFragment,
    private val timeoutJob: Job
) : () -> Unit {
    override fun invoke() {
        if (!isProceeded.element && !fragment.isSettlementTriggered) {
            isProceeded.element = true
            // The timeout is cancelled because settlement is already starting here.
            timeoutJob.cancel()
            fragment.proceedSettlement()
        }
    }
}
