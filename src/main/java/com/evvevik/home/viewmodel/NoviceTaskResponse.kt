/*
 * Parses the novice task reply and closes the task when its data reads as true. The reply text is
 * read as ApiResponse<String>. On success, the shared counter is pushed past retry, the loading
 * dialog is dismissed if dialog is set, the parsed value goes to resultState and a Boolean result
 * is derived. Otherwise VBAppException is thrown to the caller.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref

//新手任务
@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
suspend fun MainViewModel.parseNoviceTaskResponse(
    json: String, baseModel: BaseViewModel, retryNum: Ref.IntRef, retry: Int, dialog: Boolean, loadingModel: BaseViewModel, resultState: MutableLiveData<Any?>
) {
    val apiResponse = JSON.parseObject(json, object : TypeReference<ApiResponse<String>>() {}.type) as ApiResponse<String>
    val type = object : TypeReference<Boolean>() {}.type
    if (apiResponse.isSuccess) {
        val listVOResponse = ApiResponse<Boolean>()
        listVOResponse.status=apiResponse.responseCode
        listVOResponse.message=apiResponse.responseMsg
        // 原始 data 的字符串形式，data 解析为空时用于兜底转换
        var dataString: String? = null
        val data = apiResponse.data
        if (data != null) {
            // data is parsed as a Boolean only when isJson accepts it; otherwise
            // listVOResponse.data stays null.
            if (baseModel.isJson(data)) {
                listVOResponse.data = JSON.parseObject(data.toString(), type) as Boolean
            }
            dataString = data.toString()
        }
        retryNum.element = retry + 1
        if (dialog) {
            loadingModel.loadingChange.dismissDialog.postValue(false)
        }
        // Posts the parsed value, which can be null; the string fallback below does not reach
        // resultState.
        resultState.postValue(listVOResponse.data)
        // Used only when parsing left data null; resultType is the Boolean type, so the Boolean
        // branch matches: dataString "true" gives true, and null data gives false.
        val result = listVOResponse.data ?: when (val resultType = object : TypeReference<Boolean>() {}.type) {
            object : TypeReference<MutableLiveData<Int>>() {}.type, object : TypeReference<Int>() {}.type -> {
                dataString?.toInt() ?: 0
            }
            object : TypeReference<MutableLiveData<Long>>() {}.type, object : TypeReference<Long>() {}.type -> {
                dataString?.toLong() ?: 0L
            }
            object : TypeReference<MutableLiveData<String>>() {}.type, object : TypeReference<String>() {}.type -> {
                dataString ?: ""
            }
            object : TypeReference<MutableLiveData<Boolean>>() {}.type, object : TypeReference<Boolean>() {}.type -> {
                dataString?.toBoolean() ?: false
            }
            else -> JSON.parseObject<Any>(dataString.toString(), resultType)
        } as Boolean
        // closeNoviceTask runs only for a true result.
        if (result) {
            closeNoviceTask()
        }
    } else {
        // Same caller lookup as the popup request, so the error names the first frame outside
        // coroutine classes and requestDefault.
        val stackTrace = Throwable().stackTrace
        val clsName = stackTrace
            .firstOrNull {
                !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
            }?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
        throw VBAppException(apiResponse.responseCode, apiResponse.responseMsg, clsName)
    }

}
