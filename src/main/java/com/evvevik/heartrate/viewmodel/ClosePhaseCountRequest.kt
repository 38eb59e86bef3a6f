/*
 * Sends a close-phase-count request for one plan and retries on failure, using a separate
 * BaseViewModel for the loading dialog and error handling. Each attempt calls the repository,
 * parses the raw reply with fastjson into ApiResponse<String>, and on success dismisses the dialog
 * and calls onFinished. A failed response becomes a VBAppException, so every failure goes through
 * baseViewModel.error, which gets the onError lambda and returns the next retry count.
 */
package com.evvevik.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

/**
 * retryNum starts at 0 and attempts continue while retryNum ≤ retry, so retry = 0 still makes one
 * attempt and a negative retry makes none.
 */
suspend fun HeartPlanViewModel.closePhaseCountWithRetry(
    retry: Int,
    dialog: Boolean,
    baseViewModel: BaseViewModel,
    showErrorToast: Boolean,
    planId: String,
    onFinished: (Boolean) -> Unit,
    onError: (Boolean) -> Unit,
) {
    var retryNum = 0
    // Repeats the request until it succeeds or error() runs out of retries
    while (retryNum <= retry) {
        try {
            // This runs on every attempt, so a retry shows the dialog again.
            if (dialog) {
                baseViewModel.loadingChange.showDialog.postValue("")
            }
            val map = linkedMapOf<String, String>().apply {
                put("planId", planId)
            }
            // Any exception thrown here goes to the catch below.
            val s = repository().closePhaseCountChangedState(map)
            coroutineScope {
                val response = JSON.parseObject(s, object : TypeReference<ApiResponse<String>>() {}.type) as ApiResponse<String>
                if (response.isSuccess()) {
                    val result = ApiResponse<String>().apply {
                        status = response.responseCode
                        message = response.responseMsg
                    }
                    val dataText = response.data
                    if (dataText != null) {
                        // Only JSON-shaped data is parsed again; otherwise result.data stays null.
                        if (baseViewModel.isJson(dataText)) {
                            result.data = JSON.parseObject(response.data.toString(), object : TypeReference<String>() {}.type) as String
                        }
                    }
                    // Moving the counter past retry ends the loop after this pass: with retry = 2
                    // it becomes 3, and 3 ≤ 2 fails.
                    retryNum = retry + 1
                    if (dialog) baseViewModel.loadingChange.dismissDialog.postValue(false)

                    // dataType is always the String type, so a null result.data falls back to
                    // dataText or an empty string.
                    run {
                        // Without parsed data, fall back to converting the raw text to the expected type
                        val data = (result.data ?: when (val dataType = object : TypeReference<String>() {}.type) {
                            object : TypeReference<MutableLiveData<Int>>() {}.type,
                            object : TypeReference<Int>() {}.type -> dataText?.toString()?.toInt() ?: 0
                            object : TypeReference<MutableLiveData<Long>>() {}.type,
                            object : TypeReference<Long>() {}.type -> dataText?.toString()?.toLong() ?: 0L
                            object : TypeReference<MutableLiveData<String>>() {}.type,
                            object : TypeReference<String>() {}.type -> dataText?.toString() ?: ""
                            object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                            object : TypeReference<Boolean>() {}.type -> dataText?.toString()?.toBoolean() ?: false
                            else -> JSON.parseObject(dataText.toString(), dataType)
                        }) as String
                    }
                    // This is still inside the try, so an exception from onFinished also goes to
                    // error().
                    onFinished(true)
                } else {
                    // Reports the first caller outside the coroutine and request internals
                    throw VBAppException(
                        response.responseCode, response.responseMsg,
                        "${Throwable().stackTrace.firstOrNull {
                            it.className.contains("kotlinx.coroutines").not() && it.className.contains("requestDefault").not()
                        }?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"}"
                    )
                }
            }
        } catch (e: Throwable) {
            // The returned value replaces the counter, so error() decides whether the loop runs
            // again.
            retryNum = baseViewModel.error(retry, retryNum, showErrorToast, dialog, e) {
                onError.invoke(false)
            }
        }
    }
}
