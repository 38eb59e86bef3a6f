/*
 * Fetches the user benefit list, unwraps the ApiResponse envelope and passes the remaining count
 * of the MERIT_AI benefit to onSuccess. Each attempt runs inside runCatching. A network failure, a
 * null envelope or the VBAppException thrown for an unsuccessful response therefore goes to error,
 * and its return value becomes the new retryNum. A success sets retryNum past retry, which ends
 * the loop.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.bean.UserBenefitBean
import com.evvevik.common.net.Network
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

/**
 * 描述　:请求用户权益列表，回调 MERIT_AI 权益的剩余次数
 */
internal suspend fun BaseViewModel.requestAiBenefitCode(
    retry: Int,
    dialog: Boolean,
    showErrorToast: Boolean,
    onSuccess: (remainCount: Int) -> Unit,
    onError: () -> Unit,
) {
    var retryNum = 0
    // The loop runs while retryNum <= retry. With retry = 2, attempts happen at retryNum 0, 1 and
    // 2, unless a success or the value returned by error pushes retryNum past 2.
    while (retryNum <= retry) {
        runCatching {
            if (dialog) loadingChange.showDialog.postValue("")
            val result = Network.getInstance().get("/user/user-benefit/list")
            coroutineScope {
                val apiResponse: ApiResponse<String>? = JSON.parseObject(result, object : TypeReference<ApiResponse<String>?>() {}.type)
                if (apiResponse!!.isSuccess) {
                    val bean = ApiResponse<List<UserBenefitBean>>()
                    bean.status = apiResponse.responseCode
                    bean.message = apiResponse.responseMsg
                    var rawData: String? = null
                    apiResponse.data?.let {
                        // Only JSON-shaped data is parsed here, but rawData keeps the text either
                        // way for the fallback parse below.
                        if (isJson(it)) {
                            val list: List<UserBenefitBean> =
                                JSON.parseObject(it, object : TypeReference<List<UserBenefitBean>?>() {}.type)
                            bean.data = list
                        }
                        rawData = it
                    }
                    // request succeeded, stop retrying
                    retryNum = retry + 1
                    if (dialog) loadingChange.dismissDialog.postValue(false)

                    // data that was not JSON above is parsed from its raw text
                    val typeList: List<UserBenefitBean>? = bean.data
                        ?: JSON.parseObject(rawData.toString(), object : TypeReference<List<UserBenefitBean>?>() {}.type)

                    // If several entries carry MERIT_AI, the first one wins. A missing entry or a
                    // null list reports 0.
                    val merit = typeList?.firstOrNull { it.benefitCode == "MERIT_AI" }
                    onSuccess(merit?.remainCount ?: 0)
                } else {
                    // The failure location is the first stack frame outside coroutine and
                    // requestDefault classes, or "Unknown" when there is none.
                    val exception = Throwable().stackTrace.firstOrNull {
                        !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                    }
                    throw VBAppException(apiResponse.responseCode, apiResponse.responseMsg, exception?.let { "${it.className}.${it.methodName}()" } ?: "Unknown")
                }
            }
        }.onFailure { e ->
            retryNum = error(retry, retryNum, showErrorToast, dialog, e, onError)
        }
    }
}
