/*
 * Fetches a heart-rate URL for a player and equipment type from a GET endpoint, retrying up to the
 * given count, and posts the parsed RateSocketBean to a LiveData. Each attempt may show the
 * loading dialog, reads the response envelope, and then either posts the bean and stops the loop
 * or throws. Anything thrown inside the loop goes to error, whose return value becomes the retry
 * counter.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.device.bean.RateSocketBean
import com.v.base.net.VBAppException
import java.lang.reflect.Type
import kotlinx.coroutines.coroutineScope

suspend fun BaseViewModel.requestRateUrl(
    retry: Int,
    dialog: Boolean,
    resultState: MutableLiveData<RateSocketBean>,
    showErrorToast: Boolean,
    playerId: String,
    equipmentType: String
) {
    // With retry = 2 the loop allows at most three attempts, with retryNum at 0, 1 and 2, unless
    // error returns a value that ends it sooner.
    var retryNum = 0
    while (retryNum <= retry) {
        try {
            // The dialog is requested again at the start of every attempt, retries included.
            if (dialog) loadingChange.showDialog.postValue("")

            val queryParameters: Map<String, String?> = mapOf(
                "playerId"      to playerId,
                "equipmentType" to equipmentType
            )

            val resultJson = Network.getInstance().get(
                "/user/heartRate/getUrl",
                queryParameters
                )

            coroutineScope {

                // The envelope is read with data kept as a raw string, so its content is checked
                // and parsed separately.
                val notMockJson: ApiResponse<String> = JSON.parseObject(
                    resultJson, object: TypeReference<ApiResponse<String>>(){}.type)
                val dataType = object : TypeReference<RateSocketBean>() {}.type

                if (notMockJson.isSuccess) {

                    // This matches the target type against the listed type tokens; any other type,
                    // such as RateSocketBean here, has its string parsed as JSON into that type.
                    fun convertPrimitive(value: String?, type: Type): Any = when (type) {
                        LiveDataIntType().type, IntType().type -> value?.toInt() ?: 0
                        LiveDataLongType().type, LongType().type -> value?.toLong() ?: 0L
                        LiveDataStringType().type, StringType().type -> value ?: ""
                        LiveDataBooleanType().type, BooleanType().type -> value?.toBoolean() ?: false
                        else -> JSON.parseObject(value.toString(), type)
                    }

                    // This keeps the raw payload string even when it is not JSON, for the fallback
                    // parse below.
                    var rData: String? = null
                    val result = ApiResponse<RateSocketBean>().apply {
                        status = notMockJson.responseCode
                        message = notMockJson.responseMsg
                        if(null != notMockJson.data) {
                            // Only a JSON payload is parsed into the bean
                            if (isJson(notMockJson.data)) {
                                data = JSON.parseObject(notMockJson.data.toString(), dataType) as RateSocketBean
                            }
                            rData = notMockJson.data.toString()
                        }
                    }
                    // Setting the counter past retry ends the loop after this successful attempt.
                    retryNum = retry + 1
                    if (dialog) loadingChange.dismissDialog.postValue(false)
                    // This posts even when data is null; a throw from the fallback parse below
                    // still reaches the catch after that post.
                    resultState.postValue(result.data)
                    if (result.data == null) {
                        // Fails when the raw data can't be read as a bean
                        val data = convertPrimitive(rData, object : TypeReference<RateSocketBean>() {}.type)
                        data as RateSocketBean
                    }
                } else {
                    // First frame outside the coroutine machinery marks the caller
                    val stackTraceElement = Throwable().stackTrace.firstOrNull {
                        // Frames of the coroutine machinery and of this helper itself are skipped.
                        !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault") &&
                            !it.className.contains("requestRateUrl") && it.methodName != "requestRateUrl"
                    }
                    // The caller is written as "Class.method()", or "Unknown" when every frame was
                    // skipped.
                    val caller = stackTraceElement?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                    throw VBAppException(
                        notMockJson.responseCode,
                        notMockJson.responseMsg,
                        caller
                    )
                }
            }
        } catch (e: Throwable) {
            // The empty lambda is passed as error's last argument.
            retryNum = error(retry, retryNum, showErrorToast, dialog, e) { }

        }

    }

}
