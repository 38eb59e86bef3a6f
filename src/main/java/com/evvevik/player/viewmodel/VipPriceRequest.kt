/*
 * Fetches the cheapest member offer and posts it to a LiveData, retrying on failure. Each pass may
 * show the view model's loading dialog, runs a GET request, and parses the reply as
 * ApiResponse<String>. If the payload is JSON, it is parsed again as CheapestBean. A successful
 * response hides the dialog, posts the bean, or null, to resultState, and ends the loop. A failed
 * response becomes a VBAppException, and viewModel.error then decides the next loop counter.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.bean.CheapestBean
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.cancellation.CancellationException

/**
 * retry is the highest counter value that still allows a pass. dialog controls the loading
 * indicator. showErrorToast is passed on to viewModel.error.
 */
suspend fun vipPriceRequest(retry: Int, dialog: Boolean, viewModel: BaseViewModel, resultState: MutableLiveData<CheapestBean?>, showErrorToast: Boolean){
    var i=0
    // With retry 2, the passes run while i is 0, 1 or 2. Success sets i to 3, and 3 <= 2 stops the
    // loop.
    while (i <= retry) {
        runCatching {
            if (dialog) {
                // postValue can be called from a background thread. The dialog is requested again
                // on every retry.
                viewModel.loadingChange.showDialog.postValue("")
            }
            val body = "/user/member-product/get-cheapest-offer"
            val data =Network.getInstance().get(body)
            coroutineScope {
                // The data is first kept as a raw string, so it can be checked with isJson before
                // being parsed into a type.
                var result = JSON.parseObject<ApiResponse<String>>(
                        data, object : TypeReference<ApiResponse<String>>() {}.type)
                val type = object : TypeReference<CheapestBean>() {}.type
                if (result.isSuccess) {
                    val main = ApiResponse<CheapestBean>()
                    // The response code and message are copied to status and message. Only data is
                    // posted later.
                    main.status = result.responseCode
                    main.message = result.responseMsg
                    var json: String? = null
                    if (result.data != null) {
                        // If the data is not JSON, main.data stays null, and null is posted to
                        // resultState.
                        if (viewModel.isJson(result.data)) {
                            val resultConvert: CheapestBean = JSON.parseObject(result.data.toString(), type)
                            main.data = resultConvert
                        }
                        json = result.data.toString()
                    }
                    // This makes the while condition false, so no further attempts follow a
                    // success.
                    i = retry + 1
                    if (dialog) {
                        viewModel.loadingChange.dismissDialog.postValue(false)
                    }
                    // An observer receives either the parsed bean or null. The null case is not
                    // reported as an error.
                    resultState.postValue(main.data)
                    if (main.data == null) {
                        // Converts the raw payload to the expected result type; throws when it doesn't fit
                        val type = object : TypeReference<CheapestBean>() {}.type
                        val mainData: CheapestBean? =
                                if (type == object : TypeReference<MutableLiveData<Int>>() {}.type
                                        || type == object : TypeReference<Int>() {}.type) {
                                    (json?.toInt()?:0) as CheapestBean
                                } else if (type == object :
                                                TypeReference<MutableLiveData<Long>>() {}.type
                                        || type == object : TypeReference<Long>() {}.type) {
                                    (json?.toLong()?:0L) as CheapestBean
                                } else if (type == object :
                                                TypeReference<MutableLiveData<String>>() {}.type
                                        || type == object : TypeReference<String>() {}.type) {
                                    (json ?: "") as CheapestBean
                                } else if (type == object :
                                                TypeReference<MutableLiveData<Boolean>>() {}.type
                                        || type == object : TypeReference<Boolean>() {}.type) {
                                    (json?.toBoolean()?:false) as CheapestBean
                                } else {
                                    JSON.parseObject("$json", type)
                                }
                        val data: CheapestBean? = mainData as CheapestBean?
                    }
                } else {
                    // This is thrown inside runCatching, so it reaches onFailure and the retry
                    // logic instead of leaving the function.
                    throw VBAppException(
                            result.responseCode,
                            result.responseMsg,
                            Throwable().stackTrace.firstOrNull {
                                // The first stack frame that is neither coroutine machinery nor
                                // requestDefault is taken and formatted as "Class.method()". With
                                // no such frame, "Unknown" is used.
                                !(it.className.contains("kotlinx.coroutines") || it.className.contains(
                                        "requestDefault"
                                ))
                            }?.let {
                                "${it.className}.${it.methodName}()"
                            } ?: "Unknown"
                    )
                }
            }
        }.onFailure {
            // runCatching also catches cancellation. Rethrowing it lets the coroutine stop instead
            // of counting the cancellation as a failed attempt.
            if (it is CancellationException) throw it
            i = viewModel.error(retry, i, showErrorToast, dialog, it) {}
        }
    }
}
