/*
 * Callable that ends a check step as failed: it goes through the helper's runItemFinishStep, which
 * reports onResult(false) only for a current token and only on the step's first finish.
 */
package com.evvevik.heartrate.utils

import kotlin.jvm.internal.Ref

internal class FailStep(
    private val onResult: (Boolean) -> Unit,
    private val helper: HeartTrainingStartCheckHelper,
    private val token: Long,
    private val item: HeartTrainingStartCheckHelper.StartCheck,
    private val finished: Ref.BooleanRef,
    private val startedAt: Long,
) : () -> Unit {
    override fun invoke() {
        helper.runItemFinishStep(token, item, finished, startedAt, false, ReportFailure(onResult))
    }
}
