/*
 * Fetches one page of burn-point detail records and posts the parsed list to a LiveData, retrying
 * on failure. Each pass of the loop can show a loading dialog, call the network, and parse a
 * response envelope whose data field is kept as a raw string. On success, the data is parsed into
 * the typed list and posted, and the loop ends. A non-success response throws, so it takes the
 * same catch-and-retry path as a network error.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.me.bean.RankPrivilegeDetailsBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

/**
 * The dialog flag controls both showing and dismissing the loading dialog, and page is sent as the
 * server's current page.
 */
internal suspend fun requestDefault(retry: Int, dialog: Boolean, viewModel: BaseViewModel, resultState: MutableLiveData<ArrayList<RankPrivilegeDetailsBean>?>, showErrorToast: Boolean, page: Int) {
    var retryNum = 0
    // The loop stops once retryNum exceeds retry: success jumps it to retry + 1, and failures use
    // whatever viewModel.error returns.
    while (retryNum <= retry) {
        try {
            if (dialog) {
                viewModel.loadingChange.showDialog.postValue("")
            }
            // The page size is fixed at 20 per request.
            val json = com.evvevik.common.net.Network.instance.get("/user/level/burn-point-detail", mapOf("size" to 20,"current" to page))
            coroutineScope {
                // The envelope is read with data as String, so its content can be checked with
                // isJson before any typed parse.
                val baseResponse = com.alibaba.fastjson.JSON.parseObject<ApiResponse<String>>(json, object : com.alibaba.fastjson.TypeReference<com.evvevik.common.bean.ApiResponse<String>>(){}.type)
                val responseType = object : com.alibaba.fastjson.TypeReference<ArrayList<RankPrivilegeDetailsBean>>(){}.type
                when {
                    baseResponse.isSuccess -> {
                        val resultBean = ApiResponse<ArrayList<RankPrivilegeDetailsBean>>()
                        resultBean.status = baseResponse.responseCode
                        resultBean.message = baseResponse.responseMsg
                        var dataJson:Any? = null
                        if (baseResponse.data != null) {
                            // If data is present but not accepted by isJson, resultBean.data stays
                            // null.
                            if (viewModel.isJson(baseResponse.data)) {
                                resultBean.data = com.alibaba.fastjson.JSON.parseObject<Any>(baseResponse.data.toString(), responseType) as ArrayList<RankPrivilegeDetailsBean>
                            }
                            dataJson = baseResponse.data.toString()
                        }
                        // Pushing the counter past the limit makes this the final pass of the
                        // while loop.
                        retryNum = retry + 1
                        if (dialog) {
                            viewModel.loadingChange.dismissDialog.postValue(false)
                        }
                        // This is posted even when null, for example when data was absent or not
                        // JSON.
                        resultState.postValue(resultBean.data)
                        if (resultBean.data == null && dataJson != null && viewModel.isJson(dataJson.toString())) {
                            // The fallback value is only checked against the expected list type
                            (when (responseType) {
                                object : com.alibaba.fastjson.TypeReference<MutableLiveData<Int>>(){}.type, object : com.alibaba.fastjson.TypeReference<Int>(){}.type -> dataJson?.toString()?.toInt() ?: 0
                                object : com.alibaba.fastjson.TypeReference<MutableLiveData<Long>>(){}.type, object : com.alibaba.fastjson.TypeReference<Long>(){}.type -> dataJson?.toString()?.toLong() ?: 0L
                                object : com.alibaba.fastjson.TypeReference<MutableLiveData<String>>(){}.type, object : com.alibaba.fastjson.TypeReference<String>(){}.type -> dataJson?.toString() ?: ""
                                object : com.alibaba.fastjson.TypeReference<MutableLiveData<Boolean>>(){}.type, object : com.alibaba.fastjson.TypeReference<Boolean>(){}.type -> dataJson?.toString()?.toBoolean() ?: false
                                else -> {
                                    com.alibaba.fastjson.JSON.parseObject<Any>(dataJson.toString(), responseType) }
                            }) as? ArrayList<RankPrivilegeDetailsBean>
                        }
                    }
                    else -> {
                        // Locate the first caller frame outside coroutine and request plumbing
                        val className = Throwable().stackTrace.firstOrNull {
                            it.className.let { cn ->
                                !cn.contains("kotlinx.coroutines") && !cn.contains("requestDefault")
                            }
                        }?.let { it.className + "." + it.methodName +"()" } ?: "Unknown"
                        // The exception carries the server code, message and caller name, and the
                        // catch below handles it like any other failure.
                        throw VBAppException(baseResponse.responseCode, baseResponse.responseMsg, className)
                    }
                }
            }
        } catch (ex:Throwable) {
            // The returned value becomes the new retry counter, and the empty lambda adds no extra
            // handling.
            retryNum = viewModel.error(retry, retryNum, showErrorToast, dialog, ex) {
            }
        }
    }
}
