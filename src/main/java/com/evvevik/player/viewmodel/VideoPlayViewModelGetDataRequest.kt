/*
 * Fetches a free-training detail, unwraps the ApiResponse envelope and passes the details to
 * VideoPlayViewModel.getCoursePlanBean, retrying on failure. Each attempt runs inside runCatching:
 * the raw reply is parsed as ApiResponse<String>. A success reply has its data string parsed into
 * MusicDetailsBean. A failure reply becomes a VBAppException. Any exception reaches onFailure,
 * where error(...) sets the next retry count.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.player.bean.MusicDetailsBean
import com.evvevik.player.bean.PlayDetails
import com.evvevik.player.utils.TrainTypeEnum
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

suspend fun BaseViewModel.requestFreeTrainDetail(
    retry: Int,
    dialog: Boolean,
    isToast: Boolean,
    freeTrainId: String,
    videoPlayViewModel: VideoPlayViewModel,
    aliPlayerEnum: TrainTypeEnum,
    courseId: String
) {
    // Shared across attempts; success forces it past retry, and failure takes whatever error(...)
    // returns.
    var retryNum = 0
    // With retry = 2, attempts continue while the count is 0, 1 or 2, so the total depends on how
    // error(...) advances it.
    while (retryNum <= retry) {
            runCatching {
                    //显示弹窗
                    if(dialog){
                        // Shown again at the start of every attempt when dialog is true.
                        loadingChange.showDialog.postValue("")
                    }

                // Blocking-style call returning the raw response text; a thrown exception skips
                // straight to onFailure.
                val freeTrain = Network.getInstance().get("/course/free-training/detail",
                    mapOf("freeTrainId" to freeTrainId)
                )
                coroutineScope {

                    val apiResponse = JSON.parseObject<Any>(
                        freeTrain,
                        ApiResponseStringTypeReference().type
                    ) as ApiResponse<String>
                    // Anonymous subclass captures the full generic MusicDetailsBean type for
                    // fastjson.
                    val jsonType = object : TypeReference<MusicDetailsBean>() {}.type

                    if (apiResponse.isSuccess) {
                        val result = ApiResponse<MusicDetailsBean>()
                        result.status = apiResponse.responseCode
                        result.message = apiResponse.responseMsg
                        var dataString: String? = null
                        if (apiResponse.data != null) {
                            // Only data accepted by isJson is parsed into result.data. Otherwise
                            // result.data stays null and only dataString keeps the raw text for
                            // the fallback below.
                            if (isJson(apiResponse.data as String)) {
                                result.data = JSON.parseObject<Any>(apiResponse.data.toString(), jsonType) as MusicDetailsBean
                            }
                            dataString = apiResponse.data.toString()
                        }
                        // 请求成功，结束重试循环
                        retryNum = retry + 1
                        //关闭弹窗
                        if (dialog) {
                            loadingChange.dismissDialog.postValue(false)
                        }
                        // 数据未能按 JSON 解析时，按目标类型转换原始数据
                        val data = result.data ?: run {
                            val type = object : TypeReference<MusicDetailsBean>() {}.type
                            // The branch is chosen by comparing the captured Type against each
                            // TypeReference's type. A null dataString yields 0, 0L, "" or false in
                            // the primitive branches.
                            when (type) {
                                MutableLiveDataIntTypeReference().type, IntTypeReference().type ->
                                    dataString?.toInt() ?: 0
                                MutableLiveDataLongTypeReference().type, LongTypeReference().type ->
                                    dataString?.toLong() ?: 0L
                                MutableLiveDataStringTypeReference().type, StringTypeReference().type ->
                                    dataString ?: ""
                                MutableLiveDataBooleanTypeReference().type, BooleanTypeReference().type ->
                                    dataString?.toBoolean() ?: false
                                else -> JSON.parseObject<Any>(dataString.toString(), type)
                            } as MusicDetailsBean
                        }
                        // The final flag is passed as true. data must also be a PlayDetails, or
                        // the cast throws and the attempt is treated as failed.
                        videoPlayViewModel.getCoursePlanBean(aliPlayerEnum, data as PlayDetails, courseId, true)
                    } else {
                        // Fresh stack trace of the current call, used only to name the caller in
                        // the exception.
                        val stackTrace = Throwable().stackTrace
                        // 查找第一个非协程内部的调用栈元素
                        val element = stackTrace.firstOrNull {
                            !it.className.contains("kotlinx.coroutines") &&
                                    !it.className.contains("requestDefault")
                        }
                        // Gives "ClassName.methodName()" when a frame is found, or "Unknown" when
                        // every frame was filtered out.
                        val methodName = element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                        // Carries the server's code and message; runCatching catches it and routes
                        // it to the retry handling.
                        throw VBAppException(apiResponse.responseCode, apiResponse.responseMsg,methodName)
                    }
                }
            }.onFailure { e ->
                retryNum = error(retry, retryNum, isToast, dialog, e) {
                    //失败回调
                }
            }
    }
}
