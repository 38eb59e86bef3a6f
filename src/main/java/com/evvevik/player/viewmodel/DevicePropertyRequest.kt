/*
 * Fetches a device's detail record from the equipment-info endpoint, retrying failed attempts, in
 * two forms: a RouteTrainViewModel extension that posts the result to that view model's
 * deviceDetailBean, and a request class that also reports the clean flag and may route the bean
 * into course-plan loading. Both follow one path: optionally show a loading dialog, GET with the
 * given map, parse the ApiResponse envelope whose data is a string, then parse that string into a
 * DeviceDetailBean. A success response sets the counter past the retry limit and dismisses the
 * dialog. A failure response becomes a VBAppException tagged with a caller location, and errors
 * caught in an attempt go to the view model's error helper, whose return value becomes the new
 * counter.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.bean.DeviceDetailBean
import com.evvevik.common.net.Network
import com.v.base.net.VBAppException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.player.utils.TrainTypeEnum
import com.v.log.util.log

/**
 * The envelope casts to ApiResponse<String> are unchecked generic casts, hence the suppression.
 */
@Suppress("UNCHECKED_CAST")
suspend fun RouteTrainViewModel.requestDeviceProperty(
    retry: Int,
    dialog: Boolean,
    showErrorToast: Boolean,
    map: Map<String, Any>,
) {
    // Attempts are numbered from zero and the loop runs while the counter is at most retry, so
    // retry = 2 allows up to three attempts.
    var currentRetry = 0
    while (currentRetry <= retry) {
        try {
            if (dialog) {
                // Posted at the start of every attempt, so a retried attempt shows the dialog
                // again.
                loadingChange.showDialog.postValue("")
            }
            // The result is cast to String below; a non-string body throws there and is handled by
            // the catch like any other failed attempt.
            val data = Network.getInstance().get("equip/equipment/equipmentInfoController/getEquipTypeInfoByName/v2", map)

            // Parsing and the failure throw run inside this scope, so any exception from them
            // reaches the surrounding catch.
            coroutineScope {
                // The first pass reads only the envelope: status, message and data, with data kept
                // as a string for the second pass.
                val responseDto = JSON.parseObject<Any>(
                    data as String,
                    object : TypeReference<ApiResponse<String>>() {}.type
                ) as ApiResponse<String>
                val type2 = object : TypeReference<DeviceDetailBean>() {}.type
                if (responseDto.isSuccess) {
                    // Copies the code and message into a typed response whose data is filled only
                    // when the string passes isJson.
                    val response = ApiResponse<DeviceDetailBean>()
                    response.status = responseDto.responseCode
                    response.message = responseDto.responseMsg
                    var text: String? = null
                    val data1 = responseDto.data
                    if (data1 != null) {
                        if (isJson(data1)) {
                            response.data = JSON.parseObject<DeviceDetailBean>(data1.toString(), type2) as DeviceDetailBean
                        }
                        // The raw string is kept even when it is not JSON so the conversion below
                        // can still use it.
                        text = data1.toString()
                    }
                    // Moves the counter past the limit so the retry loop ends
                    currentRetry = retry + 1
                    if (dialog) {
                        loadingChange.dismissDialog.postValue(false)
                    }
                    var bean = response.data
                    if (bean == null) {
                        val type = object : TypeReference<DeviceDetailBean>() {}.type
                        // Chooses a conversion by comparing the target type with Int, Long, String
                        // and Boolean and their MutableLiveData wrappers; any other type,
                        // DeviceDetailBean included, is parsed from the text as JSON.
                        val value: Any = if (type == object : TypeReference<MutableLiveData<Int>>() {}.type || type == object : TypeReference<Int>() {}.type) {
                            text?.toInt() ?: 0
                        } else if (type == object : TypeReference<MutableLiveData<Long>>() {}.type || type == object : TypeReference<Long>() {}.type) {
                            text?.toLong() ?: 0L
                        } else if (type == object : TypeReference<MutableLiveData<String>>() {}.type || type == object : TypeReference<String>() {}.type) {
                            text ?: ""
                        } else if (type == object : TypeReference<MutableLiveData<Boolean>>() {}.type || type == object : TypeReference<Boolean>() {}.type) {
                            text?.toBoolean() ?: false
                        } else {
                            JSON.parseObject<Any>(text.toString(), type)
                        }
                        bean = value as DeviceDetailBean
                    }
                    // Published with postValue, so observers receive it on the main thread even
                    // when this runs on another thread.
                    deviceDetailBean.postValue(bean)
                } else {
                    // First caller frame outside the coroutine machinery and the request helper
                    val stackTrace = Throwable().stackTrace
                    val index = stackTrace.indexOfFirst {
                        !it.className.contains("kotlinx.coroutines") && !it.className.contains(
                            "requestDefault"
                        )
                    }

                    // When no frame matches, index is -1 and the location falls back to Unknown.
                    val location = if (index == -1) {
                        "Unknown"
                    } else {
                        "${stackTrace[index].className}.${
                            stackTrace[index].methodName
                        }()"
                    }

                    // The thrown exception carries the server code and message; the catch below
                    // handles it the same way as a network failure.
                    throw VBAppException(responseDto.responseCode, responseDto.responseMsg, location)
                }
            }
        } catch (e: Throwable) {
            // The helper gets the limit and the current counter and returns the value to continue
            // from; a result above retry ends the loop.
            currentRetry = error(retry, currentRetry, showErrorToast, dialog, e) {
            }
        }
    }
}

/**
 * Holds what one device-detail request needs: retry and dialog settings, the view model used for
 * the dialog, JSON check and error helper, the query map, and the generation, course and device
 * context that decide where the parsed bean goes.
 */
