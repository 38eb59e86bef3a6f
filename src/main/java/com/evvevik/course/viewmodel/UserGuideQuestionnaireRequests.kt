/*
 * Fetches the user-guide questionnaire with retries, turns the API envelope into a value of the
 * caller's type and posts it to a LiveData. getDataRequest loops over attempts.
 * getRecommendStrengthRequest parses each response and then either ends the loop by writing past
 * the retry limit into the shared counter or throws. Thrown errors go to the view model's error
 * handler, whose return value becomes the next counter value, so both functions share one
 * Ref.IntRef.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref

internal suspend inline fun <reified T> BaseViewModel.getDataRequest(
    retry: Int,
    dialog: Boolean,
    resultState: MutableLiveData<T>,
    crossinline success: (String) -> Unit,
    showErrorToast: Boolean,
    crossinline error: (Throwable) -> Unit
) {
    // Held in a Ref so the parsing function can stop this loop from inside; with retry 2 the loop
    // keeps going while the counter is 0, 1 or 2.
    val retryNum = Ref.IntRef()
    while (retryNum.element <= retry) {
        try {
            if (dialog) {
                loadingChange.showDialog.postValue("")
            }
            val data = Network.instance.get("/user/user-guide/question")
            coroutineScope {
                getRecommendStrengthRequest(data, this@getDataRequest, retryNum, retry, dialog, resultState)
                // Receives the raw response text, and runs only if parsing and posting did not
                // throw.
                success(data)
            }
        } catch (e: Throwable) {
            // The handler's return value replaces the counter, so it decides whether a failed
            // attempt is tried again; the trailing lambda hands the throwable to the caller's
            // callback.
            retryNum.element = error(
                retry,
                retryNum.element,
                showErrorToast,
                dialog,
                e
            ) {
                error(e)
            }
        }
    }
}

internal suspend inline fun <reified T> getRecommendStrengthRequest(
    string: String,
    model: BaseViewModel,
    retryNum: Ref.IntRef,
    retry: Int,
    dialog: Boolean,
    resultState: MutableLiveData<T>
) {
    // The envelope is read with data kept as text, so the payload can be parsed into T separately.
    val responseType = object : TypeReference<ApiResponse<String>>() {}.type
    val apiResponse = JSON.parseObject<ApiResponse<String>>(string, responseType)
    // Built from the reified T, so it carries the caller's concrete type.
    val resultType = object : TypeReference<T>() {}.type
    if (apiResponse.isSuccess) {
        var response: Any? = null
        val result: ApiResponse<T> = ApiResponse()
        result.status = apiResponse.getResponseCode()
        result.message = apiResponse.getResponseMsg()
        if (apiResponse.data != null) {
            // Non-JSON data is never parsed into T, so the fallback below supplies the posted value.
            if (model.isJson(apiResponse.data)) {
                response = JSON.parseObject(apiResponse.data.toString(), resultType)
                result.setData(response as T)
            }
            // The raw text overwrites any parsed object, so the fallback below converts from text.
            response = apiResponse.data.toString()
        }
        // Ends the retry loop
        retryNum.element = retry + 1
        if (dialog) {
            model.loadingChange.dismissDialog.postValue(false)
        }
        if (result.getData() == null) {
            // Falls back to a value of the expected type built from the raw data
            val defaultData =
                when (object : TypeReference<T>() {}.type) {
                    object : TypeReference<MutableLiveData<Int>>() {}.type, object :
                        TypeReference<Int>() {}.type -> {
                        // For example, data "42" with T Int gives 42, and absent data gives 0.
                        response?.toString()?.toInt() ?: 0
                    }

                    object : TypeReference<MutableLiveData<Long>>() {}.type, object :
                        TypeReference<Long>() {}.type -> {
                        response?.toString()?.toLong() ?: 0L
                    }

                    object : TypeReference<MutableLiveData<String>>() {}.type, object :
                        TypeReference<String>() {}.type -> {
                        response?.toString() ?: ""
                    }

                    object : TypeReference<MutableLiveData<Boolean>>() {}.type, object :
                        TypeReference<Boolean>() {}.type -> {
                        response?.toString()?.toBoolean() ?: false
                    }

                    else -> {
                        // Any other type is parsed from the raw text as JSON into T.
                        JSON.parseObject<T>(response.toString(), resultType)
                    }
                } as T
            result.setData(defaultData)
        }
        // postValue lets this run off the main thread; the posted value can still be null.
        resultState.postValue(result.getData())
    } else {
        // Picks the first stack frame whose class name mentions neither coroutine internals nor
        // requestDefault, to report where the failed request came from.
        val currentElement = Throwable().stackTrace.find { !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault") }
        val position = currentElement?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
        // Caught by getDataRequest's catch block and passed to the error handler.
        throw VBAppException(apiResponse.getResponseCode(), apiResponse.getResponseMsg(),position)
    }

}
