/*
 * Posts the given params and jumpType to the share-link endpoint through the shared Network
 * client, decodes the fastjson reply as an ApiResponse and repeats the attempt until it succeeds
 * or the retry budget is used up. Both functions follow the same loop: show the view model's
 * loading dialog, post, then on success push the loop counter past retry, dismiss the dialog and
 * hand the data on. On an unsuccessful response they throw VBAppException, and viewModel.error
 * decides the next counter value. The top-level function reports through a LiveData and a
 * callback, while the reified extension decodes the data into the caller's type T.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope
import com.alibaba.fastjson.TypeReference

suspend fun shareLinkRequest(
    retry: Int,
    dialog: Boolean,
    viewModel: BaseViewModel,
    resultState: MutableLiveData<Any?>,
    success: (Any?) -> Unit,
    showErrorToast: Boolean,
    params: String,
    jumpType: String
) = coroutineScope {
    var retryNum = 0
    // Attempts continue while retryNum <= retry, so retry = 2 allows three attempts if error
    // advances the counter by one each time.
    while (retryNum <= retry) {
        try {
            if (dialog) {
                // This is posted at the start of every attempt, so each retry shows the dialog
                // again.
                viewModel.loadingChange.showDialog.postValue("")
            }
            val rawJson = Network.getInstance().post<String>(
                "/app/log-share/generateShareLink",
                mapOf("params" to params, "jumpType" to jumpType)
            )
            val parsed = JSON.parseObject(rawJson, ShareLinkApiResponseType().type) as ApiResponse<String>
            val fragment = ShareLinkStringType().type
            var converted: Any? = null
            if (parsed.isSuccess) {
                val filtered = ApiResponse<String>().apply {
                    status = parsed.responseCode
                    message = parsed.responseMsg
                    if (parsed.data != null) {
                        // Only text that isJson accepts is decoded into filtered.data; otherwise
                        // filtered.data stays null while converted still keeps the raw text.
                        if (viewModel.isJson(parsed.data)) {
                            data = JSON.parseObject(parsed.data.toString(), fragment) as String
                        }
                        converted = parsed.data.toString()
                    }
                }
                // Moving the counter past retry also ends the loop, on top of the return below.
                retryNum = retry + 1
                if (dialog) {
                    viewModel.loadingChange.dismissDialog.postValue(false)
                }
                // Observers get filtered.data, which is null when the data was missing or not
                // JSON.
                resultState.postValue(filtered.data)
                // Without parsed data, fall back to a default for the expected result type
                val payload = filtered.data ?: when (val target = ShareLinkStringAltType().type) {
                    ShareLinkIntLiveDataType().type,
                    ShareLinkIntType().type -> converted?.toString()?.toInt() ?: 0
                    ShareLinkLongLiveDataType().type,
                    ShareLinkLongType().type -> converted?.toString()?.toLong() ?: 0L
                    ShareLinkStringLiveDataType().type,
                    ShareLinkStringFallbackType().type -> converted?.toString() ?: ""
                    ShareLinkBooleanLiveDataType().type,
                    ShareLinkBooleanType().type -> converted?.toString()?.toBoolean() ?: false
                    else -> JSON.parseObject(converted.toString(), target)
                } as String
                success(payload)
                return@coroutineScope
            }
            // This is reached only when isSuccess is false. It is thrown inside the try, so the
            // catch below passes it to viewModel.error.
            throw VBAppException(
                parsed.responseCode,
                parsed.responseMsg,
                // First caller frame outside the coroutine machinery and the request helper
                Throwable().stackTrace.firstOrNull {
                    !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                }?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
            )
        } catch (error: Throwable) {
            // error gets the current count and returns the next one, which may end the loop.
            retryNum = viewModel.error(retry, retryNum, showErrorToast, dialog, error) {}
        }
    }
}

/**
 * Because T is reified, TypeReference<T> captures the concrete type at each inlined call site.
 * success receives null when data is missing or not JSON.
 */
suspend inline fun <reified T> BaseViewModel.request(
    json: String,
    jumpType: String,
    retry: Int,
    dialog: Boolean,
    showErrorToast: Boolean,
    noinline success: (T?) -> Unit
) {

    var retryNum = 0
    while (retryNum<=retry){
        // runCatching catches both network failures and the VBAppException thrown below, and
        // onFailure hands them to error.
        runCatching {
            //设置加载网络请求提示文字，是否显示加载框
            if(dialog) loadingChange.showDialog.postValue("")
            val retrofitClient = Network.getInstance()
            val params = mapOf<String,String>(
                "params" to json,
                "jumpType" to jumpType
            )
            val response: String = retrofitClient.post("/app/log-share/generateShareLink",params);
            coroutineScope {
                    val responseData: ApiResponse<String> = JSON.parseObject(response,
                        object : TypeReference<ApiResponse<String>>() {}.type
                    )
                    if(responseData.isSuccess){
                        var data: T? = null
                        //解析数据
                        if(responseData.data != null && isJson(responseData.data as String)){
                            data = JSON.parseObject<T>(responseData.data.toString(), object : TypeReference<T>() {}.type)
                        }
                        retryNum = retry + 1
                        //关闭等待框
                        if(dialog) loadingChange.dismissDialog.postValue(false)
                        success(data)
                    }else{
                        val stackTrace = Throwable().stackTrace
                        // This picks the first frame outside coroutine and requestDefault classes,
                        // named as "Class.method()", or "Unknown" if there is none.
                        val caller = stackTrace.firstOrNull { element ->
                            !element.className.contains("kotlinx.coroutines") &&
                                    !element.className.contains("requestDefault")
                        }
                        val info = caller?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                        throw VBAppException(responseData.responseCode, responseData.responseMsg, info)
                    }
            }
        }.onFailure { e ->
            retryNum = error(retry,retryNum,showErrorToast, dialog, e){
            }
        }
    }
}