class DevicePropertyRequest(
    private val retry: Int,
    private val dialog: Boolean,
    private val model: BaseViewModel,
    private val showErrorToast: Boolean,
    private val error: (Throwable) -> Unit,
    private val map: Map<String, Any?>,
    private val generation: Long,
    private val viewModel: VideoPlayViewModel,
    private val onSuccess: (Boolean) -> Unit,
    private val equipName: String,
    private val playerEnum: TrainTypeEnum,
    private val oneLevelTypeId: String,
    private val courseId: String
) {

    /**
     * Runs attempts until one succeeds or the error helper pushes the counter past retry; each
     * attempt is wrapped in runCatching so a failure comes back as a Result instead of escaping.
     */
    suspend fun run() {
        var retryNum = 0
        while (retryNum <= retry) {
            val result: kotlin.Result<Unit> = kotlin.runCatching {
                if (dialog) {
                    model.loadingChange.showDialog.postValue("")
                }
                val bodyStr = Network.instance.get("equip/equipment/equipmentInfoController/getEquipTypeInfoByName/v2", map)
                coroutineScope {
                    val responseBean = object : TypeReference<ApiResponse<String>>() {}.type.let { type ->
                        JSON.parseObject(bodyStr, type) as ApiResponse<String>
                    }
                    val deviceDetailBeanType = object : TypeReference<DeviceDetailBean>() {}.type
                    if (responseBean.isSuccess) {
                        val deviceBean = ApiResponse<DeviceDetailBean>().apply {
                            status = responseBean.responseCode
                            message = responseBean.responseMsg
                            if (responseBean.data != null) {
                                // data becomes a bean only when isJson accepts it; otherwise the
                                // typed response keeps null data and the conversion below works
                                // from dataString.
                                if (this@DevicePropertyRequest.model.isJson(responseBean.data as String)) {
                                    data = JSON.parseObject(
                                        responseBean.data.toString(),
                                        deviceDetailBeanType
                                    ) as DeviceDetailBean
                                }
                            }
                        }
                        val dataString =
                            if (responseBean.data == null) null
                            else responseBean.data.toString()
                        // 请求成功，结束重试循环
                        retryNum = retry + 1
                        if (dialog) model.loadingChange.dismissDialog.postValue(false)

                        // 未解析出对象时按目标类型转换原始字符串
                        val bean = deviceBean.data ?: object : TypeReference<DeviceDetailBean>() {}.type.let { t ->
                            when (t) {
                                object : TypeReference<MutableLiveData<Int>>() {}.type,
                                object : TypeReference<Int>() {}.type
                                -> dataString?.toInt() ?: 0
                                object : TypeReference<MutableLiveData<Long>>() {}.type,
                                object : TypeReference<Long>() {}.type
                                -> dataString?.toLong() ?: 0L
                                object : TypeReference<MutableLiveData<String>>() {}.type,
                                object : TypeReference<String>() {}.type
                                -> dataString ?: ""
                                object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                                object : TypeReference<Boolean>() {}.type
                                -> dataString?.toBoolean() ?: false
                                else -> JSON.parseObject<Any>((dataString).toString(), t)
                            }
                        } as DeviceDetailBean
                        // A result is applied only while its generation still matches the view
                        // model's current resistanceMappingGeneration; an older request ends its
                        // loop without publishing anything.
                        if (generation == viewModel.resistanceMappingGeneration) {
                            // onSuccess receives true only for isClean == 1; 0 or any other value
                            // gives false.
                            onSuccess.invoke(if (bean.isClean == 1) true else false)
                            // equipName replaces the server's deviceName before the bean is logged
                            // and published.
                            bean.deviceName = equipName
                            bean.toString().log("设备属性")
                            // Example: playerEnum MUSIC always goes to getCoursePlanBean; a
                            // non-VIDEO type with oneLevelTypeId 5, maxResistance 32 and
                            // isElectromagneticControl 1 fails the middle test and posts the bean
                            // directly, while the same bean with oneLevelTypeId 8 passes and calls
                            // getCoursePlanBean with true as the last argument.
                            if (playerEnum == TrainTypeEnum.MUSIC ||
                                (playerEnum != TrainTypeEnum.VIDEO &&
                                        oneLevelTypeId != "2" &&
                                        (oneLevelTypeId == "8" || bean.maxResistance != 32) &&
                                        bean.isElectromagneticControl == 1)
                            ) {
                                viewModel.getCoursePlanBean(
                                    bean,
                                    courseId,
                                    bean.modelId,
                                    oneLevelTypeId == "8"
                                )
                            } else {
                                viewModel.deviceDetailBean.postValue(bean)
                            }
                        }
                    } else {
                        // Same caller lookup as in the extension; firstOrNull yields null when
                        // every frame is filtered out, which gives Unknown.
                        val callStack = Throwable().stackTrace
                        val filteredStack =
                            callStack.firstOrNull { frame ->
                                !frame.className.contains("kotlinx.coroutines") &&
                                        !frame.className.contains("requestDefault")
                            }
                        val fileName =
                            filteredStack?.let { "${it.className}.${it.methodName}()" }
                                ?: "Unknown"
                        throw VBAppException(
                            responseBean.responseCode,
                            responseBean.responseMsg,
                            fileName
                        )
                    }
                }
            }
            result.onFailure { e ->
                if (e is CancellationException) throw e
                // The helper's return becomes the new counter, and the lambda handed to it
                // forwards the exception to this request's error callback.
                retryNum = model.error(retry, retryNum, showErrorToast, dialog, e) {
                    error.invoke(e)
                }
            }
        }
    }
}
