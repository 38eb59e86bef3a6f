/*
 * A zero-argument callback that does nothing, for callers needing a non-null function.
 */
package com.evvevik.heartrate.heart

/** 上报结果内层的空回调。 */
internal object ReportRecordsInnerNoOp : () -> Unit {
    override fun invoke() = Unit
}
