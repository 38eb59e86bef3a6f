/*
 * Cancel action for the course result dialog. It hands the shared handled flag and onCancel to
 * DealNotSettlement.finishOnce.
 */
package com.evvevik.devicedatareport

import kotlin.jvm.internal.Ref

/**
 * 仅允许执行一次 [onCancel]。
 */
internal class CourseResultCancelAction(
    private val onCancel: () -> Unit,
    private val handled: Ref.BooleanRef,
) : () -> Unit {
    override fun invoke() {
        DealNotSettlement.finishOnce(handled, onCancel)
    }
}
