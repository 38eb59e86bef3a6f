package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

/**
 * Posts a single key/value pair and makes at most retry + 1 attempts. onSuccess receives a
 * Boolean.
 */
suspend fun uploadUserInfoRequest(
    retry: Int,
    showDialog: Boolean,
    viewModel: BaseViewModel,
    resultState: MutableLiveData<Any?>,
    onSuccess: (Boolean) -> Unit,
    showErrorToast: Boolean,
    key: String,
    value: String
) {
    var retryNum = 0
    while (retryNum <= retry) {
        try {
            if (showDialog) viewModel.loadingChange.showDialog.postValue("")
            val data =
                Network.getInstance().post("/user/user-info/v1/user-health", mapOf(key to value)) as String
            coroutineScope {
                val response = JSON.parseObject<ApiResponse<String>>(
                    data,
                    ApiResponseStringType().type
                )
                if (response.isSuccess) {
                    val result = ApiResponse<Boolean>()
                    result.status = response.responseCode
                    result.message = response.responseMsg
                    var dataJson: String? = null
                    if (response.data != null) {
                        // If the data is not JSON, result.data stays null and the fallback below
                        // converts the raw text instead.
                        if (viewModel.isJson(response.data as String)) {
                            result.data = JSON.parseObject(
                                response.data.toString(),
                                BooleanParseType().type
                            )
                        }
                        dataJson = response.data.toString()
                    }
                    // Moves the counter past retry so the loop ends after this success.
                    retryNum = retry + 1
                    if (showDialog) viewModel.loadingChange.dismissDialog.postValue(false)
                    resultState.postValue(result.data)
                    //只有当 result.data == null 时候，在底层封装好值
                    onSuccess(
                        result.data ?: run {
                            val liveDataType =
                                BooleanDataType().type
                            // liveDataType is always Boolean here, so only the BooleanBoxType
                            // branch can match.
                            if (liveDataType == IntLiveDataType().type || liveDataType == IntType().type) {
                                dataJson?.toInt() ?: 0
                            } else if (liveDataType == LongLiveDataType().type || liveDataType == LongType().type) {
                                dataJson?.toLong() ?: 0L
                            } else if (liveDataType == StringLiveDataType().type || liveDataType == StringType().type) {
                                dataJson ?: ""
                            } else if (liveDataType == BooleanLiveDataType().type || liveDataType == BooleanBoxType().type) {
                                // Only "true", in any case, gives true. Null data gives false.
                                dataJson?.toBoolean() ?: false
                            } else {
                                //其他类型按 JSON 解析
                                JSON.parseObject<Any>(dataJson.toString(), liveDataType)
                            }
                        } as Boolean
                    )
                } else {
                    // This is caught below, so an unsuccessful response counts as a failed
                    // attempt. The third argument is the first stack frame outside coroutine or
                    // requestDefault classes, or Unknown if there is none.
                    throw VBAppException(
                        response.responseCode,
                        response.responseMsg,
                        "${Throwable().stackTrace.firstOrNull { !(it.className.contains("kotlinx.coroutines") || it.className.contains("requestDefault")) }?.run { "$className.$methodName()" } ?: "Unknown"}"
                    )
                }
            }
        } catch (ex: Throwable) {
            // The loop continues with whatever count viewModel.error returns.
            retryNum = viewModel.error(retry, retryNum, showErrorToast, showDialog, ex) {}
        }
    }
}
