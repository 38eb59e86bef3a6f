/*
 * Fetches one page of the user's training records from "/user/train", retrying on failure, and
 * posts the parsed result to a LiveData. Each pass through the loop can show a loading dialog,
 * requests the page, and parses the raw text into an envelope whose data is a String. That data
 * string is then parsed into DeviceTypeBean. A successful response ends the loop by pushing the
 * counter past retry. A failed response throws VBAppException, and the catch passes the counter to
 * error, whose return value decides whether another pass runs.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.device.bean.DeviceTypeBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

/**
 * 请求训练记录列表，失败时按 retry 次数重试
 */
suspend fun BaseViewModel.requestDeviceTrainList(
    retry: Int,
    showDialog: Boolean,
    resultState: MutableLiveData<Any>,
    showErrorToast: Boolean,
    current:Int) {
    // Counts attempts. The loop condition is inclusive, so with retry = 2 it can run at most three
    // times (0, 1, 2).
    var retryNum = 0
    while (retryNum <= retry) {
        try {
            if (showDialog) loadingChange.showDialog.postValue("")

            // The page number is sent as current, with isRate and isNewVersion fixed to "1". The
            // raw response text is parsed below.
            val sql = Network.instance.get("/user/train", mapOf("current" to current,"isRate" to "1","isNewVersion" to "1"))
            coroutineScope {
                val actionTRan = object : TypeReference<ApiResponse<String>>() {}.type
                // The envelope keeps data as a String so it can be checked with isJson before the
                // second parse.
                val do11 =  JSON.parseObject(sql, actionTRan) as ApiResponse<String>

                // 解析实际数据类型
                val actualType = object : TypeReference<DeviceTypeBean>() {}.type
                if (do11.isSuccess) {
                    val result = ApiResponse<DeviceTypeBean>().apply {
                        status = do11.responseCode
                        message = do11.responseMsg
                        // If data is null or fails isJson, result.data stays null, and that null
                        // is still posted below.
                        data = do11.data?.let { data ->
                            if (isJson(data)) {
                                JSON.parseObject(data.toString(), actualType) as DeviceTypeBean
                            } else null
                        }
                    }
                    // 请求成功后结束重试循环
                    retryNum = retry + 1
                    if (showDialog) loadingChange.dismissDialog.postValue(false)
                    resultState.postValue(result.data)

                    // 没有解析出数据时，按目标类型转换原始数据
                    if (result.data == null) {
                        val type = object : TypeReference<DeviceTypeBean>() {}.type
                        val data1: DeviceTypeBean? = when (type) {
                            object : TypeReference<MutableLiveData<Int>>() {}.type, object : TypeReference<Int>() {}.type -> {
                                // 直接处理Int或MutableLiveData<Int>类型
                                do11.data?.toString()?.toInt()?:0
                            }
                            object : TypeReference<MutableLiveData<Long>>() {}.type, object : TypeReference<Long>() {}.type -> {
                                // 直接处理Long或MutableLiveData<Long>类型
                                do11.data?.toString()?.toLong()?:0L
                            }
                            object : TypeReference<MutableLiveData<String>>() {}.type, object : TypeReference<String>() {}.type -> {
                                // 直接处理String或MutableLiveData<String>类型
                                do11.data?.toString()?:""
                            }
                            object : TypeReference<MutableLiveData<Boolean>>() {}.type, object : TypeReference<Boolean>() {}.type -> {
                                // 直接处理Boolean或MutableLiveData<Boolean>类型
                                do11.data?.toString()?.toBoolean()?:false
                            }
                            else -> {
                                // 其他类型按 JSON 解析
                                runCatching { JSON.parseObject<Any>(do11.data.toString(), type) }.getOrNull()
                            }
                        } as? DeviceTypeBean
                    }
                } else {
                    // 获取并处理异常堆栈信息
                    val stackTrace = Throwable().stackTrace
                    // Reports the first stack frame outside kotlinx.coroutines and outside any
                    // class whose name contains requestDefault, as Class.method(). If no frame
                    // qualifies, it reports "Unknown".
                    val relevantStack = stackTrace.firstOrNull {
                        !it.className.contains("kotlinx.coroutines") &&
                                !it.className.contains("requestDefault")
                    }?.let {
                        "${it.className}.${it.methodName}()"
                    }?: "Unknown"
                    // Throwing here lands in the catch below, so a non-success response is handled
                    // by the same path as a network exception.
                    throw VBAppException(do11.responseCode, do11.responseMsg,relevantStack )
                }
            }
        } catch (e: Throwable) {
            // The next counter value comes from error. The loop continues only while that value is
            // at most retry.
            retryNum = error(retry, retryNum, showErrorToast, showDialog, e) {}
        }
    }
}
