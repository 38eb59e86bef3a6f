/*
 * Sends the given map as a PUT to the scale-user endpoint, making up to retry + 1 attempts, and on
 * a success response posts its data to resultState, shows a success toast and finishes the
 * activity. Any failure in an attempt, including a non-success response that is turned into a
 * VBAppException, goes to viewModel.error. The value it returns becomes the new retry count.
 */
package com.evvevik.device.healthviews

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.utils.toast
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

/**
 * 修改体脂秤用户，失败时交给 viewModel.error 决定是否重试
 */
suspend fun <M : BaseViewModel> AddScaleUserActivity.alterScaleUser(
    retry: Int = 0,
    isShowDialog: Boolean = true,
    viewModel: M,
    resultState: MutableLiveData<String>,
    isShowErrorToast: Boolean = true,
    API: Map<String, Any?>
) {
    var retryNum = 0
    // The loop ends once retryNum exceeds retry: with retry = 0 there is one attempt, and success
    // sets retryNum to 1.
    while (retryNum <= retry) {
        runCatching {
            // The loading dialog is posted at the start of every attempt, so a retry shows it
            // again.
            if (isShowDialog) viewModel.loadingChange.showDialog.postValue("")
            //网络请求
            val result = Network.instance.put("/equip/scale-user/scaleUser", API)
            coroutineScope {
                // The whole body is parsed into ApiResponse<String> through the type reference.
                val response = JSON.parseObject<Any>(result, ApiResponseStringTypeRef().type) as ApiResponse<String>
                val type = ResponseDataTypeRef().type
                if (response.isSuccess) {
                    val apiResponse = ApiResponse<String>()
                    apiResponse.status = response.responseCode
                    apiResponse.message = response.responseMsg
                    var rawData: Any? = null
                    if (response.data != null) {
                        // Data is parsed again only when isJson accepts it; otherwise
                        // apiResponse.data stays null and only rawData keeps the text.
                        if (viewModel.isJson(response.data as String)) {
                            apiResponse.data = JSON.parseObject<Any>(response.data.toString(), type) as String
                        }
                        rawData = response.data.toString()
                    }
                    // Setting retry + 1 guarantees this success pass is the last loop iteration.
                    retryNum = retry + 1
                    if (isShowDialog) viewModel.loadingChange.dismissDialog.postValue(false)
                    resultState.postValue(apiResponse.data)
                    // data 为 null 时按类型给出默认值
                    val data = apiResponse.data ?: when (val dataType = StringTypeRef().type) {
                        LiveDataIntTypeRef().type, IntTypeRef().type -> rawData?.toString()?.toInt() ?: 0
                        LiveDataLongTypeRef().type, LongTypeRef().type -> rawData?.toString()?.toLong() ?: 0L
                        LiveDataStringTypeRef().type, TextTypeRef().type -> rawData?.toString() ?: ""
                        LiveDataBooleanTypeRef().type, BooleanTypeRef().type -> rawData?.toString()?.toBoolean() ?: false
                        else -> JSON.parseObject<Any>(rawData.toString(), dataType)
                    } as String
                    toast("修改成功")
                    finish()
                } else {
                    // 找到发起请求的调用位置，作为错误日志
                    val element = Throwable().stackTrace.firstOrNull {
                        !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                    }
                    throw VBAppException(
                        response.responseCode,
                        response.responseMsg,
                        element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                    )
                }
            }
        }.onFailure {
            // Whatever error returns replaces retryNum, so it decides whether another attempt
            // runs; the lambda shows the failure toast.
            retryNum = viewModel.error(
                retry,
                retryNum,
                isShowErrorToast,
                isShowDialog,
                it
            ) {
                toast("修改失败")
            }
        }
    }
}
