/*
 * Fetches the training fatigue configuration on requestViewModel's coroutine scope, retries failed
 * attempts, and passes the parsed list to onSuccess. Each attempt can show the loading dialog. It
 * reads the repository's JSON and parses the ApiResponse envelope, keeping the data as a string.
 * It then parses that string into a list of HeartTrainingFatigueConfigBean. A non-success response
 * is thrown as a VBAppException, so it takes the same path as any other thrown error.
 * requestViewModel.error receives every failure and returns the attempt count that decides whether
 * the loop runs again.
 */
package com.evvevik.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.heartrate.bean.HeartTrainingFatigueConfigBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * retry is the number of extra attempts: the loop runs while the count is at most retry, so a
 * retry of 2 allows up to 3 attempts.
 */
fun HeartTrainViewModel.requestTrainingFatigueConfig(
    retry: Int,
    showLoadDialog: Boolean,
    requestViewModel: BaseViewModel,
    onSuccess: (List<HeartTrainingFatigueConfigBean>) -> Unit,
    showErrorToast: Boolean,
    onFailure: () -> Unit,
) {
    requestViewModel.viewModelScope.launch {
        var retryNum = 0
        while (retryNum <= retry) {
            runCatching {
                if (showLoadDialog) {
                    // This is posted on every attempt, so each retry shows the dialog again.
                    requestViewModel.loadingChange.showDialog.postValue("")
                }
                val json = repository().getTrainingFatigueConfig()
                coroutineScope {
                    val response = JSON.parseObject<Any>(
                        json,
                        object : TypeReference<ApiResponse<String>>() {}.type
                    ) as ApiResponse<String>
                    val type = object : TypeReference<List<HeartTrainingFatigueConfigBean>>() {}.type
                    // A non-success response takes the else branch, which throws so that the
                    // runCatching handler below deals with it.
                    if (response.isSuccess()) {
                        val result = ApiResponse<List<HeartTrainingFatigueConfigBean>>()
                        result.status = response.getResponseCode()
                        result.message = response.getResponseMsg()
                        var rawData: Any? = null
                        val responseData = response.data
                        if (responseData != null) {
                            // Data that is not JSON leaves result.data null, which sends the value
                            // to the raw-string fallback below.
                            if (requestViewModel.isJson(responseData)) {
                                result.data = JSON.parseObject<Any>(
                                    responseData.toString(),
                                    type
                                ) as List<HeartTrainingFatigueConfigBean>
                            }
                            rawData = responseData.toString()
                        }
                        // Success ends the retry loop
                        retryNum = retry + 1
                        if (showLoadDialog) {
                            requestViewModel.loadingChange.dismissDialog.postValue(false)
                        }
                        val data = result.data ?: run {
                            // No JSON payload: convert the raw value according to the expected type
                            val dataType = object : TypeReference<List<HeartTrainingFatigueConfigBean>>() {}.type
                            // Chooses a conversion by comparing the expected type with each listed
                            // type token; any other type is parsed from the raw string as JSON.
                            val fallback: Any = when (dataType) {
                                object : TypeReference<MutableLiveData<Int>>() {}.type,
                                object : TypeReference<Int>() {}.type ->
                                    rawData?.toString()?.toInt() ?: 0
                                TrainingFatigueConfigLiveLongType().type,
                                TrainingFatigueConfigLongType().type ->
                                    rawData?.toString()?.toLong() ?: 0L
                                TrainingFatigueConfigLiveStringType().type,
                                TrainingFatigueConfigStringType().type ->
                                    rawData?.toString() ?: ""
                                object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                                object : TypeReference<Boolean>() {}.type ->
                                    rawData?.toString()?.toBoolean() ?: false
                                else -> JSON.parseObject(rawData.toString(), dataType)
                            }
                            fallback as List<HeartTrainingFatigueConfigBean>
                        }
                        onSuccess(data)
                    } else {
                        // Locate the first caller frame outside the coroutine machinery
                        val element = Throwable().stackTrace.firstOrNull {
                            !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                        }
                        throw VBAppException(
                            response.getResponseCode(),
                            response.getResponseMsg(),
                            element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                        )
                    }
                }
            }.onFailure {
                // The count that error returns decides whether the while loop makes another
                // attempt.
                retryNum = requestViewModel.error(retry, retryNum, showErrorToast, showLoadDialog, it) {
                    onFailure()
                }
            }
        }
    }
}
