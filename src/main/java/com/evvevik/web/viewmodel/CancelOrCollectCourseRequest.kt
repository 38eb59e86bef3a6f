/*
 * Asks the server to collect or cancel a course by sending courseId and operation to
 * /course/collect, and retries on failure. Each attempt may show the loading dialog and decodes
 * the reply as ApiResponse<String>. On success it posts the data to resultState, then calls
 * success. A failed status becomes a VBAppException that the same catch handles, so
 * viewModel.error picks the next retry count and runs error.
 */
package com.evvevik.web.viewmodel

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException

import java.lang.reflect.Type

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class CancelOrCollectCourseRequest(
    private val retry: Int,
    private val dialog: Boolean,
    private val viewModel: BaseViewModel,
    private val resultState: MutableLiveData<Any>,
    private val success: (Any?) -> Unit,
    private val showErrorToast: Boolean,
    private val error: (Any?) -> Unit,
    private val courseId: String,
    private val operation: Int
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        //打个标记 用于重试
        var retryNum = 0
        // With retry = 2 this allows up to three attempts; a success sets retryNum past the bound
        // to stop the loop.
        while (retryNum <= retry) {
            try {
                if (dialog) {
                    // The dialog is raised on each attempt. It is dismissed on success, and on
                    // failure the dialog flag is handed to viewModel.error.
                    viewModel.loadingChange.showDialog.postValue("")
                }
                val response: String = Network.getInstance().get(
                    "/course/collect", mapOf(
                        "courseId" to courseId,
                        "operation" to operation,
                    )
                )
                coroutineScope {
                    val typeReference: TypeReference<ApiResponse<String>> = object : TypeReference<ApiResponse<String>>() {}
                    val type: Type = typeReference.type
                    //解析bean字段是泛型的
                    val onlineClassBean = JSON.parseObject(response, type) as ApiResponse<String>
                    val typeReferenceTmp: TypeReference<Any> = object : TypeReference<Any>() {}
                    val typeResult = typeReferenceTmp.type
                    if (onlineClassBean.isSuccess) {
                        val apiResponse = ApiResponse<Any>()
                        apiResponse.status = onlineClassBean.responseCode
                        apiResponse.message = onlineClassBean.responseMsg
                        var dataText: String? = null
                        if (onlineClassBean.data != null) {
                            // only JSON data is parsed into the result type
                            if (viewModel.isJson(onlineClassBean.data)) {
                                apiResponse.data = JSON.parseObject(onlineClassBean.data.toString(), typeResult) as Any
                            }
                            // The raw text is kept even when it is not JSON, for the fallback
                            // below.
                            dataText = onlineClassBean.data.toString()
                        }
                        // stops the retry loop
                        retryNum = retry + 1
                        if (dialog) {
                            viewModel.loadingChange.dismissDialog.postValue(false)
                        }
                        // This value is null when data was absent or not JSON; postValue delivers
                        // it later, so observers may see it after success has run.
                        resultState.postValue(apiResponse.data)

                        if (apiResponse.data == null) {
                            // typeResult is the type captured for Any, so no Int, Long, String or
                            // Boolean check matches and dataText is passed on; data abc that
                            // isJson rejects reaches success as the string abc.
                            val empty: Any? = if (typeResult == object : TypeReference<MutableLiveData<Int>>() {}.type || typeResult == object : TypeReference<Int>() {}.type) {
                                dataText?.toInt() ?: 0
                            } else if (typeResult == object : TypeReference<MutableLiveData<Long>>() {}.type || typeResult == object : TypeReference<Long>() {}.type) {
                                dataText?.toLong() ?: 0L
                            } else if (typeResult == object : TypeReference<MutableLiveData<String>>() {}.type || typeResult == object : TypeReference<String>() {}.type) {
                                dataText ?: ""
                            } else if (typeResult == object : TypeReference<MutableLiveData<Boolean>>() {}.type || typeResult == object : TypeReference<Boolean>() {}.type) {
                                dataText?.toBoolean() ?: false
                            } else {
                                dataText
                            }
                            success(empty)
                        } else {
                            success(apiResponse.data)
                        }
                    } else {
                        // The third argument names the first stack frame outside coroutine and
                        // requestDefault classes as Class.method(), or Unknown if there is none.
                        throw VBAppException(
                            onlineClassBean.responseCode,
                            onlineClassBean.responseMsg,
                            "${Throwable().stackTrace.firstOrNull { !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault") }?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"}"
                        );
                    }
                }
            } catch (e: Throwable) {
                // The returned count replaces retryNum, so viewModel.error decides whether another
                // attempt runs.
                retryNum = viewModel.error(retry, retryNum, showErrorToast, dialog, e) { error(e) }
            }
        }
    }

}
