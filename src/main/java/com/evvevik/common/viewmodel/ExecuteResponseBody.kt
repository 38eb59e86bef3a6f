/*
 * Parses a raw response string into an envelope and either passes a rebuilt response to the
 * callback or throws. The data is first kept as text. On success it is reparsed as T only when the
 * view model judges it JSON. On failure an exception carries the server code, message and caller
 * location.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.v.base.net.VBAppException
import kotlinx.coroutines.CoroutineScope
import java.lang.reflect.Type

suspend inline fun <reified T> CoroutineScope.executeResponseBody(string: String, viewModel: BaseViewModel, crossinline success: suspend CoroutineScope.(ApiResponse<Any>, String?) -> Unit) {
    val httpResponse: ApiResponse<String> = JSON.parseObject(string, ApiResponseStringTypeReference().type)
    // Reified T lets this anonymous subclass capture T's full generic type at runtime.
    val tType: Type = object : TypeReference<T>() {}.type
    if (httpResponse.isSuccess()) {
        // A new envelope is built because the parsed one holds data as a String, not T.
        val response = ApiResponse<Any>()
        response.status = httpResponse.responseCode
        response.message = httpResponse.responseMsg
        var dataString: String? = null
        if (httpResponse.data != null) {
            // Non-JSON data leaves response.data null, but the raw text still reaches the
            // callback.
            if (viewModel.isJson(httpResponse.data)) {
                val resultT: T = JSON.parseObject(httpResponse.data.toString(), tType)
                response.data = resultT
            }
            dataString = httpResponse.data.toString()
        }
        success(response, dataString)
    } else {
        // 获取真实报错位置
        val realStackLine = Throwable().stackTrace.find { stackTraceElement ->
            !stackTraceElement.className.contains("kotlinx.coroutines") && !stackTraceElement.className.contains("requestDefault")
        }
        val errorLine = realStackLine?.let {
            "${it.className}.${it.methodName}()"
        } ?: "Unknown"

        // 抛出异常
        throw VBAppException(httpResponse.responseCode, httpResponse.responseMsg, errorLine)
    }
}
