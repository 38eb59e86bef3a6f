package com.evvevik.common.viewmodel

/**
 * Error callback handed to viewModel.error; invoking it has no effect.
 */
class PushHeartDataError(private val throwable: Throwable) : () -> Unit {
    override fun invoke() {
        // no extra handling on error
    }
}
