/*
 * Posts url and id to /user/share and publishes the resulting ActivityShareBean through
 * resultState. Each attempt runs inside runCatching. The reply is parsed as an ApiResponse
 * envelope, and a success posts the payload and ends the loop. An unsuccessful envelope is turned
 * into a VBAppException, so it takes the same onFailure path as network or parse errors. The
 * shared retryNum counter controls the loop: success pushes it past retry, and error supplies the
 * next value after each failure.
 */
package com.evvevik.web.viewmodel

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.web.bean.ActivityShareBean
import com.v.base.net.VBAppException

import kotlinx.coroutines.coroutineScope

/**
 * 用户分享记录
 */
suspend fun BaseViewModel.getUserShareRequest(
    retry: Int,
    dialog: Boolean,
    resultState: MutableLiveData<ActivityShareBean>,
    showErrorToast: Boolean,
    url: String,
    id: String
) {
    // With retry = 2 the loop condition admits counts 0, 1 and 2, so the number of attempts that
    // actually run depends on what error returns after each failure.
    var retryNum = 0
    // 成功时 retryNum 置为 retry + 1 结束循环，失败时由 error 返回新的次数
    while (retryNum <= retry) {
        // Network failures, JSON parse errors and the thrown VBAppException all land in onFailure
        // below.
        runCatching {
            if (dialog) {//如果需要弹窗 通知Activity/fragment 显示弹窗
                loadingChange.showDialog.postValue("")
            }
            val response = Network.instance.post(
                "/user/share", mapOf(
                    "url" to url,
                    "id" to id
                )
            )
            coroutineScope {
                val bodyString = response
                // The envelope's data is read as a String first, so the payload can be checked
                // before it is decoded into the bean.
                val apiResponse: ApiResponse<String> = JSON.parseObject(
                    bodyString,
                    object : com.alibaba.fastjson.TypeReference<ApiResponse<String>>() {}.type
                )
                val type = object : com.alibaba.fastjson.TypeReference<ActivityShareBean>() {}.type
                if (apiResponse.isSuccess()) {
                    val apiResponseRet: ApiResponse<ActivityShareBean> = ApiResponse()
                    apiResponseRet.status = apiResponse.getResponseCode()
                    apiResponseRet.message = apiResponse.getResponseMsg()
                    var dataStr: String? = null
                    if (apiResponse.data != null) {
                        // Only data that isJson accepts is decoded into ActivityShareBean;
                        // otherwise apiResponseRet.data is left unassigned.
                        if (isJson(apiResponse.data)) {
                            apiResponseRet.data =
                                JSON.parseObject<ActivityShareBean?>(apiResponse.data.toString(), type) as ActivityShareBean
                        }
                        dataStr = apiResponse.data.toString()
                    }
                    //请求成功
                    retryNum = retry + 1
                    // The dialog is dismissed only when the dialog flag is set, which is the same
                    // flag that showed it.
                    when (dialog) {
                        true -> {
                            loadingChange.dismissDialog.postValue(false)
                        }
                        else -> {}
                    }

                    // Posts the decoded bean, or whatever the new ApiResponse holds for data when
                    // the payload was absent or not JSON.
                    resultState.postValue(apiResponseRet.data)
                    val next = apiResponseRet.data ?: runCatching {
                        when (type) {
                            object : com.alibaba.fastjson.TypeReference<MutableLiveData<Int>>() {}.type,
                            object : com.alibaba.fastjson.TypeReference<Int>() {}.type ->
                                dataStr?.toInt() ?: 0
                            object : com.alibaba.fastjson.TypeReference<MutableLiveData<Long>>() {}.type,
                            object : com.alibaba.fastjson.TypeReference<Long>() {}.type ->
                                dataStr?.toLong() ?: 0L
                            object : com.alibaba.fastjson.TypeReference<MutableLiveData<String>>() {}.type,
                            object : com.alibaba.fastjson.TypeReference<String>() {}.type ->
                                dataStr?.toString() ?: ""
                            object : com.alibaba.fastjson.TypeReference<MutableLiveData<Boolean>>() {}.type,
                            object : com.alibaba.fastjson.TypeReference<Boolean>() {}.type ->
                                dataStr?.toBoolean() ?: false
                            else ->
                                JSON.parseObject<Any>(dataStr.toString(), type)
                        } as? ActivityShareBean
                    }.getOrNull()
                    // This returns only from the coroutineScope block; the while loop then stops
                    // because retryNum now exceeds retry.
                    return@coroutineScope
                } else {
                    //获取发生异常的类名和方法名
                    val frame = Throwable().stackTrace
                        .firstOrNull {
                            // Frames from coroutine machinery and from classes containing
                            // requestDefault are skipped, so the tag takes the form Class.method()
                            // of the first remaining frame.
                            !it.className.contains("kotlinx.coroutines") &&
                                    !it.className.contains("requestDefault")
                        }
                    val tag = frame?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                    throw VBAppException(apiResponse.getResponseCode(), apiResponse.getResponseMsg(), tag)
                }
            }
        }.onFailure {
            // error receives the limit, the current count, both flags and the exception, and its
            // result becomes the next count.
            retryNum = error(retry, retryNum, showErrorToast, dialog, it) {
                //执行结果失败的提示
            }
        }
    }
}
