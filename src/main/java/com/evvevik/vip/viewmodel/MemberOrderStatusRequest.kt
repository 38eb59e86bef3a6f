/*
 * Requests the member order sign status over HTTP in a retry loop and posts the response's data
 * string to resultState on success. A failed attempt hands its exception to error, whose returned
 * count decides whether another attempt runs. The loading dialog, when requested, is shown before
 * each attempt.
 */
package com.evvevik.vip.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

suspend fun BaseViewModel.requestMemberOrderStatus(resultState: MutableLiveData<Any?>, retry: Int, dialog: Boolean, showErrorToast: Boolean) {
    // Counts attempts from 0, so retry = 2 allows attempts 0, 1 and 2 unless a count set in the
    // loop passes 2.
    val retryNum = Ref.IntRef()
    // A successful response sets retryNum past retry, which ends the loop
    while (retryNum.element <= retry) {
        runCatching {
            if (dialog) {
                this.loadingChange.showDialog.postValue("")
            }
            val string: String = Network.Companion.getInstance().get("/user/member-product/query/member-order/sign")
            coroutineScope {
                val response = JSON.parseObject(string, object : TypeReference<ApiResponse<String>>() {}.type) as ApiResponse<String>
                if (!response.isSuccess()) {
                    // Sends an unsuccessful but parsed response down the same onFailure path as
                    // network or parse errors.
                    throw VBAppException(response.responseCode, response.responseMsg, "Unknown")
                }
                retryNum.element = retry + 1
                if (dialog) {
                    loadingChange.dismissDialog.postValue(false)
                }
                resultState.postValue(response.data)
            }
        }.onFailure { e ->
            retryNum.element = error(retry, retryNum.element, showErrorToast, dialog, e) { }
        }
    }
}
