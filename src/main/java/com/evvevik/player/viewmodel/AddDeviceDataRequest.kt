/*
 * Uploads a DeviceTrainDataBean as JSON to the training detail-upload endpoint and hands the reply
 * to callers as a String. run repeats attempts, optionally showing the loading dialog, and passes
 * each reply to parseResponse; the two share a Ref.IntRef attempt counter. On success
 * parseResponse pushes the counter past retry, dismisses the dialog, posts to resultState and
 * calls onSuccess. A failed reply throws VBAppException, and run sends it, with any other error,
 * to viewModel.error, whose result becomes the next counter.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.player.bean.DeviceTrainDataBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref

/**
 * The loop keeps going while the counter is at most retry; dialog and showErrorToast turn the
 * loading dialog and the error toast on or off.
 */
class AddDeviceDataRequest(private val retry : Int,
                           private val dialog : Boolean,
                           private val viewModel : BaseViewModel,
                           private val resultState : MutableLiveData<String>,
                           private val showErrorToast : Boolean,
                           private val bean : DeviceTrainDataBean,
                           private val onSuccess : (String) -> Unit,
                           private val onError : () -> Unit){

    suspend fun run(){
        // shared with parseResponse, which ends the loop on success
        val retryNum = Ref.IntRef()
        while (retryNum.element <= retry) {
            try {
                if (dialog)
                    viewModel.loadingChange.showDialog.postValue("")

                val result = Network.getInstance().post(
                    "/user/training/detail-upload", JSON.toJSON(bean) as JSONObject
                )

                // Anything parseResponse throws, including the VBAppException for a failed reply,
                // leaves here and reaches the catch below.
                coroutineScope { parseResponse(result, retryNum) }
            } catch (e: Throwable) {
                // The value viewModel.error returns replaces the counter, so it alone decides
                // whether another attempt follows; onError goes to it as a callback.
                retryNum.element = viewModel.error(
                    retry,
                    retryNum.element,
                    showErrorToast,
                    dialog,
                    e
                ) { onError() }
            }
        }
    }


    private fun parseResponse(result : String, retryNum : Ref.IntRef){
        val apiResponseStringType = AddDeviceDataApiResponseStringType().type
        val apiResponse: ApiResponse<String> =
            JSON.parseObject(result, apiResponseStringType)

        val dataStringType = AddDeviceDataDataStringType().type
        if (apiResponse.isSuccess) {
            var apiResponseData = ApiResponse<String>()
            apiResponseData.status = apiResponse.responseCode
            apiResponseData.message = apiResponse.responseMsg
            var rawData: Any? = null
            val data = apiResponse.data
            if (data != null) {
                // Only data that isJson accepts is parsed into apiResponseData.data; otherwise
                // that field stays null and the value survives only in rawData.
                if (viewModel.isJson(data)) {
                    apiResponseData.data = JSON.parseObject(data, dataStringType) as String
                }
                rawData = data.toString()
            }
            // retry + 1 makes the while condition in run false, so no further attempt is made.
            retryNum.element = retry + 1
            if (dialog)
                viewModel.loadingChange.dismissDialog.postValue(false)
            // This posts null when the data was absent or not JSON, even though onSuccess may
            // still get the raw text.
            resultState.postValue(apiResponseData.data)
            val stringType = AddDeviceDataStringType().type

            // without parsed data, fall back to the raw value converted to the expected type
            val obj: String = apiResponseData.data ?: when (stringType) {
                // stringType is the type of String, so the String branch is the one that matches:
                // non-JSON data becomes obj as its text, and null data becomes "".
                AddDeviceDataMutableLiveDataIntType().type,
                AddDeviceDataIntType().type -> {
                    rawData?.toString()?.toInt() ?: 0
                }
                AddDeviceDataMutableLiveDataLongType().type,
                AddDeviceDataLongType().type -> {
                    rawData?.toString()?.toLong() ?: 0L
                }
                AddDeviceDataMutableLiveDataStringType().type,
                AddDeviceDataStringValueType().type -> {
                    rawData?.toString() ?: ""
                }
                AddDeviceDataMutableLiveDataBooleanType().type,
                AddDeviceDataBooleanType().type -> {
                    rawData?.toString()?.toBoolean() ?: false
                }
                else -> {
                    JSON.parseObject<Any>(
                        rawData.toString(),
                        stringType
                    )
                }
            } as String
            onSuccess(obj)
        } else {
            // The location label is the first stack frame outside classes named with
            // kotlinx.coroutines or requestDefault; since the Throwable is created here, that is
            // this method, giving
            // "com.evvevik.player.viewmodel.AddDeviceDataRequest.parseResponse()".
            throw VBAppException(
                apiResponse.responseCode,
                apiResponse.responseMsg,
                Throwable().stackTrace.firstOrNull { element ->
                    !element.className.contains(("kotlinx.coroutines")) &&
                            !element.className.contains(("requestDefault"))
                }?.let {
                    "${it.className}.${it.methodName}()"
                } ?: "Unknown"
            )
        }
    }
}
