/*
 * Decodes a raw medal response into a MedalBean, using the same counter scheme as the details
 * request. For a successful envelope, the string data is parsed when jsonModel.isJson accepts it.
 * The counter is then pushed past retry, the dialog is dismissed, and the bean, or null, is posted
 * to resultState. An unsuccessful envelope becomes a thrown VBAppException labelled with a caller
 * frame.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.me.bean.MedalBean
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref

internal fun handleMedalListResponse(
    string: String,
    jsonModel: BaseViewModel,
    retryNum: Ref.IntRef,
    retry: Int,
    dialog: Boolean,
    viewModel: BaseViewModel,
    resultState: MutableLiveData<MedalBean>,
) {
    val type = object : TypeReference<ApiResponse<String>>() {}.type
    val response = JSON.parseObject<ApiResponse<String>>(string, type)
    val dataType = object : TypeReference<MedalBean>() {}.type
    if (response.isSuccess) {
        val result = ApiResponse<MedalBean>()
        result.status = response.responseCode
        result.message = response.responseMsg
        // Data that isJson rejects becomes null rather than an error.
        result.data = response.data?.let {
            if (jsonModel.isJson(it)) {
                JSON.parseObject<MedalBean>(it.toString(), dataType) as MedalBean
            } else {
                null
            }
        }
        // Stops the retry loop
        retryNum.element = retry + 1
        // The dismissal is posted before the result, in the same order as the details handler.
        if (dialog) {
            viewModel.loadingChange.dismissDialog.postValue(false)
        }
        resultState.postValue(result.data)
        // dataType is MedalBean's type, which equals none of the Int, Long, String or Boolean
        // types below. So only the else branch runs, parsing the data text as MedalBean again.
        if (result.data == null) {
            val loadingType = object : TypeReference<MutableLiveData<Int>>() {}.type
            val intType = object : TypeReference<Int>() {}.type
            val longType = object : TypeReference<MutableLiveData<Long>>() {}.type
            val longType2 = object : TypeReference<Long>() {}.type
            val stringType = object : TypeReference<MutableLiveData<String>>() {}.type
            val stringType2 = object : TypeReference<String>() {}.type
            val booleanType = object : TypeReference<MutableLiveData<Boolean>>() {}.type
            val booleanType2 = object : TypeReference<Boolean>() {}.type
            val value: Any? = when (dataType) {
                loadingType, intType -> response.data?.toString()?.toInt() ?: 0

                longType, longType2 -> response.data?.toString()?.toLong() ?: 0L

                stringType, stringType2 -> response.data?.toString() ?: ""

                booleanType, booleanType2 -> response.data?.toString()?.toBoolean() ?: false

                else -> {
                    JSON.parseObject(response.data.toString(), dataType)
                }
            }
            value as MedalBean?
        }
    } else {
        // The label is the first stack frame, starting with this function's own, whose class name
        // avoids both filter strings. It is formatted as "Class.method()", or "Unknown" if no
        // frame qualifies.
        val exception = VBAppException(
            response.responseCode,
            response.responseMsg,
            Throwable().stackTrace.firstOrNull { it.className.contains("kotlinx.coroutines").not() && it.className.contains("requestDefault").not() }
                ?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
        )
        throw exception
    }
}
