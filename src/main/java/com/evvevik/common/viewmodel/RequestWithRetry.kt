package com.evvevik.common.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

@PublishedApi
internal suspend fun <T> BaseViewModel.requestWithRetry(
    scope: CoroutineScope,
    retry: Int,
    dialog: Boolean,
    block: suspend CoroutineScope.() -> String,
    success: (T?) -> Unit,
    showErrorToast: Boolean,
    error: (Throwable) -> Unit,
) {
    var attempt = 0
    // With retry = 2, attempts 0, 1 and 2 pass this check.
    while (attempt <= retry) {
        try {
            if (dialog) loadingChange.showDialog.postValue("")

            val resp = scope.block()
            // coroutineScope waits for any coroutines executeResponse launches, so their failures
            // reach the catch below.
            coroutineScope {
                executeResponse(
                    resp,
                    this@requestWithRetry,
                    error = null,
                    attempt = attempt,
                    isRetry = retry,
                    isShowLoadingDialog = dialog,
                    viewModel = this@requestWithRetry,
                    success
                )
            }
        } catch (e: Throwable) {
            // error() returns the updated attempt count
            attempt = this.error(retry, attempt, showErrorToast, dialog, e) { error(e) }
        }
    }
}
