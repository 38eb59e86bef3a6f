/*
 * Fetches the body-fat scale user list for the scale id stored locally and posts it to the
 * caller's LiveData, retrying failed attempts. Each attempt requests the record, parses the
 * response envelope with its data kept as a string, then parses that string into a list of
 * ScaleUserBean. A failed envelope becomes a VBAppException. That exception, like any other, is
 * handed to error(), whose return value decides whether the loop tries again.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.cc.control.bean.ScaleUserBean
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.utils.mmkvGetScaleId
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

suspend fun BaseViewModel.requestScaleUserInfo(retry: Int,
                                  dialog:Boolean,
                                  resultState: MutableLiveData<List<ScaleUserBean>>,
                                  showErrorToast: Boolean){
    // The loop keeps running while retryNum is at most retry, so with retry = 2 it allows attempts
    // counted 0, 1 and 2.
    var retryNum = 0
    // Success sets retryNum past retry; each failure gets the next count from error()
    while (retryNum <= retry) {
        try {
            if (dialog)
                // On success the dialog is closed below; on failure the dialog flag goes to
                // error().
                loadingChange.showDialog.postValue("")
            val response = Network.getInstance().get("/equip/record-user-association/bodyFatScaleInfo", mapOf(Pair("scaleUserId", mmkvGetScaleId()), Pair("isShow",0))) //获取用户体脂计信息
            coroutineScope {
                val apiResponseType = object : TypeReference<ApiResponse<String>>(){}.type
                // The data field is read as a raw string first, so the list can be parsed
                // separately and only when it is JSON.
                val res: ApiResponse<String> = JSON.parseObject(response, apiResponseType)
                var data: String? = null
                val dataListType = object : TypeReference<List<ScaleUserBean>>(){}.type
                if (res.isSuccess()) {
                    val apiResult = ApiResponse<List<ScaleUserBean>>()
                    apiResult.status = res.responseCode
                    apiResult.message = res.responseMsg
                    if (res.data != null) {
                        // If the data is not JSON, apiResult.data stays null and null is posted.
                        if (isJson(res.data)) apiResult.data = JSON.parseObject<Any>(res.data.toString(), dataListType) as List<ScaleUserBean>
                        data = res.data.toString()
                    }
                    // This pushes retryNum past the loop bound, so no further attempt runs after
                    // success.
                    retryNum = retry + 1
                    if (dialog)
                        loadingChange.dismissDialog.postValue(false)
                    resultState.postValue(apiResult.data)
                    if (apiResult.data == null && (data == null || isJson(data))) {
                        when(dataListType) {
                            object : TypeReference<MutableLiveData<Int>>(){}.type, object : TypeReference<Int>(){}.type -> data?.toInt() ?: 0
                            object : TypeReference<MutableLiveData<Long>>(){}.type, object : TypeReference<Long>(){}.type -> data?.toLong() ?: 0L
                            object : TypeReference<MutableLiveData<String>>(){}.type, object : TypeReference<String>(){}.type -> data ?:""
                            object : TypeReference<MutableLiveData<Boolean>>(){}.type, object : TypeReference<Boolean>(){}.type -> data?.toBoolean() ?: false
                            else -> JSON.parseObject<Any>(data.toString(), dataListType)
                        } as List<ScaleUserBean>?
                    }
                } else {
                    // This labels the failure with the first stack frame whose class is neither
                    // coroutine machinery nor requestDefault, as "Class.method()", or "Unknown".
                    val needInterceptEx = Throwable().stackTrace
                        .firstOrNull { it.className.let { className ->
                            !className.contains("kotlinx.coroutines") && !className.contains("requestDefault")
                        }
                        }?.let { "${it.className}.${it.methodName}()" }
                        ?: "Unknown"
                    // The throw is caught by the surrounding try, so a non-success response counts
                    // as a failed attempt.
                    throw VBAppException(res.responseCode, res.responseMsg, needInterceptEx)
                }
            }
        } catch (e: Throwable) {
            retryNum = error(retry, retryNum, showErrorToast, dialog, e) { }
        }
    }
}
