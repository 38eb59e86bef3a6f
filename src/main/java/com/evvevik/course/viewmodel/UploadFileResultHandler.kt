/*
 * Parses one raw API response into ApiResponse<String>. On success it sets the caller's shared
 * retry counter to retry + 1, which breaks a while (counter <= retry) loop. It then dismisses the
 * optional loading dialog, posts the data to resultState and passes a String to onSuccess. On
 * failure it throws VBAppException with the response code, the message and a label for the nearest
 * non-coroutine caller.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref

/**
 * 负责处理单个请求逻辑
 * @param responseJson 原始请求返回Json
 * @param jsonViewModel 继承BaseViewModel扩展前用于isJson判断
 * @param onSuccess 请求成功自定义业务处理
 */
internal class UploadFileResultHandler(
    private val responseJson: String,
    private val jsonViewModel: BaseViewModel,

    private val retryNum: Ref.IntRef,
    private val retry: Int,
    private val dialog:Boolean,
    private val viewModel: BaseViewModel,
    private val resultState: MutableLiveData<Any?>,

    private val onSuccess: (String) -> Unit
) {
    fun run() {
        val apiResponse:ApiResponse<String> = JSON.parseObject(responseJson, ApiResponseType().type)
        // JsonStringType and StringType both resolve to String, so in the fallback below the first
        // branch always matches.
        val stringT = JsonStringType().type
        if (apiResponse.isSuccess) {
            val retData = ApiResponse<String>()

            retData.status = apiResponse.responseCode
            retData.message = apiResponse.responseMsg
            var parameter:String?=null
            // data stays null unless isJson accepts the payload, and parameter keeps the raw text
            // for the fallback.
            if (apiResponse.data != null) {
                //特殊处理
                if (jsonViewModel.isJson(apiResponse.data)) {
                    val paramesDataJson = apiResponse.data.toString()

                    val parseObject: String =
                        JSON.parseObject(paramesDataJson, stringT)
                    retData.data = parseObject
                }
                parameter= apiResponse.data.toString()
            }
            retryNum.element =  retry + 1
            if (dialog) viewModel.loadingChange.dismissDialog.postValue(false)

            // resultState gets retData.data, which is null when isJson rejected the payload, even
            // though onSuccess still gets a value.
            resultState.postValue(retData.data)

            var result: Any? = retData.data
            // Example: if the data is 42 and isJson rejects it, parameter "42" takes the String
            // branch and onSuccess gets "42". If the data is null, onSuccess gets an empty string.
            if (result == null) {
                if (stringT == StringLiveDataType().type || stringT == StringType().type) {
                    result = parameter?.toString()?:""
                } else if (stringT == BooleanLiveDataType().type || stringT == BooleanType().type) {
                    result = if (parameter == null) false else parameter!!.toBoolean()
                } else if (stringT == IntLiveDataType().type || stringT == IntType().type) {
                    result = if (parameter == null) 0 else parameter!!.toInt()
                } else if (stringT == LongLiveDataType().type || stringT == LongType().type) {
                    result = if (parameter == null) 0L else parameter!!.toLong()
                } else {
                    result = JSON.parseObject(parameter.toString(), stringT)
                }
            }
            onSuccess(result as String)
        } else {
            // Takes the first stack frame whose class name contains neither kotlinx.coroutines nor
            // requestDefault, and labels it ClassName.method(). The label is "Unknown" if no frame
            // matches.
            val stackTraceElement =
                Throwable().stackTrace.firstOrNull { !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault") }
            val stringBuilder =
                stackTraceElement?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
            throw VBAppException(
                apiResponse.responseCode,
                apiResponse.responseMsg,
                stringBuilder
            )
        }
    }

    /**
     * These TypeReference subclasses capture generic types for fastjson. ApiResponseType lets
     * parseObject build an ApiResponse<String>.
     */
    private class ApiResponseType : TypeReference<ApiResponse<String>>()

    private class JsonStringType : TypeReference<String>()

    /**
     * The MutableLiveData types and the boxed types are used only as comparison targets for
     * stringT in the fallback chain.
     */
    private class StringLiveDataType : TypeReference<MutableLiveData<String>>()

    private class BooleanLiveDataType : TypeReference<MutableLiveData<Boolean>>()

    private class IntLiveDataType : TypeReference<MutableLiveData<Int>>()

    private class LongLiveDataType : TypeReference<MutableLiveData<Long>>()

    private class StringType : TypeReference<String>()

    private class BooleanType : TypeReference<Boolean>()

    private class IntType : TypeReference<Int>()

    private class LongType : TypeReference<Long>(){}
}
