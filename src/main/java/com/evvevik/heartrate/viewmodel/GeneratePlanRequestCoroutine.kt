/*
 * Runs a profile update and then heart plan creation as a coroutine body that can retry. Each
 * attempt sends the non-null entries of profileBody to the repository and parses the JSON reply as
 * an ApiResponse. On success it passes requestBody to submitPlanCreation. A failed reply is thrown
 * as a VBAppException, so it takes the same catch path as any other error. There viewModel.error
 * sets the next count and gets a callback that submits retryRequestBody.
 */
package com.evvevik.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.heartrate.bean.HeartPlanCreateRequest
import com.v.base.net.VBAppException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Implements the suspend function type, so an instance can be passed wherever a suspend block
 * taking a CoroutineScope is expected; showErrorToast is only forwarded to viewModel.error.
 */
internal class GeneratePlanRequestCoroutine(
    private val retry: Int,
    private val dialog: Boolean,
    private val viewModel: BaseViewModel,
    private val showErrorToast: Boolean,
    private val heartPlanViewModel: HeartPlanViewModel,
    private val profileBody: LinkedHashMap<String, Any?>,
    private val requestBody: HeartPlanCreateRequest,
    private val retryRequestBody: HeartPlanCreateRequest,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // An attempt starts while this is at most retry, so with retry = 2 the values 0, 1 and 2
        // each start one; only the success branch and viewModel.error change it.
        var retryNum = 0

        while (retryNum <= retry) {
            try {
                // postValue lets this run from a background coroutine.
                if (dialog) viewModel.loadingChange.showDialog.postValue("")
                // Null values are removed first, so the unchecked cast matches what the map holds.
                val json = heartPlanViewModel.repository().updateUserBasicAndHealth(profileBody.filterValues { it != null } as Map<String, Any>)
                coroutineScope {
                    val apiResponse = JSON.parseObject<Any>(
                        json, object : TypeReference<ApiResponse<String>>() {}.type
                    ) as ApiResponse<String>
                    val result = object : TypeReference<Boolean>() {}.type
                    if (apiResponse.isSuccess) {
                        val status = ApiResponse<Boolean>()
                        status.status = apiResponse.responseCode
                        status.message = apiResponse.responseMsg
                        // The string is parsed into status.data only when viewModel.isJson accepts
                        // it; the raw text is kept in data either way.
                        val data: String? = apiResponse.data?.let {
                            if (viewModel.isJson(it)) {
                                status.data = JSON.parseObject<Any>(it.toString(), result) as Boolean
                            }
                            it.toString()
                        }
                        // A successful response ends the retry loop.
                        retryNum = retry + 1
                        if (dialog) viewModel.loadingChange.dismissDialog.postValue(false)
                        val value = status.data ?: let {
                            when (result) {
                                object : TypeReference<MutableLiveData<Int>>() {}.type,
                                object : TypeReference<Int>() {}.type -> {
                                    if (data != null) Integer.parseInt(data) else 0
                                }

                                object : TypeReference<MutableLiveData<Long>>() {}.type,
                                object : TypeReference<Long>() {}.type -> {
                                    if (data != null) data.toLong() else 0L
                                }

                                object : TypeReference<MutableLiveData<String>>() {}.type,
                                object : TypeReference<String>() {}.type -> {
                                    if (data != null) data else ""
                                }

                                object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                                object : TypeReference<Boolean>() {}.type -> {
                                    if (data != null) data.toBoolean() else false
                                }

                                else -> {
                                    JSON.parseObject<Any>(data.toString(), result)
                                }
                            } as Boolean
                        }

                        // This runs inside the try, so an exception here also reaches the catch,
                        // and viewModel.error then receives retryNum already set to retry + 1.
                        heartPlanViewModel.submitPlanCreation(requestBody)
                    } else {
                        // The last argument is the first stack frame whose class name contains
                        // neither kotlinx.coroutines nor requestDefault, formatted as
                        // Class.method(), or Unknown if no frame matches.
                        throw VBAppException(
                            apiResponse.responseCode,
                            apiResponse.responseMsg,
                            Throwable().stackTrace.firstOrNull {
                                !(it.className).contains("kotlinx.coroutines") && !(it.className).contains(
                                    "requestDefault"
                                )
                            }?.let {
                                "${it.className}.${it.methodName}()"
                            } ?: "Unknown"
                        )
                    }
                }
            } catch (e: Throwable) {
                // The returned count replaces retryNum, so this call alone decides whether another
                // attempt runs.
                retryNum = viewModel.error(retry, retryNum, showErrorToast, dialog, e) {
                    heartPlanViewModel.submitPlanCreation(retryRequestBody)
                }
            }
        }

    }
}
