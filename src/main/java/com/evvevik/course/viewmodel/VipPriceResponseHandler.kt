/*
 * Parses a raw JSON string as an ApiResponse envelope whose data is still a string. On success it
 * re-parses that inner string as a CheapestBean, posts it to resultState, sets count to retry + 1,
 * hides the loading dialog when showDialog is set, and then calls success. On failure it throws
 * VBAppException with the response code, the message and a caller location taken from the stack.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.bean.CheapestBean
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref

/**
 * 处理 VIP 价格接口响应
 * 
 * 注意：接口返回失败时抛出 VBAppException
 */
internal fun handleVipPriceResponse(
    data: String,
    viewModel: BaseViewModel,
    count: Ref.IntRef,
    retry: Int,
    showDialog: Boolean,
    coroutineScope: BaseViewModel,
    resultState: MutableLiveData<CheapestBean?>,
    success: () -> Unit
) {
    // The envelope is parsed first with data kept as a String, so the inner payload can be checked
    // with isJson before it is parsed as CheapestBean.
    val response: ApiResponse<String> =
        JSON.parseObject(data, object : TypeReference<ApiResponse<String>>() {}.type)
    var type = object : TypeReference<CheapestBean>() {}.type

    if (response.isSuccess) {
        val apiResponse = ApiResponse<CheapestBean>()
        apiResponse.status = response.responseCode
        apiResponse.message = response.responseMsg
        var responseData: Any? = null
        if (response.data != null) {
            // If isJson rejects the payload, apiResponse.data stays null and observers of
            // resultState receive null.
            if (viewModel.isJson(response.data as String)) {
                apiResponse.data = JSON.parseObject<CheapestBean>(response.data.toString(), type) as CheapestBean
            }
            responseData = response.data.toString()
        }
        // count is shared by reference, so the caller sees the new value; for example, retry 2
        // leaves count.element at 3.
        count.element = retry + 1
        if (showDialog) {
            // postValue lets this run off the main thread, and the dialog observer receives false
            // later.
            coroutineScope.loadingChange.dismissDialog.postValue(false)
        }
        coroutineScope.run {
            // The posted value is null when data was null or was not JSON.
            resultState.postValue(apiResponse.data)
        }
        var responseTypeObject = apiResponse.data
        if (responseTypeObject == null) {
            type = object : TypeReference<CheapestBean>() {}.type
            responseTypeObject = when (type) {
                object : TypeReference<MutableLiveData<Int>>() {}.type, object : TypeReference<Int>() {}.type ->
                    responseData?.toString()?.toInt() ?: 0

                object : TypeReference<MutableLiveData<Long>>() {}.type, object : TypeReference<Long>() {}.type ->
                    responseData?.toString()?.toLong() ?: 0L

                object : TypeReference<MutableLiveData<String>>() {}.type, object : TypeReference<String>() {}.type ->
                    responseData?.toString() ?: ""

                object : TypeReference<MutableLiveData<Boolean>>() {}.type, object : TypeReference<Boolean>() {}.type ->
                    responseData?.toString()?.toBoolean() ?: false

                else -> if (responseData != null && viewModel.isJson(responseData.toString()))
                    JSON.parseObject<CheapestBean>(responseData.toString(), type) else null
            } as CheapestBean?
        }
        success()
        return
    } else {
        // Picks the first stack frame whose class name contains neither kotlinx.coroutines nor
        // requestDefault. If no frame matches, the location reads "Unknown".
        val element = Throwable().stackTrace
            .firstOrNull {
                !it.className.contains("kotlinx.coroutines") &&
                        !it.className.contains("requestDefault")
            }
        throw VBAppException(
            response.responseCode, response.responseMsg,
            element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
        )
    }
}
