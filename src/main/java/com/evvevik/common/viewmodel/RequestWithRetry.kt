/*
 * Calls a suspending request returning a String, repeating while the attempt counter is at most
 * retry; the response goes to executeInlinedResponse with a shared counter, and any throwable goes
 * to the error overload, which sets the next count.
 */
package com.evvevik.common.viewmodel

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

@PublishedApi
internal suspend inline fun <reified T> BaseViewModel.requestWithRetry(
    scope: CoroutineScope,
    retry: Int,
    dialog: Boolean,
    noinline block: suspend CoroutineScope.() -> String,
    noinline success: (T?) -> Unit,
    showErrorToast: Boolean,
    noinline error: (Throwable) -> Unit,
) {
    var attempt = 0
    // With retry 2, attempts 0, 1 and 2 can run, so block is called at most three times.
    while (attempt <= retry) {
        try {
            if (dialog) loadingChange.showDialog.postValue("")

            val resp = scope.block()
            coroutineScope {
                // A success moves the count past retry, which ends the loop.
                val count = Ref.IntRef().apply { element = attempt }
                executeInlinedResponse<T?>(resp, count, retry, dialog, success).invoke(this)
                // Copies back what executeInlinedResponse stored in the IntRef, so the loop sees
                // the new count.
                attempt = count.element
            }
        } catch (e: Throwable) {
            // error() returns the updated attempt count
            attempt = this.error(retry, attempt, showErrorToast, dialog, e) { error(e) }
        }
    }
}
