/*
 * Turns a raw reply into a questionnaire list and publishes it. The reply is read as an envelope
 * whose data is a string. A failed status is thrown for the caller's retry loop. Otherwise, data
 * that is JSON is parsed into the list, the loading dialog is dismissed, and the list is posted to
 * the result state; it is null when the data is absent or not JSON.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.course.bean.RateQuestionnaireBean
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref

suspend fun <T> BaseViewModel.AddPlayerBlock(
    s: String,
    baseViewModel: BaseViewModel,
    retryNum: Ref.IntRef,
    retry: Int,
    showDialog: Boolean,
    viewModel: BaseViewModel,
    resultState: MutableLiveData<T>,
    block: (T) -> Unit
) {
    val responseType = object : TypeReference<ApiResponse<String>>() {}.getType()
    // Data stays a string here so it can be checked as JSON before it is parsed into the list
    // type.
    var response = JSON.parseObject(s, responseType) as ApiResponse<String>
    val dataType = object : TypeReference<List<RateQuestionnaireBean>>() {}.getType()

    if (!response.isSuccess) {
        // This is thrown inside the caller's runCatching, so it reaches the error handler instead
        // of the result state.
        throw VBAppException(
            response.responseCode,
            response.responseMsg,
            dataType.toString()
        )
    }

    var apiResponse = ApiResponse<List<RateQuestionnaireBean>>()
    apiResponse.status = response.responseCode
    apiResponse.message = response.responseMsg

    var d: String? = response.data?.let {
        if (baseViewModel.isJson(it)) {
            apiResponse.data = JSON.parseObject(
                response?.data.toString(),
                dataType
            ) as List<RateQuestionnaireBean>
        }
        it?.toString()
    }

    // Writing retry + 1 into the shared counter is what stops the caller's while loop, so a
    // successful reply never triggers another attempt.
    retryNum.element = retry+ 1
    if (showDialog) viewModel.loadingChange.dismissDialog.postValue(false)
    resultState.postValue(apiResponse.data as T?)

    // With no list, each branch compares dataType with a plain or MutableLiveData Int, Long,
    // String or Boolean type, and a missing string falls back to 0, 0L, an empty string or false.
    if (apiResponse.data == null) {
        val data = when (dataType) {
            object : TypeReference<MutableLiveData<Int>>() {}.getType() -> {
                d?.toInt() ?: 0
            }

            object : TypeReference<Int>() {}.getType() -> {
                d?.toInt() ?: 0
            }

            object : TypeReference<MutableLiveData<Long>>() {}.getType() -> {
                d?.toLong() ?: 0L
            }

            object : TypeReference<Long>() {}.getType() -> {
                d?.toLong() ?: 0L
            }

            object : TypeReference<MutableLiveData<String>>() {}.getType() -> {
                d ?: ""
            }

            object : TypeReference<String>() {}.getType() -> {
                d ?: ""
            }

            object : TypeReference<MutableLiveData<Boolean>>() {}.getType() -> {
                d?.toBoolean() ?: false
            }

            object : TypeReference<Boolean>() {}.getType() -> {
                d?.toBoolean() ?: false
            }

            else -> {
                if (d != null && baseViewModel.isJson(d)) JSON.parseObject<Any>(d, dataType) else null
            }
        } as List<RateQuestionnaireBean>?

    }
}
