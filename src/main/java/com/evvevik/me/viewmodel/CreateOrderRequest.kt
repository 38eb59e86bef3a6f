/*
 * Posts an order request for a product and, once the server reports success, passes the returned
 * string with the pay type to VipViewModel.createPayInfo. The attempt count lives in a shared
 * Ref.IntRef: createOrderBody sets it past retry to end the loop, while any thrown error goes to
 * error(), whose returned value becomes the new count.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.JSON
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

// Retries until the body marks success (retryNum > retry) or error() uses up the attempts.
suspend fun BaseViewModel.createOrderRequest(retry: Int, dialog: Boolean, showErrorToast: Boolean, payType: Int, productId: String, viewModel: VipViewModel) {
    // Starts at 0 and the loop runs while it is at most retry, so retry = 2 allows counts 0, 1 and
    // 2.
    val retryNum = Ref.IntRef()
    while (retryNum.element <= retry) {
        try {
            if (dialog) loadingChange.showDialog.postValue("")
            val body =
                Network.getInstance().post("/user/member-product/$productId?source=${CommonApp.sourceVipFrom}")
            // A failure thrown by createOrderBody leaves this scope and reaches the catch below.
            coroutineScope {
                createOrderBody(body, retryNum, retry, dialog, viewModel, payType)
            }
        } catch (e: Throwable) {
            retryNum.element = error(retry, retryNum.element, showErrorToast, dialog, e, createOrderErrorCallback())
        }
    }
}

// Handles the order response; on success the payment info for the created order is requested.
private fun BaseViewModel.createOrderBody(string: String, retryNum: Ref.IntRef, retry: Int, dialog: Boolean, viewModel: VipViewModel, payType: Int) {
    val response = JSON.parseObject(string, CreatePayInfoApiResponseStringType().type) as ApiResponse<String>
    if (!response.isSuccess) {
        // Throws before the counter or dialog is touched, so a server failure goes through error()
        // like a network one.
        throw VBAppException(response.responseCode, response.responseMsg, CreatePayInfoStringType().type.toString())
    }
    // retry + 1 makes the while condition false, so nothing is sent again after a success.
    retryNum.element = retry + 1
    if (dialog) {
        loadingChange.dismissDialog.postValue(false)
    }
    // Null data is passed on as an empty string.
    viewModel.createPayInfo(response.data ?: "", payType)
}
