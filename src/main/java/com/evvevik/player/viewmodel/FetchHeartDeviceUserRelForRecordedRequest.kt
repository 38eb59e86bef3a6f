/*
 * Fetches the heart device user relation detail for one id and posts it to the view model's
 * heartDeviceUserRelDetail live data, retrying on failure. The internal wrapper passes a
 * RequestType's retry count to the private extension, which runs the loop. Each attempt can show a
 * loading dialog, reads the response envelope, and either converts its data into the bean or
 * throws VBAppException. Any throwable goes to model.error, whose return value becomes the next
 * loop counter.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.heartrate.bean.HeartDeviceUserRelDetailBean
import com.v.base.net.VBAppException
import java.lang.reflect.Type
import kotlinx.coroutines.coroutineScope

private suspend fun VideoPlayViewModel.fetchHeartDeviceUserRelForRecordedRequest(
    retry: Int,
    dialog: Boolean,
    model: BaseViewModel,
    showErrorToast: Boolean,
    deviceUserRelId: String?
) {
    // The loop runs while retryNum <= retry, so retry = 2 allows up to three attempts.
    var retryNum = 0
    while (retryNum <= retry) {
        try {
            if (dialog) {
                // On success the dialog is dismissed further down; on failure the dialog flag is
                // handed to model.error.
                model.loadingChange.showDialog.postValue("")
            }
            val result = Network.getInstance().get<String>("/app/device-user-rel/device/$deviceUserRelId")
            coroutineScope {
                // The envelope is parsed with its data kept as a raw String, so the payload can be
                // checked before it is converted.
                val parsedResponse =
                    JSON.parseObject(result, object : TypeReference<ApiResponse<String>>() {}.type) as ApiResponse<String>
                val responseType: Type = object : TypeReference<HeartDeviceUserRelDetailBean>() {}.type
                if (parsedResponse.isSuccess) {
                    val apiResponse = ApiResponse<HeartDeviceUserRelDetailBean>()
                    apiResponse.status = parsedResponse.responseCode
                    apiResponse.message = parsedResponse.responseMsg
                    var parsedData: String? = null
                    if (parsedResponse.data != null) {
                        // Only text that model.isJson accepts is parsed into the bean; otherwise
                        // apiResponse.data stays null and just the raw text is kept in parsedData.
                        if (model.isJson(parsedResponse.data!!)) {
                            apiResponse.data = JSON.parseObject<HeartDeviceUserRelDetailBean>(
                                parsedResponse.data.toString(),
                                responseType
                            ) as HeartDeviceUserRelDetailBean
                        }
                        parsedData = parsedResponse.data.toString()
                    }
                    // Pushing the counter past retry ends the loop after this pass.
                    retryNum = retry + 1
                    if (dialog) {
                        model.loadingChange.dismissDialog.postValue(false)
                    }
                    // Without parsed data, fall back to converting the raw payload by the target type
                    val data = apiResponse.data
                        ?: when (responseType) {
                            // The when compares responseType with each listed Type; on no match
                            // the else branch parses parsedData with responseType.
                            object : TypeReference<MutableLiveData<Int>>() {}.type,
                            object : TypeReference<Int>() {}.type -> {
                                parsedData?.toInt() ?: 0
                            }
                            object : TypeReference<MutableLiveData<Long>>() {}.type,
                            object : TypeReference<Long>() {}.type -> {
                                parsedData?.toLong() ?: 0L
                            }
                            object : TypeReference<MutableLiveData<String>>() {}.type,
                            object : TypeReference<String>() {}.type -> {
                                parsedData ?: ""
                            }
                            object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                            object : TypeReference<Boolean>() {}.type -> {
                                parsedData?.toBoolean() ?: false
                            }
                            else -> {
                                JSON.parseObject<Any>(parsedData.toString(), responseType)
                            }
                        }
                    // The cast needs data to be a HeartDeviceUserRelDetailBean, or it throws and
                    // is handled in the catch below.
                    heartDeviceUserRelDetail.postValue(data as HeartDeviceUserRelDetailBean)
                } else {
                    // Builds a caller label such as "Foo.bar()" from the first stack frame outside
                    // coroutine and requestDefault classes, or "Unknown" if there is none.
                    val stackTrace = Throwable().stackTrace
                    val recentInvocation = stackTrace.firstOrNull {
                        !it.className.contains("kotlinx.coroutines") &&
                                !it.className.contains("requestDefault")
                    }
                    val stackTraceString =
                        recentInvocation?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                    throw VBAppException(
                        parsedResponse.responseCode,
                        parsedResponse.responseMsg,
                        stackTraceString
                    )
                }
            }
        } catch (e: Throwable) {
            // model.error receives the retry limit, the current count and both flags, and its
            // result decides whether the loop continues.
            retryNum = model.error(retry, retryNum, showErrorToast, dialog, e) {
                // 此处添加自己业务逻辑
            }
        }
    }

}

/**
 * isHandleResponse becomes showErrorToast and type.retry becomes the retry limit.
 */
internal suspend fun fetchHeartDeviceUserRelForRecordedRequest1(
    type: RequestType, isShowDialog: Boolean, model: BaseViewModel, isHandleResponse: Boolean,
    deviceUserRelId: String, vm: VideoPlayViewModel
) = vm.fetchHeartDeviceUserRelForRecordedRequest(type.retry, isShowDialog, model, isHandleResponse, deviceUserRelId)
