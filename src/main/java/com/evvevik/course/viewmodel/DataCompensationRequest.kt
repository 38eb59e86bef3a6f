/*
 * Sends a data-remedy POST to "/user/train/data-remedy" and repeats it until it succeeds or the
 * attempt counter passes retry. Each attempt can show a loading dialog, parses the reply into an
 * ApiResponse and, on success, posts the result to resultState and calls onSuccess. A non-success
 * response becomes a VBAppException, so it reaches the same catch block as network and parsing
 * errors. There, error sets the next counter value and is handed onError to call.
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

suspend fun BaseViewModel.dataCompensationRequest(
        retry: Int,
        dialog: Boolean,
        resultState: MutableLiveData<String>,
        showErrorToast: Boolean,
        map: Map<String, Any?>,
        onSuccess: () -> Unit,
        onError: () -> Unit,
) {
        // Counts attempts; success sets it past retry, and after a failure it takes the value
        // returned by error.
        var retryNum = 0
        while (true)
                // Attempts run only while the counter is at or below retry, so with retry = 0 the
                // loop stops as soon as error returns anything above 0.
                if (retryNum > retry)
                        break
                else {
                        try {
                                if (dialog)
                                        // Posted on every attempt, so each retry shows the dialog
                                        // again.
                                        loadingChange.showDialog.postValue("")
                                val body = Network.getInstance()
                                        .post<String>(
                                                "/user/train/data-remedy",
                                                map
                                        )
                                // Exceptions thrown in this scope reach the surrounding catch,
                                // including the VBAppException built for a failed response code.
                                coroutineScope {
                                        var apiResponse: ApiResponse<String> =
                                                JSON.parseObject(
                                                        body,
                                                        object : TypeReference<ApiResponse<String>>() {}.type
                                                ) as ApiResponse<String>
                                        if (apiResponse.isSuccess()) {
                                                val response = ApiResponse<String>()
                                                response.status = apiResponse.responseCode
                                                response.message = apiResponse.responseMsg
                                                var rawData: Any? = null
                                                if (apiResponse.data != null) {
                                                        // Only data that isJson accepts is parsed into
                                                        // response.data, and a null parse result throws; in
                                                        // every other case response.data stays null.
                                                        if (isJson(apiResponse.data.toString())) {
                                                                response.data = JSON.parseObject<String>(
                                                                        apiResponse.data.toString(),
                                                                        object : TypeReference<String>() {}.type)
                                                                        ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")
                                                        }
                                                        // Keeps the text form of the data for the fallback
                                                        // conversion below.
                                                        rawData = apiResponse.data.toString()
                                                }
                                                // Moves the counter past retry so the next loop
                                                // check breaks and no more attempts run.
                                                retryNum = retry + 1
                                                if (dialog)
                                                        loadingChange.dismissDialog.postValue(false)
                                                // Posts only the parsed value, so resultState gets
                                                // null when the data was absent or failed the isJson
                                                // check.
                                                resultState.postValue(response.data)
                                                // Without parsed data, convert the raw value to the expected result type
                                                val type = object : TypeReference<String>() {}.type
                                                // type is the String type, so the String branch is
                                                // chosen: rawData "42" gives "42", and a null
                                                // rawData gives "".
                                                val data: String = response.data ?: when (type) {
                                                        object : TypeReference<MutableLiveData<Int>>() {}.type,
                                                        object : TypeReference<Int>() {}.type ->
                                                                rawData?.toString()?.toInt() ?: 0
                                                        object : TypeReference<MutableLiveData<Long>>() {}.type,
                                                        object : TypeReference<Long>() {}.type ->
                                                                rawData?.toString()?.toLong() ?: 0L
                                                        object : TypeReference<MutableLiveData<String>>() {}.type,
                                                        object : TypeReference<String>() {}.type ->
                                                                rawData?.toString() ?: ""
                                                        object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                                                        object : TypeReference<Boolean>() {}.type ->
                                                                rawData?.toString()?.toBoolean() ?: false
                                                        else -> JSON.parseObject<Any>(rawData.toString(), type)
                                                } as String
                                                // An exception from onSuccess is also caught below
                                                // and goes through error like a failed request.
                                                onSuccess()
                                        } else {
                                                // Report the first caller frame outside the coroutine and request machinery
                                                val element = Throwable().stackTrace.firstOrNull {
                                                        // Frames from the coroutine library and from
                                                        // requestDefault are skipped, so the first remaining
                                                        // frame names the caller.
                                                        !it.className.contains("kotlinx.coroutines") &&
                                                                !it.className.contains("requestDefault")
                                                }
                                                // Gives text such as "ClassName.methodName()", or
                                                // "Unknown" when every frame was skipped.
                                                val location = element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                                                throw VBAppException(apiResponse.responseCode, apiResponse.responseMsg, location)
                                        }
                                }
                        } catch (e: Throwable) {
                                // error receives the limit, the current count, both flags and the
                                // exception, and its return value replaces the counter.
                                retryNum = error(retry, retryNum, showErrorToast, dialog, e) { onError() }
                                // Goes back to the limit check, which decides whether another
                                // attempt runs.
                                continue
                        }
                }
}
