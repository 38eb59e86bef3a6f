/*
 * Fetches one page of the live-video list as a JSON string, unwraps its ApiResponse envelope, and
 * posts the parsed LiveActionBean to resultState. Each request asks for ten items and sends
 * equipTypeId, the page number in current, and topRankCount 4. run repeats while retryNum does not
 * exceed retry. A success moves retryNum past the limit to end the loop. Any thrown error,
 * including the VBAppException raised for a non-success envelope, goes to viewModel.error, whose
 * return value becomes the next retryNum. When dialog is true, the loading dialog is requested
 * before each attempt and dismissed on success.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.bean.LiveActionBean
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

/**
 * 请求类，封装请求逻辑和结果处理
 */
internal class LiveActionRequest(
    private val retry: Int,
    private val dialog: Boolean,
    private val viewModel: BaseViewModel,
    private val resultState: MutableLiveData<LiveActionBean>,
    private val showErrorToast: Boolean,
    private val current:Int,
private val equipTypeId:String,
) {
    suspend fun run() {
        var retryNum = 0
        // The loop ends only once retryNum is greater than retry, so the number of attempts
        // depends on the values viewModel.error returns.
        while (retryNum <= retry) {
            try {
                if (dialog) {
                    // postValue hands the update to the main thread, so this line works even when
                    // run is not on the main thread.
                    viewModel.loadingChange.showDialog.postValue("")
                }
                val result =
                    Network.getInstance().get<String>(
                        "course/LiveVideoController/getLiveVideoList",
                        mapOf(
                            "current" to current,
                            "size" to 10,
                            "equipTypeId" to equipTypeId,
                            "topRankCount" to 4
                        ),

                    )
                coroutineScope{
                    // The body is first read as an envelope whose data stays a raw string, so the
                    // payload can be checked before it is parsed into a typed object.
                    val apiResponse = JSON.parseObject<ApiResponse<String>>(result,object : TypeReference<ApiResponse<String>>() {}.type)
                    val liveDataType = object : TypeReference<LiveActionBean>() {}.type
                    if(apiResponse.isSuccess){
                        val response = ApiResponse<LiveActionBean>()
                        // The status and message of the new response come from responseCode and
                        // responseMsg of the raw envelope.
                        response.status = apiResponse.responseCode
                        response.message = apiResponse.responseMsg
                        // 处理JSON数据
                        var data: LiveActionBean? = null
                        var jsonData: String? = null
                        // The payload is parsed into LiveActionBean only when viewModel.isJson
                        // accepts it. When the payload is absent or rejected, response.data stays
                        // null.
                        if (apiResponse.data != null) { // 判断返回值是否是JSON字符串
                            if (viewModel.isJson(apiResponse.data!!)) {
                                data = JSON.parseObject(apiResponse.data.toString(), liveDataType) as LiveActionBean
                                response.data = data
                            }
                            jsonData = apiResponse.data.toString()
                        }
                        // Setting retryNum to retry + 1 stops the while loop after this successful
                        // pass; for example, with retry 2 it becomes 3.
                        retryNum = retry + 1 //不再需要重试
                        if (dialog) {
                            viewModel.loadingChange.dismissDialog.postValue(false)
                        }
                        // Observers receive null when the payload was missing or did not pass the
                        // isJson check.
                        resultState.postValue(response.data)

                        // 处理无返回数据的情况
                        val modelType = object : TypeReference<LiveActionBean>() {}.type
                        if(response.data == null){
                            val response = when(modelType) {
                                object : TypeReference<MutableLiveData<Int>>() {}.type,object : TypeReference<Int>() {}.type -> {
                                    (jsonData?.toString()?.toInt() ?: 0) as LiveActionBean
                                }
                                object : TypeReference<MutableLiveData<Long>>() {}.type,object : TypeReference<Long>() {}.type -> {
                                    (jsonData?.toString()?.toLong() ?: 0L) as LiveActionBean
                                }
                                object : TypeReference<MutableLiveData<String>>() {}.type,object : TypeReference<String>() {}.type -> {
                                    (jsonData?.toString() ?: "") as LiveActionBean
                                }
                                object : TypeReference<MutableLiveData<Boolean>>() {}.type,object : TypeReference<Boolean>() {}.type -> {
                                    (jsonData?.toString()?.toBoolean() ?: false) as LiveActionBean
                                }
                                else -> {
                                    if (jsonData != null && viewModel.isJson(jsonData)) JSON.parseObject(jsonData, modelType) as LiveActionBean? else null
                                }
                            }
                        }

                    }else{
                        // The first stack frame whose class name contains neither
                        // kotlinx.coroutines nor requestDefault is used to name the caller in the
                        // exception. The text "Unknown" is used when no frame matches.
                        val lastStack = Throwable().stackTrace.firstOrNull {
                            !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                        }
                        // Throwing here sends a non-success response through the same catch and
                        // retry handling as a network failure.
                        throw VBAppException(apiResponse.responseCode, apiResponse.responseMsg,lastStack?.let { "${it.className}.${it.methodName}()" }?:"Unknown" )
                    }
                }
            } catch (e: Throwable) {
                // The value returned by viewModel.error replaces retryNum, so that call decides
                // whether another attempt runs. An empty trailing lambda is passed as its last
                // argument.
                retryNum = viewModel.error(
                    retry,
                    retryNum,
                    showErrorToast,
                    dialog,
                    e
                ) {

                }
            }
        }
    }
}
