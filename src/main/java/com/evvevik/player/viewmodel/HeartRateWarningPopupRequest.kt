/*
 * Sends a PUT with an empty map to the heart-rate warning popup endpoint inside a retry loop, in
 * two forms: a generic inline extension that parses the reply itself, and a class that hands the
 * reply text to HeartRateWarningPopupParser. Both loop while a counter is at most retry and show
 * the loading dialog before each attempt when dialog is set. Any throwable from an attempt goes to
 * the view model's error function, and its return value becomes the new counter, so that function
 * decides whether the loop continues.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref

/**
 * The reified T only supplies fastjson type tokens that pick how the reply's data string is
 * converted.
 */
private suspend inline fun <reified T : Any> BaseViewModel.requestHeartRateWarningPopup(
    retry: Int,
    dialog: Boolean,
    resultState: MutableLiveData<Any>,
    noinline onSuccess: (Any) -> Unit,
    showErrorToast: Boolean,
    noinline onError: (Throwable) -> Unit
) {
    // Counts attempts: with retry = 2 the loop runs for index 0, 1 and 2 unless success first sets
    // it to 3.
    var index = 0
    while (index <= retry) {
        try {
            if (dialog) {
                loadingChange.showDialog.postValue("")
            }
            val result = Network.getInstance().put("/equip/equipment/heart-rate-warning/heartRateWarningPopup", emptyMap<String, Any>())
            coroutineScope {
                // Data is read as a raw String first, so the typed conversion can be chosen
                // afterwards.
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
                        // Only JSON-shaped data is parsed here; plain values such as "5" or "true"
                        // stay null and are converted in the fallback below.
                        if (it.isJson()) {
                            apiResponse.data = JSON.parseObject<Any>(it, transTypeRef) as String
                        }
                    }
                    // Placing the counter past retry makes this attempt the last one.
                    index = retry + 1
                    if (dialog) {
                        loadingChange.dismissDialog.postValue(false)
                    }
                    // Posted even when data is null, so observers also see replies that have no
                    // JSON data.
                    resultState.postValue(apiResponse.data)
                    
                    // Without parsed data, convert the raw data string according to the requested type
                    val okData = apiResponse.data ?: run {
                        val transTypeRef2 = object : TypeReference<T>() {}.type
                        // Chosen by comparing T's type token, nullable or not: for T = Int, data
                        // "5" gives 5, and absent data gives 0.
                        val data2 = when(transTypeRef2) {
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
                    // Skips coroutine and requestDefault frames to find the calling method, for
                    // example "Foo.bar()", falling back to "Unknown".
                    val stackTrace = throwable.stackTrace.firstOrNull {
                        !it.className.contains("kotlinx.coroutines") && 
                        !it.className.contains("requestDefault")
                    }?.run { "$className.$methodName()" } ?: "Unknown"

                    // Thrown inside the try, so a non-success reply takes the same error path as a
                    // network failure.
                    throw VBAppException(originResp.responseCode, originResp.responseMsg, stackTrace)
                }
            }
        } catch (e: Throwable) {
            // The catch keeps the loop going, and the counter it returns decides whether another
            // attempt runs.
            index = error(retry, index, showErrorToast, dialog, e) { onError(e) }
        }
    }
}

/**
 * Class form of the request, holding the retry settings, LiveData and callbacks that each attempt
 * passes on to the parser.
 */
internal class HeartRateWarningPopupRequest(
    private val retry: Int,
    private val dialog: Boolean,
    private val viewModel: BaseViewModel,
    private val resultState: MutableLiveData<String>,
    private val onSuccess: (String?) -> Unit,
    private val showErrorToast: Boolean,
    private val onError: (Throwable) -> Unit,
) {
    private val api =
        "/equip/equipment/heart-rate-warning/heartRateWarningPopup"

    suspend fun run() {
        // A successful parse sets the counter past the retry limit, which ends the loop
        val retryNum = Ref.IntRef()
        while (retryNum.element <= retry) {
            try {
                if (dialog) viewModel.loadingChange.showDialog.postValue("")
                val async =
                    Network.instance.put(
                        api,
                        emptyMap<String, Any>()
                    )
                coroutineScope {
                    // The reply is cast to String before parsing, so a non-String reply throws and
                    // is handled by the catch.
                    HeartRateWarningPopupParser(
                        string = async as String,
                        viewModel = viewModel,
                        retryNum = retryNum,
                        retry = retry,
                        dialog = dialog,
                        resultState = resultState,
                        onSuccess = onSuccess
                    ).parse()
                }
            } catch (e: Throwable) {
                // RequestErrorCallback carries onError together with the caught throwable to the
                // error function.
                retryNum.element = viewModel.error(
                    retry,
                    retryNum.element,
                    showErrorToast,
                    dialog,
                    e,
                    RequestErrorCallback(onError = onError, throwable = e)
                )
            }
        }
    }
}
