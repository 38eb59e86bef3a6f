/*
 * Sends the clean-read POST in a retry loop and shares one counter with both the result handler
 * and the error handler; because only those calls change the counter, the loop ends only once one
 * of them moves it past retry.
 */
package com.evvevik.me.viewmodel

import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

/**
 * 清除个人中心红点
 */
suspend fun BaseViewModel.clearCenterDotRequest(
    retry:Int,
    dialog:Boolean,
    showErrorToast:Boolean,
){
    // The counter starts at 0 and the loop runs while it is at most retry, so with retry = 2 the
    // loop keeps going until the counter reaches 3.
    val retryNum = Ref.IntRef()
    //重试次数未用完前重复请求，请求成功后由结果处理将次数置满
    while(retryNum.element <= retry){
        // Any exception from the dialog post, the network call or the result handling lands in
        // onFailure, and error() returns the new counter value.
        runCatching {
            if(dialog){
                loadingChange.showDialog.postValue("")
            }
            val response = Network.instance.post<String>("/user/train-detail/v1/clean-read")
            coroutineScope {
                clearCenterDotResult(response,this@clearCenterDotRequest,retryNum,retry,dialog)
            }
        }.onFailure { e->
            retryNum.element = error(retry,retryNum.element,showErrorToast,dialog,e){}
        }
    }
}
