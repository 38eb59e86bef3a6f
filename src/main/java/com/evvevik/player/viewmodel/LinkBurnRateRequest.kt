/*
 * Posts the course, equipment, model and link ids to the fat-burning endpoint, and repeats the
 * whole request while the counter stays within retries. The reply is first parsed as an
 * ApiResponse with string data. That string is then parsed again into FatBurnBean when it looks
 * like JSON. On success the result is posted to resultState and handed to onSuccess. A failed
 * status becomes a VBAppException, and every throwable goes to error, whose return value becomes
 * the new retry counter.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.player.bean.FatBurnBean
import com.v.base.net.VBAppException
import java.lang.reflect.Type
import kotlinx.coroutines.coroutineScope

/**
 * 链接燃脂率请求
 */
suspend fun BaseViewModel.requestLinkBurnRate(
    retries:Int,
    showLoadingDialog: Boolean,
    showErrorToast: Boolean,
    courseId:String,
    equipmentId:String,
    modelId:String,
    linkId:String,
    resultState: MutableLiveData<FatBurnBean>,
    onSuccess: (FatBurnBean) -> Unit,
) {
    // Counts attempts; with retries = 2 the loop allows attempts at 0, 1 and 2, so up to three
    // requests.
    var currentRetry = 0

    while (currentRetry <= retries) {
        try {
            if (showLoadingDialog) {
                // The loading dialog is shown before every attempt, including retries.
                loadingChange.showDialog.postValue("")
            }
            val json = Network.getInstance().post("/user/training/fat-burning", mapOf(
                "courseId" to courseId,
                "equipmentId" to equipmentId,
                "modelId" to modelId,
                "linkId" to linkId
            ))

            coroutineScope {
                val stringResponseType: Type = ApiResponseStringType().type
                // The data is read as a raw string first, so its shape can be checked before it is
                // bound to FatBurnBean.
                val strResp:ApiResponse<String> = JSON.parseObject(json, stringResponseType) as ApiResponse<String>

                val type: Type = object : TypeReference<FatBurnBean>() {}.type

                if (strResp.isSuccess) {
                    var response = ApiResponse<FatBurnBean>()
                    response.status = strResp.responseCode
                    response.message = strResp.responseMsg

                    // Keeps the raw data text even when it is not JSON, for the fallback
                    // conversion below.
                    var strJson:String ?= null
                    strResp.data?.let{
                        if (isJson(it)) {
                            // Only text accepted by isJson is bound here; otherwise response.data
                            // stays null.
                            response.data = JSON.parseObject(it.toString(), type) as FatBurnBean
                        }
                        strJson = it.toString()
                    }

                    // ends the retry loop
                    currentRetry = retries + 1
                    if (showLoadingDialog) {
                        loadingChange.dismissDialog.postValue(false)
                    }
                    // resultState can receive null when the payload was absent or not JSON, while
                    // onSuccess is always given a non-null bean.
                    resultState.postValue(response.data)
                    // When nothing was parsed, the raw string is converted by matching the target
                    // type against the TypeReference classes; null text gives 0, 0L, "" or false,
                    // and an empty FatBurnBean for the bean type.
                    val data = response.data ?: when {
                        type == IntLiveDataType().type ||
                                type == IntType().type -> {
                            strJson?.toInt() ?: 0
                        }

                        type == LongLiveDataType().type ||
                                type == LongType().type -> {
                            strJson?.toLong() ?: 0L
                        }

                        type == StringLiveDataType().type ||
                                type == StringType().type -> {
                            strJson ?: ""
                        }

                        type == BooleanLiveDataType().type ||
                                type == BooleanType().type -> {
                            strJson?.toBoolean() ?: false
                        }

                        else -> {
                            JSON.parseObject(strJson.toString(), type)
                        }
                    } as? FatBurnBean ?: FatBurnBean()
                    onSuccess(data)
                } else {
                    // Picks the first stack frame outside coroutine machinery and requestDefault,
                    // so the exception names the place where the failure was raised.
                    val stackTraceElement = Throwable().stackTrace.firstOrNull {
                        !it.className.contains("kotlinx.coroutines")
                                && !it.className.contains("requestDefault")
                    }
                    val originClass = stackTraceElement?.let {
                        "${it.className}.${it.methodName}()"
                    } ?: "Unknown"
                    // Thrown inside the try, so it reaches the catch below and counts as a used
                    // attempt.
                    throw VBAppException(strResp.responseCode, strResp.responseMsg, originClass)
                }
            }
        } catch (e: Throwable) {
            // Every failure lands here; the counter returned by error decides whether the loop
            // makes another attempt.
            currentRetry = error(retries, currentRetry, showErrorToast, showLoadingDialog, e) {
            }
        }
    }
}
