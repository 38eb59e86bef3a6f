/*
 * Turns a raw response string into an advert result. The envelope is parsed as
 * ApiResponse<String>. On success, the data field is decoded again into AdvertBean, the retry
 * counter is pushed past its limit, the dialog is dismissed and the bean is posted to resultState.
 * A failed response is thrown as a VBAppException that carries its code, message and calling
 * location.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.AdvertBean
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref

class GetAdvertRequest(
    private val string: String,
    private val model: BaseViewModel,
    private val retryNum: Ref.IntRef,
    private val retry: Int,
    private val dialog: Boolean,
    private val viewModel: BaseViewModel,
    private val resultState: MutableLiveData<AdvertBean>
) {
    suspend operator fun invoke() {
        // The data field is read as a plain string, so nested JSON is still encoded here and is
        // decoded in a second pass below.
        val response: ApiResponse<*> = JSON.parseObject<ApiResponse<String>>(string,
            object : com.alibaba.fastjson.TypeReference<ApiResponse<String>>() {}.type)
        val controllerType = object : com.alibaba.fastjson.TypeReference<AdvertBean>() {}.type
        val returnType = object : com.alibaba.fastjson.TypeReference<AdvertBean>() {}.type
        var resultObj: ApiResponse<AdvertBean>? = null
        when {
            response.isSuccess -> {
                resultObj = ApiResponse()
                resultObj.status = response.responseCode
                resultObj.message = response.responseMsg
                var returnData: Any? = null
                if (response.data != null) {
                    // If this check fails, resultObj.data stays null, but returnData still holds
                    // the raw string.
                    if (model.isJson(response.data as String))
                    //json数据再次转换
                        resultObj.data =
                            JSON.parseObject(response.data.toString(), returnType) as AdvertBean
                    returnData = response.data.toString()
                }
                // Setting the shared counter to retry + 1, for example 4 when retry is 3, stops
                // any caller loop that runs while the counter is at most retry.
                retryNum.element = retry + 1
                if (dialog)
                    viewModel.loadingChange.dismissDialog.postValue(false)
                // This is posted even when it is null, so observers also hear of an empty or
                // non-JSON payload.
                resultState.postValue(resultObj.data)
                if (resultObj.data == null) {
                    val returnObj: Any?
                    val classType = controllerType

                    // Full generic type descriptors are compared, so an Int, Long, String or
                    // Boolean type, or its MutableLiveData form, picks a string conversion that
                    // falls back to 0, 0L, empty or false.
                    when {
                        classType == object : com.alibaba.fastjson.TypeReference<MutableLiveData<Int>>() {}.type
                                || classType == object : com.alibaba.fastjson.TypeReference<Int>() {}.type ->
                            returnObj = returnData?.toString()?.toInt() ?: 0
                        classType == object : com.alibaba.fastjson.TypeReference<MutableLiveData<Long>>() {}.type
                                || classType == object : com.alibaba.fastjson.TypeReference<Long>() {}.type ->
                            returnObj = returnData?.toString()?.toLong() ?: 0L
                        classType == object : com.alibaba.fastjson.TypeReference<MutableLiveData<String>>() {}.type
                                || classType == object : com.alibaba.fastjson.TypeReference<String>() {}.type ->
                            returnObj = returnData?.toString() ?: ""
                        classType == object : com.alibaba.fastjson.TypeReference<MutableLiveData<Boolean>>() {}.type
                                || classType == object : com.alibaba.fastjson.TypeReference<Boolean>() {}.type ->
                            returnObj = returnData?.toString()?.toBoolean() ?: false
                        else -> {
                            // A parse failure becomes null here instead of an exception.
                            returnObj = runCatching { JSON.parseObject<Any?>(returnData?.toString(), classType) }.getOrNull()
                        }
                    }
                    returnObj as? AdvertBean
                }
            }
            else -> {
                // A new Throwable captures the current stack. The first frame outside coroutine
                // code and requestDefault names the location that the exception reports.
                val stackTraceElement = Throwable().stackTrace.find {
                    !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                }

                val where = stackTraceElement?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                throw VBAppException(response.responseCode, response.responseMsg, where)
            }
        }
    }
}
