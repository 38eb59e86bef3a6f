/*
 * Turns one JSON response body into an Int result. The body is parsed as an ApiResponse<String>
 * envelope. On a successful envelope, the data string is converted to Int, and
 * checkDataAndCallBackSuccess posts the value to resultState and then calls success. A failed
 * envelope instead becomes a thrown VBAppException. The retryNum reference is shared with the
 * calling request loop, and this block uses it to tell that loop to stop retrying.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref

class TestTypeParseBlock(
    private val json: String,
    private val parserModel: BaseViewModel,
    private val retryNum: Ref.IntRef,
    private val retry: Int,
    private val dialog: Boolean,
    private val viewModel: BaseViewModel,
    private val resultState: MutableLiveData<Int?>,
    private val success: (Int) -> Unit,
) {
    operator fun invoke() {
        // The envelope's data is kept as a raw string here so it can be converted to the expected
        // result type in a separate step.
        val responseJsonObject = JSON.parseObject<Any?>(
            json,
            object : TypeReference<ApiResponse<String>>() {}.type
        ) as ApiResponse<String>
        val fdDataType = object : TypeReference<Int>() {}.type
        if (responseJsonObject.isSuccess) {
            // Only the code and message are copied across, and data is filled in below when it can
            // be parsed.
            val responseObj = ApiResponse<Int>()
            responseObj.status = responseJsonObject.responseCode
            responseObj.message = responseJsonObject.responseMsg
            var rawData: String? = null
            val data = responseJsonObject.data
            if (data != null) {
                // Data that isJson accepts is parsed straight to Int. Otherwise response.data
                // stays null, and the raw string is converted later in
                // checkDataAndCallBackSuccess.
                if (parserModel.isJson(data))
                    responseObj.data = JSON.parseObject<Any?>(data.toString(), fdDataType) as Int
                // rawData is set whether or not the data parsed, so the fallback conversion always
                // has the original string to work from.
                rawData = data.toString()
            }
            checkDataAndCallBackSuccess(responseObj, rawData)
        } else {
            // report the first caller frame outside the coroutine machinery
            val caller = Throwable().stackTrace.firstOrNull {
                !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
            }
            // Thrown out of invoke, this exception reaches the catch in the request loop. It
            // carries the code, the message, and the caller as "Class.method()", or "Unknown" when
            // no frame matched.
            throw VBAppException(
                responseJsonObject.responseCode,
                responseJsonObject.responseMsg,
                caller?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
            )
        }
    }

    /**
     * Runs after a successful envelope. It marks the retry counter as finished, hides the loading
     * dialog when one was shown, and then delivers the value.
     */
    fun checkDataAndCallBackSuccess(response: ApiResponse<Int>, rawData: String?) {
        // Setting retry + 1 makes the caller's retryNum.element <= retry test false; for example,
        // retry 2 gives 3, so no further attempt runs.
        retryNum.element = retry + 1
        if (dialog) viewModel.loadingChange.dismissDialog.postValue(false)
        // without parsed data, convert the raw string according to the expected result type
        val data = response.data ?: run {
            val resultType = object : TypeReference<Int>() {}.type
            // resultType is always the Int type, so the Int branch is taken. For rawData "42" the
            // result is 42, null gives 0, and a non-numeric string throws NumberFormatException
            // from toInt.
            val converted: Any? = when (resultType) {
                object : TypeReference<MutableLiveData<Int>>() {}.type,
                object : TypeReference<Int>() {}.type -> rawData?.toInt() ?: 0

                object : TypeReference<MutableLiveData<Long>>() {}.type,
                object : TypeReference<Long>() {}.type -> rawData?.toLong() ?: 0L

                object : TypeReference<MutableLiveData<String>>() {}.type,
                object : TypeReference<String>() {}.type -> rawData ?: ""

                object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                object : TypeReference<Boolean>() {}.type -> rawData?.toBoolean() ?: false

                else -> {
                    val parsed: Any = JSON.parseObject(rawData.toString(), resultType)
                    parsed
                }
            }
            converted as Int
        }
        // Posts after the fallback conversion, so observers get the same value as success.
        resultState.postValue(data)
        success.invoke(data)
    }
}
