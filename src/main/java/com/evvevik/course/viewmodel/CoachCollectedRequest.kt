/*
 * Posts coachId and operation to /user/follow, looping until the shared counter exceeds retry.
 * Each reply goes to CoachCollectedResponseBlock, which parses it, calls success and ends the
 * loop. Any throw, whether from the network or from a failed status, reaches onFailure. There
 * viewModel.error returns the next counter value and gets a CoachCollectedErrorCallback wrapping
 * the error handler.
 */
package com.evvevik.course.viewmodel

import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

class CoachCollectedRequest (
    private var retry: Int,
    private var dialog:Boolean,
    private var viewModel: BaseViewModel,
    private var success: (String) -> Unit,
    private var showErrorToast: Boolean,
    private var error:(Throwable)->Unit,
    private var coachId: String,
    private var operation:Int){

    suspend fun execute()  {
     // 响应处理成功后会把 retryNum 置为 retry + 1，从而结束循环
     val retryNum = Ref.IntRef()
     while(true) {
         if (retryNum.element > retry) {
             break
         }
         var json= ""
         runCatching {
             if (dialog) {
                 viewModel.loadingChange.showDialog.postValue("")
             }
             json =
                 (Network.instance.post("/user/follow", mapOf(
                     "coachId" to coachId,
                     "operation" to operation
                 )))
             // coroutineScope waits for the block, so any exception it throws, including the
             // failed-status one, lands in onFailure below.
             coroutineScope {
                 CoachCollectedResponseBlock(
                     json,
                     viewModel,
                     retryNum,
                     retry,
                     dialog,
                     success
                 ).run()
             }
         }.onFailure {
                 it.let {
                     // viewModel.error sets the next counter value; while that stays at or below
                     // retry, the request is sent again.
                     retryNum.element = viewModel.error(retry,
                         retryNum.element,
                         showErrorToast,
                         dialog,
                         it,CoachCollectedErrorCallback(error,it))
                 }
         }
     }
    }

}
