/*
 * Fetches the health data list from the server with retries and posts the parsed HealthBean to a
 * LiveData. healthBeanRequest loops over attempts. On each attempt it can post a loading-dialog
 * signal, then issues a GET with the version parameter and hands the raw response string to
 * parseHealthBean. The two share a Ref.IntRef retry counter. A successful parse pushes the counter
 * past the limit to stop the loop, while a failed response throws VBAppException, which the loop's
 * catch passes to error() to get the next counter value.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.me.bean.HealthBean
import com.v.base.net.VBAppException
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

suspend fun BaseViewModel.healthBeanRequest(
    retry: Int,
    dialog: Boolean,
    resultState: MutableLiveData<Any?>,
    showErrorToast: Boolean,
    version: String?
) {
    // The counter starts at 0, so with retry = 2 attempts run while it is 0, 1 or 2; a success
    // sets it to 3 and ends the loop.
    val retryNum = Ref.IntRef()
    while (retryNum.element <= retry) {
        try {
            if (dialog) {
                loadingChange.showDialog.postValue("")
            }

            val params = mapOf("version" to version)

            val result = Network.getInstance().get(
                "/app/scale/listHealthData",
                params
            ) as String

            coroutineScope {
                parseHealthBean(result, retryNum, retry, dialog, resultState)
            }
        } catch (e: Throwable) {
            // The next counter value comes from error(), given the current count, so whether
            // another attempt runs depends on what it returns; a VBAppException thrown by
            // parseHealthBean for a failed response also arrives here.
            retryNum.element = error(
                retry, retryNum.element, showErrorToast, dialog, e,
                { }
            )
        }
    }
}

private fun BaseViewModel.parseHealthBean(it: Any?, retryNum: Ref.IntRef, retry: Int, dialog: Boolean, resultState: MutableLiveData<Any?>) {
    // The response is first read with a String data field, so the payload stays raw and can be
    // parsed again as a bean below.
    val apiResponseType: Type = object : TypeReference<ApiResponse<String?>?>() {}.type

    val parseObject =
        JSON.parseObject<ApiResponse<String>>(it as String, apiResponseType) as ApiResponse<String>
    val beanType: Type = object : TypeReference<HealthBean?>() {}.type

    if (parseObject.isSuccess) {
        val result = ApiResponse<HealthBean>()

        result.status = parseObject.responseCode
        result.message = parseObject.responseMsg

        var dataStr: String? = null
        if (parseObject.data != null) {
            if (isJson(parseObject.data)) {

                result.data = JSON.parseObject<HealthBean>(
                    parseObject.data.toString(),
                    beanType
                ) as HealthBean
            }
            // The raw text is kept even when it was not JSON, for the fallback parse below.
            dataStr = parseObject.data.toString() // 保存原始值
        }
        // Marks the request done so the while loop in healthBeanRequest exits.
        retryNum.element = retry + 1
        if (dialog) {
            loadingChange.dismissDialog.postValue(false)
        }

        val dataType = object : TypeReference<HealthBean?>() {}.type

        var bean = result.data
        if (bean == null) {
            // dataType is the HealthBean type, so none of the primitive branches match and the
            // else branch reparses the raw text; runCatching turns a parse failure into null, so a
            // non-JSON payload ends as a null bean.
            val obj = when (dataType) {
                object : TypeReference<MutableLiveData<Int>>() {}.type, object : TypeReference<Int>() {}.type -> {
                    dataStr?.toInt() ?: 0
                }

                object : TypeReference<MutableLiveData<Long>>() {}.type, object : TypeReference<Long>() {}.type -> {
                    dataStr?.toLong() ?: 0L
                }

                object : TypeReference<MutableLiveData<String>>() {}.type, object : TypeReference<String>() {}.type -> {
                    dataStr ?: ""
                }

                object : TypeReference<MutableLiveData<Boolean>>() {}.type, object : TypeReference<Boolean>() {}.type -> {
                    dataStr?.toBoolean() ?: false
                }

                else -> runCatching { JSON.parseObject<Any?>(dataStr.toString(), dataType) }.getOrNull()
            }

            bean = obj as HealthBean?
        }

        resultState.postValue(bean)
    }
    else {
        // Locate the first caller outside the coroutine machinery and the request helper
        val caller = Throwable().stackTrace.firstOrNull { element ->
            !element.className.contains("kotlinx.coroutines") && !element.className.contains("requestDefault")
        }
        // Builds "Class.method()" from the first stack frame whose class is outside
        // kotlinx.coroutines and requestDefault, or "Unknown" when no frame matches.
        val location = caller?.let { element -> element.className + "." + element.methodName + "()" } ?: "Unknown"
        throw VBAppException(parseObject.responseCode, parseObject.responseMsg, location)
    }

}
