/*
 * Turns a raw JSON response string into a VipFunctionBean list and publishes it. The envelope is
 * parsed first with its data kept as a string. On success that string is deserialized when it
 * looks like JSON, the caller's retry counter is pushed past its limit, the loading dialog is
 * closed and the list is posted. On failure it throws a VBAppException carrying the response code,
 * the message and the first caller frame outside the coroutine machinery.
 */
package com.evvevik.vip.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.vip.bean.VipFunctionBean
import com.v.base.net.VBAppException

fun parseVipFunction(
            result: String,
            model: BaseViewModel,
            retry: Int,
            dialog: Boolean,
            resultState: MutableLiveData<ArrayList<VipFunctionBean>>,
            updateRetryNum: (Int) -> Unit
        ) {
            val type = object : TypeReference<ApiResponse<String>>() {}.type
            // Keeping data as a String lets the payload be checked with isJson before it is parsed
            // as a list.
            val response: ApiResponse<String> = JSON.parseObject(result, type)
            val returnType = object : TypeReference<ArrayList<VipFunctionBean>>() {}.type
            if (response.isSuccess) {
                var value: Any? = null
                val data: ArrayList<VipFunctionBean>? = ApiResponse<ArrayList<VipFunctionBean>>().run {
                    status = response.responseCode
                    message = response.responseMsg
                    if (response.data != null) {
                        // If data is not JSON, this.data stays null, so null is posted below while
                        // value still holds the raw text.
                        if (model.isJson(response.data)) {
                            this.data = JSON.parseObject(response.data.toString(), returnType) as ArrayList<VipFunctionBean>
                        }
                        value = response.data.toString()
                    }
                    this.data
                }
                // the retry counter is set past the limit so the request loop ends
                updateRetryNum(retry + 1)
                if (dialog) {
                    model.loadingChange.dismissDialog.postValue(false)
                }

                // The list is posted even when it is null, so observers must accept a null list.
                resultState.postValue(data)
                if (data == null) {
                    val valueType = object : TypeReference<ArrayList<VipFunctionBean>>() {}.type
                    when (valueType) {
                        object : TypeReference<MutableLiveData<Int>>() {}.type, object : TypeReference<Int>() {}.type -> value?.toString()?.toInt() ?: 0
                        object : TypeReference<MutableLiveData<Long?>?>() {}.type, object : TypeReference<Long>() {}.type -> value?.toString()?.toLong() ?: 0L
                        object : TypeReference<MutableLiveData<String>>() {}.type, object : TypeReference<String>() {}.type -> value?.toString() ?: ""
                        object : TypeReference<MutableLiveData<Boolean?>?>() {}.type, object : TypeReference<Boolean>() {}.type -> value?.toString()?.toBoolean() ?: false
                        else -> {
                            if (model.isJson(value.toString())) JSON.parseObject<Any>(value.toString(), valueType) else null
                        }
                    } as ArrayList<VipFunctionBean>?
                }
            } else {
// 捕获当前堆栈跟踪
                val stackTrace = Throwable().stackTrace
// 遍历堆栈元素，过滤协程相关内容
                val firstStackElement = stackTrace.firstOrNull { element ->
                    !element.className.contains("kotlinx.coroutines") &&
                            !element.className.contains("requestDefault")
                }

// 提取类名和方法名
                val error = firstStackElement?.let { element ->
                    "${element.className}.${element.methodName}()"
                } ?: "Unknown"
                // The exception propagates out of the caller's coroutineScope into its catch
                // block, where the retry logic runs.
                throw VBAppException(response.responseCode, response.responseMsg, error)
            }
        }
