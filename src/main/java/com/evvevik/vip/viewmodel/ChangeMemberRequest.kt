/*
 * Fetches member information with retries. Each attempt optionally shows a loading dialog, sends a
 * GET through Network, and parses the reply as an ApiResponse whose data is kept as a string. That
 * string is then decoded into a MemberInfoBean and posted to resultState. A failed status becomes
 * a VBAppException, and every throwable goes to model.error, which returns the next count and so
 * decides whether another attempt runs.
 */
package com.evvevik.vip.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.vip.bean.MemberInfoBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

/**
 * 带重试功能的网络请求
 * retry 失败后重试次数
 * isShowDialog 是否显示dialog
 */
suspend fun changeMemberRequest(
    retry: Int,
    isShowDialog: Boolean,
    model: BaseViewModel,
    resultState: MutableLiveData<MemberInfoBean>,
    showErrorToast: Boolean,
    requestMap: Map<String, Any>
) {
    // count starts at 0 and the loop runs while count <= retry, so retry = 2 allows up to three
    // attempts unless model.error returns a larger count.
    var count = 0
    while (count <= retry) {
        try {
            if (isShowDialog) model.loadingChange.showDialog.postValue("")
            val check = Network.getInstance().get("app/AppAdvertisingController/getAdvert", requestMap)
            coroutineScope {
                // The body is parsed with data left as raw text, so the nested member object can
                // be checked and decoded on its own.
                val response = JSON.parseObject<Any?>(
                    check,
                    object : TypeReference<ApiResponse<String>>() {}.type
                ) as ApiResponse<String>
                val type = object : TypeReference<MemberInfoBean>() {}.type
                if (response.isSuccess) {
                    //把返回的结果response的值copy到ApiResponse的对应的参数中
                    val apiResponse = ApiResponse<MemberInfoBean>()
                    apiResponse.status = response.responseCode
                    apiResponse.message = response.responseMsg
                    var map: String? = null
                    if (response.data != null) {
                        // Only text that model.isJson accepts is decoded into MemberInfoBean; a
                        // null parse result throws, and the catch below treats that as a failed
                        // attempt.
                        if (model.isJson(response.data)) {
                            val parseObject =
                                JSON.parseObject(response.data.toString(), type) ?: throw NullPointerException()
                            apiResponse.data = parseObject
                        }
                        // map keeps the raw data text even when it was not JSON.
                        map = response.data.toString()
                    }
                    // Pushing count past retry ends the loop, and the return after coroutineScope
                    // also leaves the function.
                    count = retry + 1
                    if (isShowDialog) model.loadingChange.dismissDialog.postValue(false)
                    // resultState receives apiResponse.data, which stays null when data was absent
                    // or not JSON.
                    resultState.postValue(apiResponse.data)
                    if (apiResponse.data == null) {
                        // the converted value is only cast, not posted
                        val parseObject = runCatching {
                            if (type == object : TypeReference<MutableLiveData<Int>>() {}.type || type == object : TypeReference<Int>() {}.type) {
                                (if (map != null) map.toInt() else 0) as MemberInfoBean
                            } else if (type == object : TypeReference<MutableLiveData<Long>>() {}.type || type == object : TypeReference<Long>() {}.type) {
                                (if (map != null) map.toLong() else 0L) as MemberInfoBean
                            } else if (type == object : TypeReference<MutableLiveData<String>>() {}.type || type == object : TypeReference<String>() {}.type) {
                                (map ?: "") as MemberInfoBean
                            } else if (type == object : TypeReference<MutableLiveData<Boolean>>() {}.type || type == object : TypeReference<Boolean>() {}.type) {
                                (if (map != null) map.toBoolean() else false) as MemberInfoBean
                            } else {
                                JSON.parseObject("$map", type)
                            } ?: throw NullPointerException()
                        }.getOrNull()
                    }
                } else {
                    val throwable = Throwable()
                    // The first stack frame outside coroutine internals and requestDefault yields
                    // a Class.method() label for the exception; if no frame is left, the label is
                    // Unknown.
                    val stackTraceElement = throwable.stackTrace.filter {
                        !it.className.contains("kotlinx.coroutines")
                                && !it.className.contains("requestDefault")
                    }.firstOrNull()
                    val stackTrace = if (stackTraceElement != null) {
                        "${stackTraceElement.className}.${stackTraceElement.methodName}()"
                    } else {
                        "Unknown"
                    }
                    throw VBAppException(response.responseCode, response.responseMsg, stackTrace)
                }
            }
            return
        } catch (e: Throwable) {
            // model.error gets retry and the current count and returns the count for the next
            // pass; the empty lambda adds no extra handling.
            count = model.error(retry, count, showErrorToast, isShowDialog, e) {
            }
        }

    }
}
