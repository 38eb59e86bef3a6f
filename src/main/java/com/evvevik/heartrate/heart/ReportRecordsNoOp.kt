/*
 * A callback with no arguments and no effect, usable wherever a function is required.
 */
package com.evvevik.heartrate.heart

/** 上报结果的空回调。 */
internal object ReportRecordsNoOp : () -> Unit {
    override fun invoke() = Unit
}
