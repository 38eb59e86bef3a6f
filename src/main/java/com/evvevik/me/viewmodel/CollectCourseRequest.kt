/*
 * Fetches one page of the user's favorites list, with type 1 and ten items per page, and retries
 * on failure until a shared counter passes the retry limit. Each attempt can show a loading
 * dialog, calls the network, and hands the raw response text to CollectMotionParser. The parser
 * posts the result and ends the loop by pushing the counter past the limit. Failures go to the
 * view model's error handler, whose return value becomes the new count.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class CollectCourseRequest(
    private val retry: Int,
    private val dialog: Boolean,
    private val viewModel: BaseViewModel,
    private val resultState: MutableLiveData<Any?>,
    private val showErrorToast: Boolean,
    private val page: Int
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Starts at 0 and is shared with the parser; with retry = 2 the loop allows counts 0
        // through 2, and a success sets it to 3, which fails the check and breaks.
        val retryNum = Ref.IntRef()
        while (true) {
            if (!(retryNum.element.toLong() <= retry.toLong())) break
            try {
                if (dialog) viewModel.loadingChange.showDialog.postValue("")
                val string = Network.getInstance().get(
                    "user/user-favorite/collect/page",
                    mapOf(
                        "type" to 1,
                        "size" to 10,
                        "current" to page
                    )
                )
                // Runs the parser inside a child scope so any exception it throws, including the
                // one for an unsuccessful status, reaches the catch below.
                coroutineScope {
                    CollectMotionParser(
                        string,
                        viewModel,
                        retryNum,
                        retry,
                        dialog,
                        resultState
                    ).invoke()
                }
            } catch (e: Throwable) {
                // The loop goes on only while the count returned here stays at or below retry.
                retryNum.element = viewModel.error(
                    retry,
                    retryNum.element,
                    showErrorToast,
                    dialog,
                    e,
                    CollectMotionErrorAction(e)
                )
            }
        }
    }
}
