/*
 * Fetches a banner advert over the network and posts it to LiveData, retrying failed attempts.
 * Both functions run the same loop: optionally show a dialog, GET the advert endpoint, and parse
 * the body as ApiResponse<String>. The data string is then parsed into the target type, with a
 * fallback conversion when that yields null. On success the counter is pushed past retry, the
 * dialog is dismissed and the result posted. A failed status throws VBAppException, and every
 * throwable goes to BaseViewModel.error, whose return value becomes the new attempt count.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.AdvertBean
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

/**
 * 请求 banner 广告，失败时按 retry 次数重试
 */
suspend fun requestBanner(
    retry: Int,
    isShowDialog: Boolean,
    viewModel: BaseViewModel,
    resultState: MutableLiveData<AdvertBean>,
    showError: Boolean,
    homeViewModel: HomeViewModel,
    productId: String
) {
    // The loop runs while retryNum <= retry, so retry = 2 allows up to three attempts. The counter
    // only moves when success sets it past retry or when it takes the value returned by error().
    var retryNum = 0   // 标记重试次数
    while (retryNum <= retry) {
        try {
            if (isShowDialog) {
                viewModel.loadingChange.showDialog.postValue("")
            }
            // The position code comes from HomeViewModel.getAdvertBanner for this productId, and
            // productId is also sent as a query parameter.
            val response: String =
                Network.getInstance().get(
                    "/app/AppAdvertisingController/getAdvert",
                    mapOf(
                        Pair("channel", "lanvoria_app"),
                        Pair("positionCode", homeViewModel.getAdvertBanner(productId)),
                        Pair("productId", productId),
                        )
                )
            // coroutineScope rethrows any exception from its block, so VBAppException and parse
            // errors reach the catch below and count as a failed attempt.
            coroutineScope {
                val result = object : TypeReference<ApiResponse<String>>() {}
                val `object` = object : TypeReference<AdvertBean>() {}
                // The envelope keeps data as a raw String so it can be checked with isJson before
                // a second, typed parse.
                val jsonData = JSON.parseObject(response, result)

                if (jsonData.isSuccess) {
                    val bean = ApiResponse<AdvertBean>()
                    bean.status = jsonData.responseCode
                    bean.message = jsonData.responseMsg
                    var resultString: String? = null
                    jsonData.data?.let {
                        // Only strings accepted by isJson are parsed into AdvertBean, and a null
                        // parse result throws, which is caught and retried. The raw string is kept
                        // in resultString for the fallback below.
                        if (viewModel.isJson(it)) {
                            bean.data = JSON.parseObject(it, `object`)
                                ?: throw NullPointerException("null cannot be cast to non-null type com.evvevik.common.bean.AdvertBean")
                        }
                        resultString = it
                    }

                    // Setting retryNum to retry + 1 ends the while loop after this pass; without
                    // it a successful request would be sent again.
                    retryNum = retry + 1
                    if (isShowDialog) {
                        viewModel.loadingChange.dismissDialog.postValue(false)
                    }

                    // Fallback used when data was absent or not JSON: the target type picks a
                    // conversion of the raw string.
                    if (bean.data == null) {
                        val type2 =
                            object : TypeReference<AdvertBean>() {}.type
                        // 为了兼容基础数据没有class情况
                        val t: Any? = if (type2 == object : TypeReference<MutableLiveData<Int>>() {}.type
                            || type2 == object : TypeReference<Int>(){}.type) {
                            resultString?.toString()?.toInt() ?: 0
                        } else if (type2 == object : TypeReference<MutableLiveData<Long>>() {}.type
                            || type2 == object : TypeReference<Long>(){}.type) {
                            resultString?.toString()?.toLong() ?: 0L
                        } else if (type2 == object : TypeReference<MutableLiveData<String>>() {}.type
                            || type2 == object : TypeReference<String>(){}.type) {
                            resultString?.toString() ?: ""
                        } else if (type2 == object : TypeReference<MutableLiveData<Boolean>>() {}.type
                            || type2 == object : TypeReference<Boolean>(){}.type) {
                            resultString?.toString()?.toBoolean() ?: false
                        } else {
                            resultString?.takeIf { viewModel.isJson(it) }?.let { JSON.parseObject<Any>(it, type2) }
                        }

                        val advertBean = t as AdvertBean?
                        bean.data = advertBean
                    }
                    // postValue may be called off the main thread, and null is posted when no bean
                    // could be built.
                    resultState.postValue(bean.data)
                } else {
                    //------主要是为了确定异常对应的真实请求来源方法
                    var vmSimpleName = ""
                    // 获取当前线程的堆栈跟踪
                    val stackTrace = Throwable().stackTrace
                    // Picks the first stack frame whose class name contains neither
                    // "kotlinx.coroutines" nor "requestDefault" and formats it as Class.method(),
                    // so the exception names the caller.
                    for (element in stackTrace) {
                        if (!element.className.contains("kotlinx.coroutines")
                            && !element.className.contains("requestDefault")
                        ) {
                            vmSimpleName = "${element.className}.${element.methodName}()"
                            break
                        }
                    }

                    if (vmSimpleName.isEmpty()) {
                        vmSimpleName = "Unknown"
                    }

                    // The catch below catches this throw, so a failed response status is retried
                    // the same way as a network error.
                    throw VBAppException(jsonData.responseCode, jsonData.responseMsg, vmSimpleName)
                }
            }
        } catch (e: Throwable) {
            // error() receives the limit, current count, toast flag, dialog flag and the
            // throwable; its return value decides whether another attempt runs.
            retryNum =
                viewModel.error(retry, retryNum, showError, isShowDialog, e) { }
        }
    }
}

