/*
 * Fetches course details from /course/detail and retries until a shared IntRef counter passes
 * retry. ResponseParser receives that counter and sets it to retry + 1 on success. On failure, the
 * value returned by BaseViewModel.error becomes the new count.
 */
package com.evvevik.player.viewmodel

import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.player.utils.TrainTypeEnum
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

internal class RequestLoop(
    val retry: Int,
    val dialog: Boolean,
    val baseViewModel: BaseViewModel,
    val showErrorToast: Boolean,
    val courseId: String,
    val videoViewModel: VideoPlayViewModel,

    val playerType: TrainTypeEnum,
) {


    suspend fun run() {
        val retryNum = Ref.IntRef()
        // The loop exits once the count exceeds retry: with retry 2 it stops at 3, which is
        // exactly what success sets.
        while (retryNum.element <= retry) {
            var err: Throwable? = null
            try {
                if (dialog) baseViewModel.loadingChange.showDialog.postValue("")
                val json = Network.getInstance()
                    .get("/course/detail", mapOf("courseId" to courseId, "terminal" to "1"))
                // A VBAppException or parse error thrown by the parser reaches the catch below.
                coroutineScope {
                    ResponseParser(json, baseViewModel, retryNum, retry, dialog, videoViewModel, playerType, courseId).run()
                }
            } catch (e: Throwable) {
                err = e
            }
            err?.run {
                retryNum.element = baseViewModel.error(
                    retry,
                    retryNum.element,
                    showErrorToast,
                    dialog,
                    this,
                    ErrorCallback(this)
                )
            }
        }
    }
}
