/*
 * Turns a raw JSON reply into course label data and publishes it, or throws when the reply failed.
 * The text is first read as an ApiResponse whose data is a string. When isSuccess holds, that
 * string is parsed again into an AllCourseLabelBean, the caller's retry counter is updated, and
 * model1's loading dialog is dismissed if dialog is set. The bean, which may be null, is then
 * posted to resultState. On failure nothing is posted, and a VBAppException carries the response
 * code, the message and a caller label.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.course.bean.AllCourseLabelBean
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref

suspend inline fun handleCourseBeanResponse(
    string: String,
    retryNum: Ref.IntRef,
    retry: Int,
    dialog: Boolean,
    model: BaseViewModel,
    model1: BaseViewModel,
    resultState: MutableLiveData<AllCourseLabelBean>
) {

    val listType = object : TypeReference<ApiResponse<String>>() {}.type
    val apiResponse: ApiResponse<String> = JSON.parseObject(string, listType)

    val apiResponse1: ApiResponse<AllCourseLabelBean>
    val dataType = object : TypeReference<AllCourseLabelBean>() {}.type

    if (apiResponse.isSuccess) {

        apiResponse1 = ApiResponse()
        apiResponse1.status = apiResponse.responseCode
        apiResponse1.message = apiResponse.responseMsg

        var tempData: String? = null


        if (apiResponse.data != null) {
            if (model.isJson(apiResponse.data)) {
                // The data is parsed only if model.isJson accepts it; otherwise data stays null
                // while tempData still keeps the raw text.
                apiResponse1.data = JSON.parseObject<Any>(apiResponse.data.toString(), dataType) as AllCourseLabelBean
            }
            tempData = apiResponse.data.toString()
        }

        // retryNum is a shared Ref.IntRef, so the caller sees retry + 1 after this returns.
        retryNum.element = retry + 1
        if (dialog) {
            model1.loadingChange.dismissDialog.postValue(false)
        }

        resultState.postValue(apiResponse1.data)

        if (apiResponse1.data == null) {

            // dataType is the AllCourseLabelBean class, so none of the Int, Long, String or
            // Boolean types match it and the else branch decides the value.
            val typeMarker: Any? = when (dataType) {
                object : TypeReference<MutableLiveData<Int>>() {}.type, object : TypeReference<Int>() {}.type -> tempData?.toInt() ?: 0
                object : TypeReference<MutableLiveData<Long>>() {}.type, object : TypeReference<Long>() {}.type -> tempData?.toLong() ?: 0L
                object : TypeReference<MutableLiveData<String>>() {}.type, object : TypeReference<String>() {}.type -> tempData ?: ""
                object : TypeReference<MutableLiveData<Boolean>>() {}.type, object : TypeReference<Boolean>() {}.type -> tempData?.toBoolean() ?: false
                else -> {
                    // runCatching turns a parse exception into null instead of letting it escape.
                    runCatching { JSON.parseObject<Any>(tempData.toString(), dataType) }.getOrNull()
                }
            }

            // Null when the fallback value is not a course label bean
            val courseBean = typeMarker as? AllCourseLabelBean

            return


        } else {

            return
        }

    } else {


        // Because the function is inline, this trace starts in the calling function; frames whose
        // class name contains kotlinx.coroutines or requestDefault are skipped, and with no frame
        // left the label becomes "Unknown".
        val stackElement = Throwable().stackTrace.firstOrNull {
            !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
        }
        val executeCode = stackElement?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
        throw VBAppException(
            apiResponse.responseCode,
            apiResponse.responseMsg,
            executeCode
        )


    }
}
