/*
 * Turns a raw JSON response string into a HeartRateWarningBean and posts it to resultState. On
 * success it stops the caller's retry loop by pushing the shared counter past retry, and it hides
 * the loading dialog when one was requested. A non-success response is thrown as a VBAppException.
 * That exception is tagged with the first stack frame outside coroutine machinery.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.bean.HeartRateWarningBean
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref

internal suspend fun BaseViewModel.heartRateWarningResult(string: String, viewModel: BaseViewModel, retryNum: Ref.IntRef, retry: Int, dialog: Boolean, resultState: MutableLiveData<HeartRateWarningBean>) {
    // Data is read as a plain String first, so it can be checked for JSON before typed parsing.
    val responseLoadBean : ApiResponse<String> =
            JSON
            .parseObject<ApiResponse<String>>(string, object : TypeReference<ApiResponse<String>>() {
            }.type)
    var loadBeanString0 : String? = null
    val t: Type = object : TypeReference<HeartRateWarningBean>() {
        }.type
    if (responseLoadBean.isSuccess) {
        val loadBean: ApiResponse<HeartRateWarningBean> = ApiResponse<HeartRateWarningBean>()
        loadBean.status=responseLoadBean.responseCode
        loadBean.message=responseLoadBean.responseMsg
        if (responseLoadBean.data != null){
            // Only data that looks like JSON is parsed into the bean. Otherwise loadBean.data
            // stays null, and only the raw string is kept in the outer loadBeanString0.
            if (viewModel.isJson(responseLoadBean.data)){
                val loadBeanString0 = JSON.parseObject<Any>(responseLoadBean.data.toString(), t ) as HeartRateWarningBean
               loadBean.data =loadBeanString0
            }
            loadBeanString0 = responseLoadBean.data?.toString()
        }
        // Setting the counter to retry+1 ends the caller's loop after this success. For example,
        // with retry=3 the counter becomes 4, and 4 <= 3 is false.
        retryNum.element = retry+1
        if (dialog) loadingChange.dismissDialog.postValue(false)

        // The data is posted even when null, so observers receive null for empty or non-JSON data.
        resultState.postValue(loadBean.data)
        if (loadBean.data == null) {
            // Fallback conversion of the raw data string by the target type
            val  typeFactory: Any? = (object : TypeReference<HeartRateWarningBean>() {
                            }.type).let {
                when (it) {
                    (object : TypeReference<MutableLiveData<Int>>() {}).type,
                    (object : TypeReference<Int>() {}).type -> {
                        loadBeanString0?.toString()?.toInt()?:0
                    }
                    (object : TypeReference<MutableLiveData<Long>>() {}).type,
                    (object : TypeReference<Long>() {}).type -> {
                        loadBeanString0?.toString()?.toLong()?:0L
                    }
                    (object : TypeReference<MutableLiveData<String>>() {}).type,
                    (object : TypeReference<String>() {}).type -> {
                        loadBeanString0?.toString().orEmpty()
                    }
                    (object : TypeReference<MutableLiveData<Boolean>>() {}).type,
                    (object : TypeReference<Boolean>() {}).type -> {
                        loadBeanString0?.toString()?.toBoolean()?:false
                    }
                    else -> JSON.parseObject<Any>(loadBeanString0.toString(), it)
                }
            }
            typeFactory as HeartRateWarningBean?
        }
    } else {
        // The stack is captured here. The error point is the first frame whose class name contains
        // neither "kotlinx.coroutines" nor "requestDefault", formatted as Class.method(). When no
        // frame qualifies, it is "Unknown".
        val element = Throwable().stackTrace.firstOrNull {
            !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
        }
        val errorPoint = element?.let { "${element.className}.${element.methodName}()" } ?: "Unknown"

        // The exception carries the server's response code and message plus the located error
        // point.
        throw VBAppException(responseLoadBean.responseCode, responseLoadBean.responseMsg, errorPoint)
    }
}
