/*
 * Fetches advert data from the getAdvert endpoint with the given params and posts the parsed data
 * to resultState, retrying until a success or until the count returned by model.error passes
 * retry.
 */
package com.evvevik.vip.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import java.lang.reflect.Type
import kotlinx.coroutines.coroutineScope

suspend fun adBannerRequest(retry: Int, dialog: Boolean, model: BaseViewModel, resultState: MutableLiveData<Any?>, showErrorToast: Boolean, params: Map<String, Any>){
    var retryNum = 0
    // With retry = 2, up to three attempts run if each failure raises the count by one; a success
    // sets the count to retry + 1 so the condition fails and the loop ends.
    while (retryNum <= retry) {
        try {
            if (dialog) model.loadingChange.showDialog.postValue("")
            val response = Network.getInstance().get("app/AppAdvertisingController/getAdvert", params) as String
            coroutineScope {
                // The anonymous TypeReference subclass keeps the generic ApiResponse<Any> type at
                // runtime so fastjson can deserialize into the wrapper.
                val type: Type = object : TypeReference<ApiResponse<Any>>() {}.type
                val result = JSON.parseObject<ApiResponse<Any>>(response, type)
                //请求成功
                if (result.isSuccess) {
                    // 超过重试次数，结束循环
                    retryNum = retry + 1
                    if (dialog) model.loadingChange.dismissDialog.postValue(false)
                    resultState.postValue(result.data)
                } else {
                    //这里是请求数据错误，校验失败
                    throw VBAppException(result.responseCode, result.responseMsg, "Unknown")
                }
            }
        } catch (e: Throwable) {
            // 由 error 计算下一次的重试计数
            retryNum = model.error(retry, retryNum, showErrorToast, dialog, e) { }
        }
    }
}
