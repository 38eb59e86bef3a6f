/*
 * Sends the heart-rate warning adjustment request and reports the outcome through resultState,
 * onSuccess and onError. Each attempt posts params, parses the reply into ApiResponse<String>, and
 * either delivers the data or throws a VBAppException that the catch passes to error(). A
 * successful reply also stores isOpen as the shared rateWarningBean.isPopup flag.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

suspend fun BaseViewModel.adjustHeartRateWarningRequest(
    retry: Int,
    dialog: Boolean,
    resultState: MutableLiveData<String>,
    showErrorToast: Boolean,
    onError: (Throwable) -> Unit,
    params: Map<String, Any?>,
    onSuccess: (String) -> Unit,
    isOpen: Int,
) {
    var count = 0
    // Attempts run while count <= retry, so retry = 2 allows up to three; success ends the loop by
    // setting count past retry.
    while (count <= retry) {
        try {
            if (dialog) loadingChange.showDialog.postValue("")
            val strResponse = Network.getInstance().post("/equip/equipment/heart-rate-warning/adjustHeartRateWarning", params)
            coroutineScope {
                val apiResponse = JSON.parseObject<ApiResponse<String>>(
                    strResponse,  // json字符串
                    object : TypeReference<ApiResponse<String>>() {}.type
                ) as ApiResponse<String>
                // type is always String, so the fallback below takes its String branch.
                val type = object : TypeReference<String>() {}.type
                if (apiResponse.isSuccess) {
                    val apiResponse2 = ApiResponse<String>()
                    val td = apiResponse.data
                    apiResponse2.status = apiResponse.responseCode
                    apiResponse2.message = apiResponse.responseMsg
                    // data is set only when isJson accepts td; otherwise it stays null.
                    if (td != null) if (isJson(td)) apiResponse2.data =
                        JSON.parseObject<String>(td, type) as String
                    count = retry + 1
                    if (dialog) loadingChange.dismissDialog.postValue(false)
                    // resultState receives the parsed data, which may be null, not the fallback
                    // value given to onSuccess.
                    resultState.postValue(apiResponse2.data)
                    // Without parsed data, the raw data is converted to the target type
                    val bothValue = apiResponse2.data ?: (if (type == object :
                            TypeReference<MutableLiveData<Int>>() {}.type || type == object :
                            TypeReference<Int>() {}.type
                    ) td?.toInt() ?: 0
                    else if (type == object : TypeReference<MutableLiveData<Long>>() {}.type || type == object :
                            TypeReference<Long>() {}.type
                    ) td?.toLong() ?: 0L
                    else if (type == object : TypeReference<MutableLiveData<String>>() {}.type || type == object :
                            TypeReference<String>() {}.type
                    ) td ?: ""
                    else if (type == object : TypeReference<MutableLiveData<Boolean>>() {}.type || type == object :
                            TypeReference<Boolean>() {}.type
                    ) td?.toBoolean() ?: false
                    else JSON.parseObject<Any>("$td", type)) as String
                    // Example: if isJson rejects td, resultState gets null while onSuccess gets
                    // td, or "" when td is null.
                    onSuccess(bothValue)
                    // Reached only after onSuccess returns without throwing.
                    CommonApp.getInstance().rateWarningBean.isPopup = isOpen
                } else {
                    // Thrown inside the try, so a failed reply goes through the same error()
                    // handling as a network exception.
                    throw VBAppException(
                        apiResponse.responseCode,
                        apiResponse.responseMsg,
                        Throwable().stackTrace.firstOrNull {
                            // Takes the first stack frame outside coroutine classes and
                            // requestDefault, shown as "Class.method()" or "Unknown".
                            !it.className.contains("kotlinx.coroutines") && !it.className.contains(
                                "requestDefault"
                            )
                        }?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                    )
                }
            }
        } catch (e: Throwable) {
            // error() receives the current count and retry and returns the next count.
            count =
                error(retry, count, showErrorToast, dialog, e) { onError(e) }
        }
    }
}
