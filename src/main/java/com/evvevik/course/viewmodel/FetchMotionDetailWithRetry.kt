/*
 * Requests a motion course's detail and retries on failure: each pass optionally shows a loading
 * dialog, fetches the JSON and passes it to fetchMotionDetailBody, while any throwable goes to
 * appViewModel.error.
 */
package com.evvevik.course.viewmodel

import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

internal suspend fun fetchMotionDetailWithRetry(
    motionId: String,
    retry: Int,
    dialog: Boolean,
    showErrorToast: Boolean,
    appViewModel: BaseViewModel,
    motionDetailViewModel: MotionDetailViewModel,
) {
    // Shared with the body, which ends the loop on success
    val retryNum = Ref.IntRef()
    // Starting at 0, this allows up to retry + 1 passes, e.g. three when retry is 2.
    while (retryNum.element <= retry) {
        try {
            if (dialog) appViewModel.loadingChange.showDialog.postValue("")
            val json = Network.instance.get("course/motion-course/$motionId")
            coroutineScope {
                fetchMotionDetailBody(
                    json,
                    appViewModel,
                    retryNum, retry, dialog, appViewModel, motionDetailViewModel
                )
            }
        } catch (e: Throwable) {
            // The returned value replaces the counter, so error decides whether another pass runs.
            retryNum.element = appViewModel.error(
                retry,
                retryNum.element,
                showErrorToast,
                dialog,
                e
            ) {}
        }
    }
}
