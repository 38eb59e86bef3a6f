/*
 * Fetches and changes a heart-rate warning setting over HTTP and publishes the results through
 * LiveData. Both public calls go through launchRequest, which runs the request in viewModelScope.
 * It parses the response text as an ApiResponse whose data is a String, converts that data to the
 * LiveData's type, posts it, then calls onSuccess. Thrown errors, including a VBAppException built
 * from a non-success response, go to the inherited error(), whose return value becomes the new
 * retry count. After a successful adjust, the shared app-wide bean's isPopup flag is updated.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.bean.HeartRateWarningBean
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class RateWarningViewModel : BaseViewModel() {

    /**
     * Receives the parsed data of an adjust call, which is null when the server's data is not
     * JSON.
     */
    val adjustResult = MutableLiveData<String>()
    val rateWarningBean = MutableLiveData<HeartRateWarningBean>()


    /**
     * isOpen is sent unchanged and copied into CommonApp's rateWarningBean.isPopup only on
     * success, after the caller's onSuccess has run.
     */
    fun adjustHeartRateWarning(
        isOpen: Int,
        threshold: Int,
        onSuccess: (data: String) -> Unit,
        onError: (e: Throwable) -> Unit
    ) {
        launchRequest(
            block = {
                Network.instance.post(
                    "/equip/equipment/heart-rate-warning/adjustHeartRateWarning",
                    mapOf("isOpen" to isOpen, "threshold" to threshold)
                )
            },
            resultState = adjustResult,
            dialog = false,
            onError = onError,
            onSuccess = {
                onSuccess(it)
                CommonApp.instance.rateWarningBean.isPopup = isOpen
            }
        )
    }


    /**
     * Has no callbacks, so results reach the UI only through observers of rateWarningBean.
     */
    fun getHeartRateWarning() {
        launchRequest(
            block = {
                Network.instance.get("/equip/equipment/heart-rate-warning/getHeartRateWarning")
            },
            resultState = rateWarningBean,
            dialog = false
        )
    }

    /**
     * T is reified so the TypeReference<T> below captures the concrete type, and retry = 2 allows
     * up to three passes because the loop runs while retryNum <= retry.
     */
    private inline fun <reified T> launchRequest(
        crossinline block: suspend () -> String,
        resultState: MutableLiveData<T>,
        retry: Int = 2,
        dialog: Boolean = false,
        showErrorToast: Boolean = true,
        crossinline onError: (Throwable) -> Unit = {},
        crossinline onSuccess: (T) -> Unit = {}
    ) {
        viewModelScope.launch {
            var retryNum = 0
            // A successful response ends the loop; on failure error() decides whether to retry.
            while (retryNum <= retry) {
                runCatching {
                    if (dialog) {
                        loadingChange.showDialog.postValue("")
                    }
                    // Anything thrown while fetching is caught by runCatching and handled in
                    // onFailure.
                    val string = block()
                    coroutineScope {
                        val response = JSON.parseObject<Any>(
                            string,
                            object : TypeReference<ApiResponse<String>>() {}.type
                        ) as ApiResponse<String>
                        // For getHeartRateWarning this is HeartRateWarningBean, and for the adjust
                        // call it is String.
                        val dataType = object : TypeReference<T>() {}.type
                        if (response.isSuccess()) {
                            val result = ApiResponse<T>()
                            result.status = response.getResponseCode()
                            result.message = response.getResponseMsg()
                            var raw: String? = null
                            val responseData = response.data
                            if (responseData != null) {
                                // Only JSON data is parsed into T, while plain text such as "5"
                                // leaves result.data null and is kept in raw for the conversion
                                // below.
                                if (isJson(responseData)) {
                                    result.data = JSON.parseObject<Any>(responseData.toString(), dataType) as T
                                }
                                raw = responseData.toString()
                            }
                            // Pushing the counter past retry makes this the last pass of the loop.
                            retryNum = retry + 1
                            if (dialog) {
                                loadingChange.dismissDialog.postValue(false)
                            }
                            // The posted value is result.data, so the raw-text conversion below
                            // reaches only onSuccess, not the LiveData.
                            resultState.postValue(result.data)
                            // Without parsed data, convert the raw response text to the expected type.
                            val data = result.data ?: (when (dataType) {
                                // For example, with T = Int, a raw value of "5" gives 5 and a null
                                // raw gives 0. If the else branch yields null,
                                // return@coroutineScope skips onSuccess.
                                object : TypeReference<MutableLiveData<Int>>() {}.type,
                                object : TypeReference<Int>() {}.type -> raw?.toInt() ?: 0
                                object : TypeReference<MutableLiveData<Long>>() {}.type,
                                object : TypeReference<Long>() {}.type -> raw?.toLong() ?: 0L
                                object : TypeReference<MutableLiveData<String>>() {}.type,
                                object : TypeReference<String>() {}.type -> raw ?: ""
                                object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                                object : TypeReference<Boolean>() {}.type -> raw?.toBoolean() ?: false
                                else -> JSON.parseObject<Any>(raw.toString(), dataType)
                            } as T?) ?: return@coroutineScope
                            onSuccess(data)
                        } else {
                            // Report the first frame outside the coroutine and request machinery.
                            val caller = Throwable().stackTrace.firstOrNull {
                                !it.className.contains("kotlinx.coroutines") &&
                                    !it.className.contains("requestDefault")
                            }
                            // The exception carries the code, the message and the caller as
                            // "Class.method()" or "Unknown", and it goes through the same
                            // onFailure retry path as network errors.
                            throw VBAppException(
                                response.getResponseCode(),
                                response.getResponseMsg(),
                                caller?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                            )
                        }
                    }
                }.onFailure { e ->
                    retryNum = error(retry, retryNum, showErrorToast, dialog, e) { onError(e) }
                }
            }
        }
    }
}
