/*
 * Fetches plan pre-info from the heart view model's repository, retrying on failure, and posts the
 * parsed bean to that view model's planPreInfo LiveData. Each attempt can show a loading dialog,
 * then parses the raw text into an ApiResponse<String> and parses that response's data string into
 * HeartPlanPreInfoBean. A successful response ends the loop by pushing retryNum past retry. An
 * unsuccessful one throws VBAppException, which runCatching captures and passes to error along
 * with the current count.
 */
package com.evvevik.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.heartrate.bean.HeartPlanPreInfoBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

/**
 * Extension on BaseViewModel, so loadingChange and error belong to the calling view model, while
 * the repository and the result LiveData come from viewModel.
 */
internal suspend fun BaseViewModel.loadPlanPreInfoWithRetry(
    retry: Int,
    dialog: Boolean,
    showErrorToast: Boolean,
    viewModel: HeartPlanViewModel,
) {
        var retryNum = 0
        // The loop runs while retryNum ≤ retry. Success sets it to retry + 1, so with retry = 2 it
        // becomes 3, the check fails and no further attempt starts.
        while (retryNum <= retry) {
            val result = runCatching {
                if (dialog) {
                    loadingChange.showDialog.postValue("")
                }
                // The whole attempt, including this call, runs inside runCatching, so any
                // exception thrown here goes to onFailure instead of escaping.
                val result = viewModel.repository().getPlanPreInfo()
                coroutineScope {
                    val response = JSON.parseObject(
                        result,
                        object : TypeReference<ApiResponse<String>>() {}.type
                    ) as ApiResponse<String>
                    //自动创建bean
                    val mType = object : TypeReference<HeartPlanPreInfoBean>() {}.type
                    // A bean is built and posted only for a successful response; otherwise control
                    // reaches the throw below.
                    if (response.isSuccess) {
                        val data = response.data
                        val responseAny = ApiResponse<HeartPlanPreInfoBean>()
                        responseAny.status = response.responseCode
                        responseAny.message = response.responseMsg
                        var resultString: String? = null
                        data?.run {
                            // The data is parsed into the bean only when it is a JSON string;
                            // resultString keeps the raw text either way for the fallback below.
                            if (data is String && isJson(data)) {
                                responseAny.data =
                                    JSON.parseObject(data.toString(), mType) as HeartPlanPreInfoBean
                            }
                            resultString = data.toString()
                        }
                        retryNum = retry + 1
                        if (dialog) {
                            // The dialog is dismissed here only on success; on failure the dialog
                            // flag is handed to error instead.
                            loadingChange.dismissDialog.postValue(false)
                        }
                        // Uses the bean parsed above when there is one; otherwise it converts
                        // resultString according to the bean's type.
                        val bean: HeartPlanPreInfoBean = responseAny.run {
                            responseAny.data?.let {
                                return@run it
                            }
                            val mWarpType =
                                object : TypeReference<HeartPlanPreInfoBean>() {}.type
                            return@run when {
                                mWarpType == object :
                                    TypeReference<MutableLiveData<Int>>() {}.type -> {
                                    (resultString?.toInt() ?: 0) as HeartPlanPreInfoBean
                                }

                                mWarpType == object : TypeReference<Int>() {}.type -> {
                                    (resultString?.toInt() ?: 0) as HeartPlanPreInfoBean
                                }

                                mWarpType == object :
                                    TypeReference<MutableLiveData<Long>>() {}.type -> {
                                    (resultString?.toLong() ?: 0L) as HeartPlanPreInfoBean
                                }

                                mWarpType == object : TypeReference<Long>() {}.type -> {
                                    (resultString?.toLong() ?: 0L) as HeartPlanPreInfoBean
                                }

                                mWarpType == object :
                                    TypeReference<MutableLiveData<String>>() {}.type -> {
                                    (resultString?.toString() ?: "") as HeartPlanPreInfoBean
                                }

                                mWarpType == object : TypeReference<String>() {}.type -> {
                                    (resultString?.toString() ?: "") as HeartPlanPreInfoBean
                                }

                                mWarpType == object :
                                    TypeReference<MutableLiveData<Boolean>>() {}.type -> {
                                    (resultString?.toBoolean() ?: false) as HeartPlanPreInfoBean
                                }

                                mWarpType == object : TypeReference<Boolean>() {}.type -> {
                                    (resultString?.toBoolean() ?: false) as HeartPlanPreInfoBean
                                }

                                else -> {
                                    // The bean type matches none of the wrapper types checked
                                    // above, so resultString is parsed as JSON into the bean.
                                    JSON.parseObject(resultString.toString(), mWarpType)
                                            as HeartPlanPreInfoBean
                                }
                            }

                        }
                        // Reassigns optionalEquipments from optionalEquipmentsOrEmpty() before any
                        // observer receives the bean.
                        bean.optionalEquipments = bean.optionalEquipmentsOrEmpty()
                        // postValue may be called from any thread; observers get the bean later on
                        // the main thread.
                        viewModel.planPreInfo.postValue(bean)
                        return@coroutineScope
                    }
                    // Picks the first stack frame whose class name contains neither
                    // kotlinx.coroutines nor requestDefault, to label where the failure came from.
                    val stackTraceElement = Throwable().stackTrace.find {
                        !it.className.contains("kotlinx.coroutines") &&
                                !it.className.contains("requestDefault")
                    }
                    // Formats the frame as Class.method(), or "Unknown" when no frame matched.
                    val platformStr =
                        stackTraceElement?.run { "${stackTraceElement.className}.${stackTraceElement.methodName}()" }
                            ?: "Unknown"
                    //正常流程走不到这里。对执行不满足的直接扔出异常
                    throw VBAppException(
                        response.responseCode,
                        response.responseMsg,
                        platformStr
                    )
                }

            }
            // error receives the current count and returns the new retryNum, and that value
            // decides whether the while loop makes another attempt.
            result.onFailure { e ->
                retryNum = error(
                    retry,
                    retryNum,
                    showErrorToast,
                    dialog,
                    e
                ) {}
            }
        }
}
