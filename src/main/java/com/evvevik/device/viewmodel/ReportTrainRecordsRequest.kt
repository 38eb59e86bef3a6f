/*
 * Uploads training detail records by posting the given map to the training detail-upload endpoint,
 * retrying in a loop until an attempt succeeds or the attempt count passes retry. Two overloads
 * share this flow: one is an extension on BaseViewModel, and the other runs in a CoroutineScope
 * and takes the view model explicitly. Each attempt can show the loading dialog and parses the
 * body as ApiResponse<String>. On success it dismisses the dialog and posts the data to
 * resultState. A failed response becomes a VBAppException, which is caught together with network
 * errors and handed to error(); its return value becomes the new attempt count.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope
import com.alibaba.fastjson.TypeReference
import kotlinx.coroutines.CoroutineScope

/***
 * 请求数据
 */
suspend fun BaseViewModel.reportTrainRecordsRequest(retry: Int, dialog: Boolean, resultState: MutableLiveData<Any?>, showErrorToast: Boolean, map: MutableMap<String, Any?>) {
    // IntRef starts at 0, so with retry = 2 the loop allows attempts 0, 1 and 2 unless error()
    // moves the count elsewhere.
    val retryNum = Ref.IntRef()
    while (retryNum.element <= retry) {
        try {
            if (dialog) {
                // Shown before every attempt, including retries, when dialog is true.
                loadingChange.showDialog.postValue("")
            }
            val string = Network.getInstance().post("/user/training/detail-upload", map)
            // 成功后把重试次数置为上限之外以结束循环
            coroutineScope {
                val response = JSON.parseObject(string, ApiResponseStringType().type) as ApiResponse<String>
                if (!response.isSuccess) {
                    // Thrown inside the try, so a non-success response goes through the same
                    // error() path as a network failure, with "Unknown" passed as the caller
                    // label.
                    throw VBAppException(response.responseCode, response.responseMsg, "Unknown")
                }
                retryNum.element = retry + 1
                if (dialog) {
                    loadingChange.dismissDialog.postValue(false)
                }
                resultState.postValue(response.data)
            }
        } catch (e: Throwable) {
            // error() decides the next count, and the empty lambda adds no extra action on
            // failure.
            retryNum.element = error(retry, retryNum.element, showErrorToast, dialog, e) {
            }
        }
    }
}

suspend fun CoroutineScope.reportTrainRecordsRequest(
    retry: Int,
    needLoadingDialog: Boolean,
    viewModel: BaseViewModel,
    resultState: MutableLiveData<String>,
    showErrorToast: Boolean,
    map: Map<String, Any>,
) {
    // A plain local counter; both the success branch and the catch reassign it, and the while
    // condition reads it after each attempt.
    var retryNum = 0
    while (retryNum <= retry) {
        try {
            if (needLoadingDialog) {
                viewModel.loadingChange.showDialog.postValue("")
            }
            val postResultStr = Network.instance.post<String>("/user/training/detail-upload", map)
            coroutineScope {
                val type0 = object : TypeReference<ApiResponse<String>?>() {}.type
                val response = JSON.parseObject<ApiResponse<String>>(postResultStr, type0)
                val type = object : TypeReference<String?>() {}.type
                if (response.isSuccess) {
                    // A fresh response object carries over the status and message, and its data
                    // stays null unless isJson accepts the body.
                    var success = ApiResponse<String>()
                    success.status = response.responseCode
                    success.message = response.responseMsg
                    if (response.data != null) {
                        if (viewModel.isJson(response.data as String)!!) {
                            val parseObject6 = JSON.parseObject<Any?>(
                                response.data.toString(),
                                type
                            ) as String
                            success.data = parseObject6
                        }
                    }
                    // A successful response ends the retry loop
                    retryNum = retry + 1
                    if (needLoadingDialog) viewModel.loadingChange.dismissDialog.postValue(false)
                    // Posts null when the body was absent or isJson rejected it.
                    resultState.postValue(success.data ?: null)
                    success.data ?: kotlin.run {
                        type.let {
                            val parseObject1: Any = if (type == MutableLiveDataIntTypeRef().type || type == IntTypeRef().type) {
                                response.data?.toString()?.toInt() ?: 0
                            } else if (type == MutableLiveDataLongTypeRef().type || type == LongTypeRef().type) {
                                response.data?.toString()?.toLong() ?: 0L
                            } else if (type == MutableLiveDataStringTypeRef().type || type == StringTypeRef3().type) {
                                response.data?.toString() ?: ""
                            } else if (type == MutableLiveDataBooleanTypeRef().type || type == BooleanTypeRef().type) {
                                response.data?.toString()?.toBoolean() ?: false
                            } else {
                                JSON.parseObject<Any>(
                                    response.data.toString(),
                                    type
                                )
                            }
                            parseObject1 as String
                        }
                    }
                } else {
                    var className: String
                    val stackTrace: Array<StackTraceElement> = Throwable().stackTrace
                    var toFind: StackTraceElement? = null
                    // Scans the current stack for the first frame outside kotlinx.coroutines whose
                    // class name also lacks requestDefault, and uses it to label where the failure
                    // came from.
                    for (traceElement in stackTrace) {
                        if (traceElement.className.contains("kotlinx.coroutines").not() &&
                            traceElement.className.contains("requestDefault").not()
                        ) {
                            toFind = traceElement
                            break
                        }
                    }
                    className = toFind?.let {
                        "${it.className}.${it.methodName}()"
                    } ?: "Unknown"
                    throw VBAppException(
                        response.responseCode, response.responseMsg,
                        className
                    )
                }
            }

        } catch (error: Throwable) {
            // The VBAppException thrown above lands here too, so server-side failures count
            // against retry the same way as network errors.
            retryNum = viewModel.error(retry, retryNum, showErrorToast, needLoadingDialog, error) { }
        }
    }
}
