/*
 * Fetches diet schedule data for the given params and posts the parsed DietDataBean to
 * resultState. Each pass of the retry loop can show a loading dialog. It then reads the JSON for
 * "user/user-schedule/diet", parses it as an ApiResponse<String>, and turns its data string into
 * the bean. A successful response posts the result and pushes retryIndex past retry. A failed
 * response throws VBAppException. Any failure is passed to error, whose return value becomes the
 * next retryIndex.
 */
package com.evvevik.plan.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.plan.bean.DietDataBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope
import java.lang.reflect.Type

internal suspend fun BaseViewModel.requestDietData(
    retry: Int,
    isShowDialog: Boolean,
    resultState: MutableLiveData<DietDataBean>,
    isErrorToast: Boolean,
    params: Map<String, Any?>
) {
    // Only two things change retryIndex: the success branch and error's return value.
    var retryIndex = 0
    while (retryIndex <= retry) {
        runCatching {
            if (isShowDialog) loadingChange.showDialog.postValue("")
            val jsonStr = Network.instance.get("user/user-schedule/diet", params)
            coroutineScope {
                val response = JSON.parseObject<Any>(jsonStr, ApiResponseStringType().type) as ApiResponse<String>
                val dietType: Type = object : TypeReference<DietDataBean>() {}.type
                if (response.isSuccess) {
                    val dietResponse = ApiResponse<DietDataBean>()
                    dietResponse.setStatus(response.getResponseCode())
                    dietResponse.setMessage(response.getResponseMsg())
                    var rawData: String? = null
                    response.data?.let {
                        // Data that is not JSON leaves dietResponse.data null. It is still kept in
                        // rawData for the fallback below.
                        if (isJson(it)) {
                            dietResponse.setData(JSON.parseObject<Any>(it, dietType) as DietDataBean)
                        }
                        rawData = it
                    }
                    // A successful response ends the retry loop
                    retryIndex = retry + 1
                    if (isShowDialog) loadingChange.dismissDialog.postValue(false)
                    // The post happens even when data is null, so observers can receive null.
                    resultState.postValue(dietResponse.data)
                    // dataType is the DietDataBean type, so none of the Int, Long, String or
                    // Boolean comparisons match and the last branch parses rawData. A null rawData
                    // is parsed as the text "null". Any exception here is caught by this inner
                    // runCatching and never reaches onFailure.
                    if (dietResponse.data == null) runCatching {
                        val dataType: Type = object : TypeReference<DietDataBean>() {}.type
                        val value: Any = if ((dataType == LiveDataIntegerType().type) || dataType == IntegerType().type) {
                            rawData?.toInt() ?: 0
                        } else if ((dataType == LiveDataLongType().type) || dataType == LongType().type) {
                            rawData?.toLong() ?: 0L
                        } else if ((dataType == LiveDataStringType().type) || dataType == StringType().type) {
                            rawData ?: ""
                        } else if ((dataType == LiveDataBooleanType().type) || dataType == BooleanType().type) {
                            rawData?.toBoolean() ?: false
                        } else {
                            JSON.parseObject<Any>(rawData.toString(), dataType)
                        }
                        val bean = value as DietDataBean
                    }
                } else {
                    // Name the first caller frame outside coroutine and request internals
                    val method = Throwable()
                        .stackTrace
                        .filterNot { it.className.contains("kotlinx.coroutines") || it.className.contains("requestDefault") }
                        .firstOrNull()
                    // This gives "ClassName.method()", or "Unknown" when every frame was filtered
                    // out.
                    val location: String = method?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                    // The throw happens inside runCatching, so onFailure handles it just like a
                    // network or parse error.
                    throw VBAppException(response.getResponseCode(), response.getResponseMsg(), location)
                }
            }
        }.onFailure { throwable ->
            retryIndex = error(retry, retryIndex, isErrorToast, isShowDialog, throwable) { }
        }
    }
}
