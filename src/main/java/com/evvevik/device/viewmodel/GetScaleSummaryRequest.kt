/*
 * Fetches the summary text for the stored scale user id inside a retry loop, showing a loading
 * dialog on each attempt when dialog is true. Each raw response goes to ScaleSummaryBlock with the
 * shared counter, and any throwable goes to viewModel.error, whose return value becomes the new
 * counter. The loop runs while the counter is at most retry, so it ends only when one of those
 * calls pushes the counter past retry.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData

import com.evvevik.common.net.Network
import com.evvevik.common.utils.mmkvGetScaleId
import com.evvevik.common.viewmodel.BaseViewModel

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.coroutineScope

internal class GetScaleSummaryRequest(
    private val retry      : Int,
    private val dialog     : Boolean,
    private val viewModel  : BaseViewModel,
    private val resultState: MutableLiveData<String>,
    private val success      : (String) -> Unit,
    private val showErrorToast: Boolean,
) {
    suspend operator fun invoke() {
        // A boxed counter starting at 0, so the block and the error handler can read and change
        // the loop position.
        val retryNum = Ref.IntRef()
        while (retryNum.element <= retry) { //循环
            try {
                if (dialog) {
                    viewModel.loadingChange.showDialog.postValue("")
                }
                val params = mapOf(
                    "scaleUserId" to mmkvGetScaleId()
                )
                val requestBody: String = Network.getInstance()
                    .get("/equip/record-user-association/summarizeCopywriting", params)
                coroutineScope {
                    ScaleSummaryBlock(requestBody, viewModel, retryNum, this@GetScaleSummaryRequest.retry, dialog, viewModel, resultState, success).invoke()
                }

            } catch (e: Throwable) {
                retryNum.element = viewModel.error(this@GetScaleSummaryRequest.retry, retryNum.element, showErrorToast, dialog, e, ScaleSummaryErrorCallback(error = e))
            }
        }
    }
}
