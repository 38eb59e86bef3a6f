/*
 * Fetches the popular-course list for a product from "/course/popular/courses" and posts it to the
 * given LiveData, retrying on failure. Each pass may signal a loading dialog, then performs the
 * GET and parses the body as an ApiResponse whose data field is itself a JSON string, decoded a
 * second time into HomeCoursePopularBean items. On success the counter is pushed past retry to end
 * the loop, and the dialog dismissal is posted before the result. A failure code becomes a thrown
 * VBAppException, and every Throwable goes to error(), whose return value becomes the new attempt
 * counter.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.home.bean.HomeCoursePopularBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

/**
 * 加载热们榜数据
 */
internal suspend fun BaseViewModel.requestRanking(
    retry: Int,
    dialog: Boolean,
    resultState: MutableLiveData<List<HomeCoursePopularBean>>,
    showErrorToast: Boolean,
    productId: String
) {

    // The loop runs while time is at most retry; the counter changes only when success sets it
    // past retry or when it takes the value error() returns.
    var time = 0
    while (time <= retry) {
        try {
            // Posted on every pass, so each retry signals the dialog again.
            if (dialog) loadingChange.showDialog.postValue("")

            // productId is the only entry in the parameter map.
            val resultStr = Network.getInstance().get(
                "/course/popular/courses",
                mapOf("productId" to productId)
            )

            // coroutineScope rethrows anything thrown inside it, so a VBAppException from the else
            // branch reaches the catch below.
            coroutineScope {
                //解析
                val apiResponse = JSON.parseObject<ApiResponse<String>?>(
                    resultStr,
                    object : TypeReference<ApiResponse<String>>() {}.type
                ) as ApiResponse<String>
                // This type token drives the second decode of the inner data string.
                val type = object : TypeReference<List<HomeCoursePopularBean>>() {}.type
                val status = apiResponse.responseCode
                val message = apiResponse.responseMsg

                if (apiResponse.isSuccess) {

                    // Response转ApiResponse
                    val strData = apiResponse.data
                    // Keeps the raw data text even when it is not JSON.
                    var strResult: String? = null
                    // A new response object carries the status and message over; its data is only
                    // assigned when the payload passes isJson().
                    val tempApiResponse = ApiResponse<List<HomeCoursePopularBean>>()
                    tempApiResponse.status = status
                    tempApiResponse.message = message
                    if (strData != null) {
                        if (strData.isJson()) {
                            tempApiResponse.data = JSON.parseObject<List<HomeCoursePopularBean>?>(
                                strData.toString(),
                                type
                            ) as List<HomeCoursePopularBean>
                        }
                        strResult = strData.toString()
                    }

                    // 成功后结束重试循环
                    time = retry + 1
                    // Dismissal is posted only on this success path; failure paths pass the dialog
                    // flag to error() instead.
                    if (dialog) loadingChange.dismissDialog.postValue(false)
                    // postValue lets this run off the main thread, and observers receive the value
                    // on the main thread.
                    resultState.postValue(tempApiResponse.data)

                    // 没有数据时按类型转换默认值
                    if (tempApiResponse.data == null) {
                        val dataType = object : TypeReference<List<HomeCoursePopularBean>>() {}.type
                        val defaultData = when (dataType) {
                            object : TypeReference<MutableLiveData<Int>>() {}.type,
                            object : TypeReference<Int>() {}.type -> {
                                strResult?.toInt() ?: 0
                            }

                            object : TypeReference<MutableLiveData<Long>>() {}.type,
                            object : TypeReference<Long>() {}.type -> {
                                strResult?.toLong() ?: 0L
                            }

                            object : TypeReference<MutableLiveData<String>>() {}.type,
                            object : TypeReference<String>() {}.type -> {
                                strResult ?: ""
                            }

                            object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                            object : TypeReference<Boolean>() {}.type -> {
                                strResult?.toBoolean() ?: false
                            }

                            else -> {
                                runCatching { JSON.parseObject<Any>(strResult.toString(), dataType) }.getOrNull()
                            }
                        } as List<HomeCoursePopularBean>?
                    }

                } else {

                    // A fresh Throwable's stack is searched for the first frame outside coroutine
                    // internals and outside any class named with requestDefault, to label where
                    // the failure came from.
                    val realStackTrace = Throwable().stackTrace.firstOrNull {
                        !it.className.contains("kotlinx.coroutines") &&
                        !it.className.contains("requestDefault")
                    }
                    var msg = ""
                    realStackTrace?.let {
                        msg = "${it.className}.${it.methodName}()"
                    } ?: run {
                        msg = "Unknown"
                    }

                    // Carries the server's status code and message plus the caller label built
                    // above.
                    throw VBAppException(
                        status,
                        message,
                        msg
                    )
                }
            }
        } catch (e: Throwable) {
            // error() gets the current count and returns the next one; a result above retry ends
            // the loop.
            time = error(
                retry,
                time,
                showErrorToast,
                dialog,
                e
            ) {}

        }
    }
}
