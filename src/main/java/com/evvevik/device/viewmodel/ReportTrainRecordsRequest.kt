package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

/***
 * 请求数据
 */
suspend fun BaseViewModel.reportTrainRecordsRequest(retry: Int, dialog: Boolean, resultState: MutableLiveData<Any?>, showErrorToast: Boolean, map: MutableMap<String, Any?>) {
    // The count starts at 0. The loop keeps running while it is no greater than retry, so a value
    // of retry + 1 ends it.
    val retryNum = Ref.IntRef()
    while (retryNum.element <= retry) {
        try {
            if (dialog) {
                loadingChange.showDialog.postValue("")
            }
            val string = Network.getInstance().post("/user/training/detail-upload", map) as String
            // 成功后把重试次数置为上限之外以结束循环
            coroutineScope {
                val response = JSON.parseObject(string, ApiResponseStringType().type) as ApiResponse<String>
                if (!response.isSuccess) {
                    // Throwing on a non-success code sends it to the catch, where error() supplies
                    // the next attempt count.
                    throw VBAppException(response.responseCode, response.responseMsg, "Unknown")
                }
                retryNum.element = retry + 1
                if (dialog) {
                    loadingChange.dismissDialog.postValue(false)
                }
                resultState.postValue(response.data)
            }
        } catch (e: Throwable) {
            // The count error() returns decides if another post is made. The empty lambda adds no
            // extra handling.
            retryNum.element = error(retry, retryNum.element, showErrorToast, dialog, e) {
            }
        }
    }
}
