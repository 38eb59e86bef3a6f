/*
 * Fetches the course plan with a retry loop, up to retry + 1 attempts in total. Each attempt can
 * show a loading dialog, performs a GET on the course play endpoint and hands the response text to
 * the parser. The parser ends the loop on success. On any thrown error, the base model's error
 * handler returns the new attempt count.
 */
package com.evvevik.player.viewmodel

import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.player.bean.PlayDetails
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref

/** Requests the course plan, retrying on failure until the retry count is used up. */
class CoursePlanRequest(
    private val retry: Int,
    private val dialog: Boolean,
    private val baseModel: BaseViewModel,
    private val showErrorToast: Boolean,
    private val map: Map<String, Any>,
    private val viewModel: VideoPlayViewModel,
    private val details: PlayDetails,
) {
    suspend operator fun invoke() {
        // The counter starts at 0 and is shared with the parser, which can set it from inside an
        // attempt.
        val retryNum = Ref.IntRef()
        while (retryNum.element <= retry) {
            try {
                if (dialog) {
                    baseModel.loadingChange.showDialog.postValue("")
                }
                val response: String? = Network.getInstance().get<String>("course/play", map)
                // A parser exception propagates out of this scope into the catch block below
                // rather than cancelling the launching coroutine.
                coroutineScope {
                    CoursePlanParser(response, baseModel, retryNum, retry, dialog, baseModel, viewModel, details)()
                }
            } catch (e: Throwable) {
                // Both network and parse failures land here. The error handler's return value
                // becomes the counter, so it decides how many attempts remain.
                retryNum.element = baseModel.error(retry, retryNum.element, showErrorToast, dialog, e, CoursePlanErrorAction(e))
            }
        }
    }
}
