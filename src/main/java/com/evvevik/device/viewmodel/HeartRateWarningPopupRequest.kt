/*
 * Sends a PUT to the heart-rate warning popup endpoint with an empty parameter map and turns the
 * JSON reply into LiveData updates and callbacks. heartRateWarningPopupRequest runs the retry loop
 * and hands each raw reply to HeartRateWarningPopupRequest, which parses it, stops the loop on
 * success and throws VBAppException on a non-success reply. Both share one Ref.IntRef as the
 * attempt counter: success moves it past retry, and each failure lets viewModel.error pick its
 * next value. Failures reach the caller's error callback only through the
 * HeartRateWarningPopupErrorAction handed to viewModel.error.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref
import com.evvevik.common.net.Network
import kotlinx.coroutines.coroutineScope

class HeartRateWarningPopupRequest(
    private val string: String,
    private val retryNum: Ref.IntRef,
    private val retry: Int,
    private val dialog: Boolean,
    private val viewModel: BaseViewModel,
    private val resultState: MutableLiveData<String>,
    private val onSuccess: (Any?) -> Unit,
    private val model: BaseViewModel
) {
    operator fun invoke(){
        val type1: Type = ApiResponseStringTypeRef().type
        // Malformed JSON throws here, and the retry loop's catch handles it like any other
        // failure.
        val responseBean: ApiResponse<String> = JSON.parseObject(string, type1)
        val type2: Type = ParsedDataStringTypeRef().type
        if (responseBean.isSuccess) {
            // The new response copies code and message, and its data stays null unless the reply's
            // data passes model.isJson.
            val bean = ApiResponse<String>()
            bean.apply {
                status = responseBean.responseCode
                message = responseBean.responseMsg
            }
            var data: String? = null
            if (responseBean.data != null) {
                if (model.isJson(responseBean.data as String)) {
                    bean.data = JSON.parseObject<Any>(responseBean.data.toString(), type2) as String
                }
                // The raw text is kept whether or not it was parsed, so the fallback conversion
                // below can use it.
                data = responseBean.data.toString()
            }
            // Setting the counter to retry + 1 ends the caller's while loop; with retry 2 it
            // becomes 3, and 3 <= 2 is false.
            retryNum.element = retry+1
            if (dialog) viewModel.loadingChange.dismissDialog.postValue(false)
            // The parsed data is posted even when it is null, and before onSuccess runs.
            resultState.postValue(bean.data)
            val targetData = bean.data ?: run {
                // Without parsed data, the raw text is converted to the requested result type
                val targetType: Type = TargetStringTypeRef().type
                // The branch is chosen by comparing the String type from TargetStringTypeRef with
                // each listed type reference; a null raw text falls back to 0, 0L, an empty string
                // or false in the first four branches.
                val converted: Any = when (targetType) {
                    MutableLiveDataIntegerTypeRef().type, IntegerTypeRef().type -> data?.toInt() ?: 0
                    MutableLiveDataLongTypeRef().type, LongTypeRef().type -> data?.toLong() ?: 0L
                    MutableLiveDataStringTypeRef().type, StringTypeRef().type -> data ?: ""
                    MutableLiveDataBooleanTypeRef().type, BooleanTypeRef().type -> data?.toBoolean() ?: false
                    else -> {
                        val parsed: Any = JSON.parseObject(data.toString(), targetType)
                        parsed
                    }
                }
                converted as String
            }
            onSuccess.invoke(targetData)
        }else{
            // Report the first caller outside the coroutine machinery and the default request helper
            val caller = Throwable().stackTrace.firstOrNull {
                // Frames are matched by substring of the class name, so any class whose name
                // contains either text is skipped as well.
                !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
            }
            // The location is formatted as Class.method(), or as Unknown when every frame was
            // filtered out.
            val location = caller?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
            // This exception leaves invoke and is caught by the retry loop in
            // heartRateWarningPopupRequest.
            throw VBAppException(
                responseBean.responseCode,
                responseBean.responseMsg, location)
        }
    }
}

suspend fun heartRateWarningPopupRequest(
    retry: Int,
    dialog: Boolean,
    viewModel: BaseViewModel,
    resultState: MutableLiveData<String>,
    success: (Any?) -> Unit,
    showErrorToast: Boolean,
    error: (Throwable) -> Unit,
) {
    // the block sets retryNum past retry once the request succeeded
    val retryNum = Ref.IntRef()
    // IntRef starts at 0, so the loop runs at least once even when retry is 0.
    while (retryNum.element <= retry) {
        try {
            // The dialog is requested on every attempt, but only a successful reply dismisses it.
            if (dialog) {
                viewModel.loadingChange.showDialog.postValue("")
            }
            val json = Network.getInstance()
                .put("/equip/equipment/heart-rate-warning/heartRateWarningPopup", mapOf<String, String>())
            coroutineScope {
                HeartRateWarningPopupRequest(
                    json,
                    retryNum,
                    retry,
                    dialog,
                    viewModel,
                    resultState,
                    success,
                    viewModel
                )()
            }
        } catch (e: Throwable) {
            val callback = HeartRateWarningPopupErrorAction(error, e)
            // viewModel.error gets the failure and the wrapped callback and returns the next
            // counter value; the loop goes on only while that value stays at or below retry.
            retryNum.element = viewModel.error(
                retry,
                retryNum.element,
                showErrorToast,
                dialog,
                e,
                callback
            )
        }
    }
}
