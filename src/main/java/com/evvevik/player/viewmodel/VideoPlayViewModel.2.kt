package com.evvevik.player.viewmodel

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.player.bean.PlayDetails
import com.evvevik.player.bean.VideoDetailsBean
import com.evvevik.player.utils.TrainTypeEnum
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

/**
 * Loads live video details and passes them to course handling, retrying failed attempts.
 */
class VideoPlayViewModel : BaseViewModel() {
    //直播
    private suspend fun requestLive(
        reTry: Int,
        showDialog: Boolean,
        showErrorToast: Boolean,
        liveVideoId: String,
        aliPlayerEnum: TrainTypeEnum,
        courseId: String
    ) {
        // Attempts run while retryNum <= reTry, so reTry = 2 allows up to three requests.
        var retryNum = 0
        while (retryNum <= reTry) {
            try {
                if (showDialog){
                    // Posted on every attempt, so each retry shows the loading dialog again.
                    loadingChange.showDialog.postValue("")
                }
                val singleBack = Network.getInstance().get(
                    "/app/LiveVideoController/getLiveVideoinfo", mapOf(
                    Pair(
                        "liveVideoId",
                        liveVideoId
                    )
                )) as String
                coroutineScope {
                    // The data field stays a raw string here so it can be checked for JSON before
                    // it becomes a VideoDetailsBean.
                    val response = JSON.parseObject(
                        singleBack,ApiResponseStringType().getType()) as ApiResponse<String>
                    val type = object : TypeReference<VideoDetailsBean>() {}.type

                    if (response.isSuccess) {
                        val apiPagerResponse = ApiResponse<VideoDetailsBean>()
                        apiPagerResponse.status = response.responseCode
                        apiPagerResponse.message = response.responseMsg
                        var data = response.data
                        if (data != null) {
                            // Null or non-JSON data leaves apiPagerResponse.data null, so the
                            // type-based conversion below handles it.
                            if (data.isJson()) {
                                apiPagerResponse.data = JSON.parseObject<Any?>(
                                    data,
                                    type
                                ) as VideoDetailsBean
                            }
                        }
                        // a successful response ends the retry loop
                        retryNum = reTry + 1
                        // Dismissed before course handling runs, and only when this call showed
                        // it.
                        if (showDialog){
                            loadingChange.dismissDialog.postValue(false)
                        }
                        if (apiPagerResponse.data == null) {
                            apiPagerResponse.data =
                                when (val dataType = object : TypeReference<VideoDetailsBean>() {}.type) {
                                    MutableLiveDataIntType().getType(), IntType().getType() -> {
                                        data?.toInt() ?: 0
                                    }
                                    MutableLiveDataLongType().getType(), LongType().getType() -> {
                                        data?.toLong() ?: 0L
                                    }
                                    MutableLiveDataStringType().getType(), StringType().getType() ->
                                        data ?: ""
                                    MutableLiveDataBooleanType().getType(), BooleanType().getType() -> {
                                        data?.toBoolean() ?: false
                                    }
                                    else -> JSON.parseObject<Any>(data.toString(), dataType)   // 数据类的实例对象
                                } as VideoDetailsBean
                        }
                        //课程处理
                        getCoursePlanBean(
                            aliPlayerEnum,
                            apiPagerResponse.data!! as PlayDetails,
                            courseId,
                            false
                        )

                    } else {
                        // Thrown inside the try, so a failure status goes through error() just
                        // like a network failure. The tag names the first stack frame outside
                        // coroutine and requestDefault frames, or "Unknown".
                        throw VBAppException(
                            response.responseCode,
                            response.responseMsg,
                            Throwable().stackTrace
                                .firstOrNull { !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault") }
                                ?.let { "${it.className}.${it.methodName}()" } ?: "Unknown")
                    }
                }
            } catch (e: Throwable) {
                // error() returns the next retryNum, and the loop ends once that value exceeds
                // reTry.
                retryNum = error(reTry, retryNum, showErrorToast, showDialog, e) {

                }
            }
        }
    }
}
