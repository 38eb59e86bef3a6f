package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

//泛型支持是：boolean、int、long、string类型的字段
suspend inline fun <reified T> BaseViewModel.uploadUserInfoRequest(
    resultState: MutableLiveData<T?>,
    params: Map<String, Any>,
    retry: Int,
    showDialog: Boolean,
    showErrorToast: Boolean,
    noinline successAction: (T) -> Unit
) {
    // Attempts run from 0 to retry inclusive, so retry = 2 allows three requests.
    var retryNum = 0
    while (retryNum <= retry) {
        runCatching {
            if (showDialog) {
                loadingChange.showDialog.postValue("")
            }
            // Network or parse exceptions thrown here are handled by onFailure below.
            val result = Network.getInstance().post("/user/user-info/v1/user-health", params)
            coroutineScope {
                val type1 = object : TypeReference<ApiResponse<String>>() {}.type
                // The data field is first read as a raw string and decoded into T separately.
                val response = JSON.parseObject<Any>(result, type1) as ApiResponse<String>
                val type2 = object : TypeReference<T>() {}.type
                if (response.isSuccess) {
                    val resp = ApiResponse<T>()
                    resp.status = response.responseCode
                    resp.message = response.responseMsg
                    var dataString: String? = null
                    if (response.data != null) {
                        // Only JSON data is parsed into T; scalar text such as "true" or "12"
                        // leaves resp.data null and is converted below.
                        if (isJson(response.data as String)) {
                            //解析json
                            resp.data = JSON.parseObject<Any>(response.data.toString(), type2) as T
                        }
                        dataString = response.data.toString()
                    }
                    // success ends the retry loop
                    retryNum = retry + 1
                    if (showDialog) {
                        loadingChange.dismissDialog.postValue(false)
                    }
                    // Posts resp.data, so scalar payloads post null while successAction still gets
                    // the converted value.
                    resultState.postValue(resp.data)
                    // Fallback by T: "12" with Int gives 12 and missing data gives 0; non-numeric
                    // text throws into onFailure.
                    val it = resp.data ?: when (type2) {
                        object : TypeReference<Boolean>() {}.type,
                        object : TypeReference<MutableLiveData<Boolean>>() {}.type -> dataString?.toBoolean() ?: false

                        object : TypeReference<Int>() {}.type, object : TypeReference<MutableLiveData<Int>>() {}.type ->
                            dataString?.toInt() ?: 0

                        object : TypeReference<Long>() {}.type, object : TypeReference<MutableLiveData<Long>>() {}.type ->
                            dataString?.toLong() ?: 0L

                        object : TypeReference<String>() {}.type, object : TypeReference<MutableLiveData<String>>() {}.type ->
                            dataString ?: ""

                        else -> JSON.parseObject<T>("$dataString", type2)
                    } as T
                    successAction(it)
                } else {
                    // report the first caller frame outside the coroutine and request machinery
                    val caller = Throwable().stackTrace.firstOrNull {
                        !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                    }
                    // Thrown so a non-success response takes the same error path as a network
                    // failure.
                    throw VBAppException(
                        response.responseCode,
                        response.responseMsg,
                        caller?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                    )
                }
            }
        }.onFailure {
            // The returned count decides whether the loop tries again.
            retryNum = error(retry, retryNum, showErrorToast, showDialog, it) {}
        }
    }
}