/**
 * The reified T lets TypeReference<T> capture the caller's actual type. The position code is fixed
 * and no productId is sent. Dialog and error handling use the viewModel parameter, not the
 * receiver.
 */
suspend inline fun <reified T : Any> BaseViewModel.requestBannerData(
    retry: Int, dialog: Boolean, viewModel: BaseViewModel,
    resultState: MutableLiveData<T>, errorToast: Boolean
) {
    var reTry = 0
    while (reTry <= retry) {
        try {
            if (dialog) {
                viewModel.loadingChange.showDialog.postValue("")
            }
            val json = Network.instance.get(
                "/app/AppAdvertisingController/getAdvert",
                mapOf("channel" to "lanvoria_app","positionCode" to "ultra_banner")
            )
            coroutineScope {
                val typeRef = object : TypeReference<ApiResponse<String>>() {}
                val result = JSON.parseObject<ApiResponse<String>>(json, typeRef.type) as ApiResponse<String>
                val typeRes = object : TypeReference<T>() {}

                if (result.isSuccess) {
                    val netResult = ApiResponse<T>()
                    netResult.status = result.responseCode
                    netResult.message = result.responseMsg
                    val data = result.data
                    if (null != data) {
                        if (viewModel.isJson(data)) {
                            // data is parsed as T only when isJson accepts it; otherwise
                            // netResult.data stays null and the conversion below runs.
                            netResult.data = JSON.parseObject<T>(data, typeRes.type) as T
                        }
                    }
                    reTry = retry + 1
                    if (dialog) {
                        viewModel.loadingChange.dismissDialog.postValue(false)
                    }
                    if (netResult.data == null) {
                        // Fall back to converting the raw data string according to the target type
                        val type = object : TypeReference<T>() {}.type
                        // With T = Int or MutableLiveData<Int>, data "42" becomes 42 and null
                        // becomes 0. A non-numeric string throws NumberFormatException, which
                        // counts as a failed attempt. Boolean is true only for "true", ignoring
                        // case.
                        val converted: Any? = when (type) {
                            object : TypeReference<MutableLiveData<Int>>() {}.type,
                            object : TypeReference<Int>() {}.type -> data?.toInt() ?: 0
                            object : TypeReference<MutableLiveData<Long>>() {}.type,
                            object : TypeReference<Long>() {}.type -> data?.toLong() ?: 0L
                            object : TypeReference<MutableLiveData<String>>() {}.type,
                            object : TypeReference<String>() {}.type -> data ?: ""
                            object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                            object : TypeReference<Boolean>() {}.type -> data?.toBoolean() ?: false
                            else -> {
                                // For any other type, data.toString() is handed to fastjson, and a
                                // null data becomes the text "null".
                                JSON.parseObject(data.toString(), type)
                            }
                        }
                        netResult.data = converted as T?
                    }
                    resultState.postValue(netResult.data)
                } else {
                    // This is the same caller search as requestBanner, and it falls back to
                    // "Unknown" when no frame matches.
                    val stackTrace = Throwable().stackTrace.firstOrNull { stackTraceElement ->
                        !stackTraceElement.className.contains("kotlinx.coroutines") &&
                                !stackTraceElement.className.contains("requestDefault")
                    }
                    val context = stackTrace?.let {
                        "${it.className}.${it.methodName}()"
                    } ?: "Unknown"
                    throw VBAppException(result.responseCode, result.responseMsg, context)
                }
            }
        } catch (e: Throwable) {
            reTry = viewModel.error(retry, reTry, errorToast, dialog, e) {}
        }
    }
}
