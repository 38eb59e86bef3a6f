package com.evvevik.common.viewmodel

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Parses [string] as an [ApiResponse] and passes its data, converted to [T], to [success].
 * When the response carries no usable data, a default of the requested type is used
 * (0, 0L, "", false) or the raw text is parsed as JSON.
 * A failed response throws a [VBAppException] flagged with the first calling frame
 * outside the coroutine machinery.
 */
inline fun <reified T> BaseViewModel.executeInlinedResponse(
    string: String,
    retryNum: Ref.IntRef,
    retry: Int,
    dialog: Boolean,
    noinline success: (T) -> Unit
): suspend CoroutineScope.() -> Unit = {
    val response = JSON.parseObject<Any>(string, ExecuteResponseApiType().type) as ApiResponse<String>
    val type = object : TypeReference<T>() {}.type
    if (response.isSuccess()) {
        // A typed response is rebuilt; only the data needs converting to T.
        val result = ApiResponse<T>()
        result.status = response.responseCode
        result.message = response.responseMsg
        var raw: Any? = null
        if (response.data != null) {
            // Data is parsed into T only when it looks like JSON; its text is kept either way for
            // the fallback below.
            if (isJson(response.data)) {
                result.data = JSON.parseObject<Any>(response.data.toString(), type) as T
            }
            raw = response.data.toString()
        }
        retryNum.element = retry + 1
        if (dialog) {
            // Dismissed before success runs, so the dialog closes even if the callback throws.
            loadingChange.dismissDialog.postValue(false)
        }
        // Unparsed data is converted by type: "42" gives 42 for Int, missing data gives 0;
        // non-numeric text throws.
        val data = result.data ?: when (type) {
            object : TypeReference<Int>() {}.type, object : TypeReference<Int?>() {}.type ->
                raw?.toString()?.toInt() ?: 0
            object : TypeReference<Long>() {}.type, object : TypeReference<Long?>() {}.type ->
                raw?.toString()?.toLong() ?: 0L
            object : TypeReference<String>() {}.type, object : TypeReference<String?>() {}.type ->
                raw?.toString() ?: ""
            object : TypeReference<Boolean>() {}.type, object : TypeReference<Boolean?>() {}.type ->
                raw?.toString()?.toBoolean() ?: false
            else -> JSON.parseObject<Any>(raw.toString(), type)
        } as T
        success(data)
    } else {
        // Skips coroutine and requestDefault frames so the flag names the calling method;
        // "Unknown" if none remain.
        val element = Throwable().stackTrace.firstOrNull {
            !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
        }
        val flag = element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
        throw VBAppException(response.responseCode, response.responseMsg, flag)
    }
}
