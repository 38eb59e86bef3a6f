package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

/**
 * Sends an empty-body PUT for the heart-rate warning popup and delivers the data as T, making up
 * to retry + 1 attempts.
 */
private suspend inline fun <reified T : Any> BaseViewModel.requestHeartRateWarningPopup(
    retry: Int,
    dialog: Boolean,
    resultState: MutableLiveData<Any>,
    noinline onSuccess: (Any) -> Unit,
    showErrorToast: Boolean,
    noinline onError: (Throwable) -> Unit
) {
    var index = 0
    // Success pushes index past retry to end the loop; after a failure, error() returns the next
    // index.
    while (index <= retry) {
        try {
            if (dialog) {
                loadingChange.showDialog.postValue("")
            }
            val result = Network.getInstance().put("/equip/equipment/heart-rate-warning/heartRateWarningPopup", emptyMap<String, Any>())
            coroutineScope {
                // The data is read as a raw string first, then converted to T below.
                val originResp = JSON.parseObject(result, object : TypeReference<ApiResponse<String>>() {}.type) as ApiResponse<String>
                val transTypeRef = object : TypeReference<T>() {}.type
                
                if (originResp.isSuccess) {
                    val apiResponse = ApiResponse<String>().apply {
                        status = originResp.responseCode
                        message = originResp.responseMsg
                    }
                    var originDataString: String? = null
                    originResp.data?.let {
                        originDataString = it
                        // Only JSON text is parsed with T's type; otherwise data stays null and
                        // the fallback conversion applies.
                        if (it.isJson()) {
                            apiResponse.data = JSON.parseObject<Any>(it, transTypeRef) as String
                        }
                    }
                    index = retry + 1
                    if (dialog) {
                        loadingChange.dismissDialog.postValue(false)
                    }
                    // resultState receives only the JSON-parsed data, which can be null while
                    // onSuccess still gets a fallback value.
                    resultState.postValue(apiResponse.data)
                    
                    // Without parsed data, convert the raw data string according to the requested type
                    val okData = apiResponse.data ?: run {
                        val transTypeRef2 = object : TypeReference<T>() {}.type
                        val data2 = when(transTypeRef2) {
                            // A missing raw string falls back to 0, 0L, "" or false for the
                            // matching type.
                            object : TypeReference<Int>() {}.type, object : TypeReference<Int?>() {}.type -> originDataString?.toInt() ?: 0
                            object : TypeReference<Long>() {}.type, object : TypeReference<Long?>() {}.type -> originDataString?.toLong() ?: 0L
                            object : TypeReference<String>() {}.type, object : TypeReference<String?>() {}.type -> originDataString ?: ""
                            object : TypeReference<Boolean>() {}.type, object : TypeReference<Boolean?>() {}.type -> originDataString?.toBoolean() ?: false
                            else -> JSON.parseObject<Any>(originDataString.toString(), transTypeRef2)
                        } as String
                        data2
                    }
                    onSuccess(okData)
                } else {
                    // Report the first caller frame outside coroutine and request internals
                    val throwable = Throwable()
                    val stackTrace = throwable.stackTrace.firstOrNull {
                        !it.className.contains("kotlinx.coroutines") && 
                        !it.className.contains("requestDefault")
                    }?.run { "$className.$methodName()" } ?: "Unknown"

                    throw VBAppException(originResp.responseCode, originResp.responseMsg, stackTrace)
                }
            }
        } catch (e: Throwable) {
            index = error(retry, index, showErrorToast, dialog, e) { onError(e) }
        }
    }
}
