/*
 * Callable that reports a failed result by calling onResult(false).
 */
package com.evvevik.heartrate.utils

internal class ReportFailure(
    private val onResult: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onResult(false)
    }
}
