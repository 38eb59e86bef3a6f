/*
 * Turns a raw JSON reply into an ApiResponse<String> and branches on isSuccess. On success it
 * builds a typed ApiResponse<List<UserGuideQuestionnaireBean>> from the status, message and data.
 * It then moves the caller's retry counter past its limit, dismisses the dialog if one was shown,
 * posts the list to resultState and passes it to success. On failure it throws a VBAppException
 * that names the code location of the request.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.course.bean.UserGuideQuestionnaireBean
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref

internal fun parseGetDataResponse(data: String,
                               that: BaseViewModel,
                               retryNum: Ref.IntRef,
                               retry: Int,
                               isShowDialog: Boolean,
                               model: BaseViewModel,
                               resultState: MutableLiveData<List<UserGuideQuestionnaireBean>>,
                               success: (List<UserGuideQuestionnaireBean>) -> Unit) {
    // The envelope is parsed with data as a string first, because the list arrives as nested JSON
    // text that is parsed separately.
    val type = object : TypeReference<ApiResponse<String>>() {}.type
    val serverResponse = JSON.parseObject<Any>(data, type) as ApiResponse<String>
    val reviewBeanList = object : TypeReference<List<UserGuideQuestionnaireBean>>() {}.type
    if (serverResponse.isSuccess()) {
        var dataReal: Any? = null
        val serverResponseReal = ApiResponse<List<UserGuideQuestionnaireBean>>()
        serverResponseReal.status = serverResponse.responseCode
        serverResponseReal.message = serverResponse.responseMsg
        if (serverResponse.data != null) {
            // Only data that isJson accepts becomes the typed list; other data leaves
            // serverResponseReal.data null.
            if (that.isJson(serverResponse.data)) {
                dataReal = JSON.parseObject<Any>(serverResponse.data.toString(), reviewBeanList)
                serverResponseReal.data = dataReal as List<UserGuideQuestionnaireBean>
            }
            // dataReal always ends as the raw text, which the fallback below parses when no list
            // was set.
            dataReal = serverResponse.data.toString()
        }
        // Setting the counter to retry + 1 ends a loop that tests retryNum.element <= retry; with
        // retry 3 the counter becomes 4.
        retryNum.element = retry + 1
        if (isShowDialog) model.loadingChange.dismissDialog.postValue(false)
        // resultState receives null when data was missing or was not JSON.
        resultState.postValue(serverResponseReal.data)
        // When no list was parsed, the fallback parses dataReal's text, and the as? cast turns any
        // result that is not a list into emptyList().
        success(serverResponseReal.data ?: run {
            // Convert the raw data according to the expected result type
            val targetType = object : TypeReference<List<UserGuideQuestionnaireBean>>() {}.type
            when (targetType) {
                object : TypeReference<MutableLiveData<Int>>() {}.type,
                object : TypeReference<Int>() {}.type -> dataReal?.toString()?.toInt() ?: 0
                object : TypeReference<MutableLiveData<Long>>() {}.type,
                object : TypeReference<Long>() {}.type -> dataReal?.toString()?.toLong() ?: 0L
                object : TypeReference<MutableLiveData<String>>() {}.type,
                object : TypeReference<String>() {}.type -> dataReal?.toString() ?: ""
                object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                object : TypeReference<Boolean>() {}.type -> dataReal?.toString()?.toBoolean() ?: false
                else -> JSON.parseObject<Any>(dataReal.toString(), targetType)
            } as? List<UserGuideQuestionnaireBean> ?: emptyList()
        })
    } else {
        // The first stack frame outside kotlinx.coroutines and outside any class containing
        // "requestDefault" is formatted as "Class.method()".
        val info = Throwable().stackTrace?.firstOrNull { // Find the first function call from developer-written code
            !it.className.contains("kotlinx.coroutines") && !it.className.contains(
                "requestDefault"
            )
        }?.run {
            "$className.$methodName()"
        } ?: "Unknown"
        // The counter is left untouched here, so the caller's catch handling decides whether
        // another attempt runs.
        val excepstion = VBAppException(serverResponse.responseCode, serverResponse.responseMsg, info)
        throw excepstion
    }
}
