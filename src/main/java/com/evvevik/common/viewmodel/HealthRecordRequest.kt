/*
 * Requests the user's health history page with the given query map and passes the first record's
 * time and weight to onSuccess, repeating the request on failure. Each attempt can show the
 * loading dialog through loadingChange. The body is read as an ApiResponse with raw String data,
 * which is then decoded into the reified type T. That decoded value is parsed as JSON holding a
 * "records" array. A non-success response is thrown as a VBAppException; any Throwable is passed
 * to error, whose returned value becomes the new attempt count.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.utils.DateUtil
import com.v.base.net.VBAppException
import java.lang.reflect.Type
import kotlinx.coroutines.coroutineScope

suspend inline fun <reified T : Any?> BaseViewModel.healthRecordRequest(
    retry: Int,
    dialog: Boolean,
    showErrorToast: Boolean,
    map: Map<String, Any?>,
    crossinline onSuccess: (String, String) -> Unit,
) {
    // count changes only through a successful pass or the value returned by error, and the loop
    // stops once it exceeds retry.
    var count = 0
    while (count <= retry) {
        try {
            if (dialog) {
                loadingChange.showDialog.postValue("")
            }
            val result = Network.instance.get("/user/userHealthRecord/pageHistoryHealth", map)
            coroutineScope {
                // Data is first kept as raw text so it can be decoded into T, or converted by
                // hand, in a second step.
                val rawResponse =
                    JSON.parseObject(
                        result,
                        object : TypeReference<ApiResponse<String?>>() {}.type
                    ) as ApiResponse<String>
                // Because T is reified, this captures its full generic type, such as
                // MutableLiveData<Int>, which is compared against the fixed type tokens below.
                val dataType: Type = object : TypeReference<T>() {}.type
                if (rawResponse.isSuccess) {
                    val response = ApiResponse<T?>()
                    response.status = rawResponse.responseCode
                    response.message = rawResponse.responseMsg
                    var rawData: Any? = null
                    if (rawResponse.data != null) {
                        // Only JSON text is decoded into T; a plain value such as "12" leaves
                        // response.data null and is converted below from rawData.
                        if (isJson(rawResponse.data as String)) {
                            response.data = JSON.parseObject(rawResponse.data.toString(), dataType) as T
                        }
                        rawData = rawResponse.data.toString()
                    }
                    // Past the retry limit, so the loop ends after this successful call
                    count = retry + 1
                    if (dialog) {
                        loadingChange.dismissDialog.postValue(false)
                    }
                    // When data was not decoded, the raw text is converted by T's type; for
                    // example, rawData "true" with T Boolean gives true, and null rawData gives
                    // false.
                    val listStr =
                        response.data ?: (if (dataType == object :
                                TypeReference<MutableLiveData<Int>>() {}.type || dataType == object :
                                TypeReference<Int>() {}.type
                        ) {
                            rawData?.toString()?.toInt() ?: 0
                        } else if (dataType == object :
                                TypeReference<MutableLiveData<Long>>() {}.type || dataType == object : TypeReference<Long>() {}.type) {
                            rawData?.toString()?.toLong() ?: 0L
                        } else if (dataType == object :
                                TypeReference<MutableLiveData<String>>() {}.type || dataType == object : TypeReference<String>() {}.type) {
                            rawData?.toString() ?: ""
                        } else if (dataType == object :
                                TypeReference<MutableLiveData<Boolean>>() {}.type || dataType == object : TypeReference<Boolean>() {}.type) {
                            rawData?.toString()?.toBoolean() ?: false
                        } else
                            (JSON.parseObject<Any>(
                                rawData.toString(),
                                dataType
                            ))) as T
                    // The decoded value is treated as JSON text, and only its "records" array is
                    // used.
                    val jsonObjArray =JSONObject.parseObject(listStr as String?)?.getJSONArray("records")
                    // With no "records" array, or an empty one, the callback still runs, with two empty strings.
                    if (jsonObjArray != null && jsonObjArray.isNotEmpty())
                    {
                        // Only the first record is read: its dateTime as a Long, and its weight as
                        // a String.
                        val dateTime = jsonObjArray.getJSONObject(0).getLong("dateTime")
                        val weight = jsonObjArray.getJSONObject(0).getString("weight")

                        // The time is passed through DateUtil.getCurrentTimeInString before it
                        // reaches the callback.
                        onSuccess.invoke(DateUtil.getCurrentTimeInString(dateTime),weight)
                    }else
                    {
                        onSuccess(
                                "" ,""
                        )
                    }

                } else {
                    val exception =
                        VBAppException(
                            rawResponse.responseCode, rawResponse.responseMsg, run {
                                // The origin is the first stack frame whose class name contains
                                // neither "kotlinx.coroutines" nor "requestDefault", given as
                                // "Class.method()", or "Unknown" when none matches.
                                val trace = Throwable().stackTrace
                                trace.firstOrNull {
                                    !it.className.contains("kotlinx.coroutines") && !it.className.contains(
                                        "requestDefault"
                                    )
                                }?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                            }
                        )
                    // Thrown inside the try block, so a failed status goes through the same error
                    // and retry path as a network failure.
                    throw exception
                }
            }
            // Leaves the loop after a pass that did not throw.
            break
        } catch (ex: Throwable) {
            // The value from error replaces count, which decides whether another attempt runs.
            count = error(retry, count, showErrorToast, dialog, ex) {}
        }
    }
}
