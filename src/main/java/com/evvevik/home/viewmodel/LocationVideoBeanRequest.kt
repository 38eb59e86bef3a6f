/*
 * Fetches the first page of ten live videos for one equipment type, parses the result into a
 * LiveActionBean and posts it to a LiveData, retrying on failure. execute repeats the request
 * while retryCount does not exceed retry. On success, handleResponse ends the loop by pushing the
 * counter past the limit. Any thrown error, including the VBAppException raised for an
 * unsuccessful response, goes to the view model's error handler, and its return value becomes the
 * new count.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.bean.LiveActionBean
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

class LocationVideoBeanRequest(
    private val retry: Int,
    private val dialog: Boolean,
    private val viewModel: BaseViewModel,
    private val resultState: MutableLiveData<Any>,
    private val showErrorToast: Boolean,
    private val equipTypeId: String
) {
    // 当前重试次数
    private var retryCount = 0

    suspend fun execute() = run {
        // With retry = 2, up to three attempts run, unless the error handler returns a value above
        // 2 sooner.
        while (retryCount <= retry) {
            val result = kotlin.runCatching {
                // The loading dialog is requested again on every attempt, not only the first.
                if (dialog) { viewModel.loadingChange.showDialog.postValue("") }
                val response: String = Network.getInstance().get(
                    "course/LiveVideoController/getLiveVideoList",
                    mapOf(
                        "current" to 1,
                        "size" to 10,
                        "equipTypeId" to equipTypeId
                    )
                )
                coroutineScope {
                    // The body arrives as a string and is first read as an envelope whose data
                    // stays raw text, so the payload is only parsed once success is known.
                    val beanType = object : TypeReference<ApiResponse<String>>() {}.type
                    val parseObject = JSON.parseObject<ApiResponse<String>>(response, beanType)
                    handleResponse(parseObject)
                }
            }
            // Network errors, parse errors and the exception thrown by handleResponse all arrive
            // here.
            result.onFailure { throwable ->
                // 处理异常并更新重试次数
                retryCount = viewModel.error(retry, retryCount, showErrorToast, dialog, throwable) {}
            }
        }
    }

    private fun handleResponse(it: ApiResponse<String>) {
        val bean = object : TypeReference<LiveActionBean>() {}.type
        if (it.isSuccess) {
            val pr = ApiResponse<LiveActionBean>()
            pr.status = it.responseCode
            pr.message = it.responseMsg
            var tt: String? = null
            if (it.data != null) {
                // Data that fails the JSON check is left unparsed, so null is what gets posted.
                if (viewModel.isJson(it.data!!)) {
                    val temp = JSON.parseObject<LiveActionBean>(it.data.toString(), bean) as LiveActionBean
                    pr.data = temp
                }
                tt = it.data.toString()
            }
            // Setting the counter beyond retry makes this attempt the last one.
            retryCount = retry + 1
            if (dialog) {
                viewModel.loadingChange.dismissDialog.postValue(false)
            }
            resultState.postValue(pr.data)
            if (pr.data == null) {
                val objType = object : TypeReference<LiveActionBean>() {}.type
                val t: Any? = if (objType == object : TypeReference<MutableLiveData<Int>>() {}.type || objType == object : TypeReference<Int>() {}.type) {
                    tt?.toInt() ?: 0
                } else if (objType == object : TypeReference<MutableLiveData<Long>>() {}.type || objType == object : TypeReference<Long>() {}.type) {
                    tt?.toLong() ?: 0.toLong()
                } else if (objType == object : TypeReference<MutableLiveData<String>>() {}.type || objType == object : TypeReference<String>() {}.type) {
                    tt ?: ""
                } else if (objType == object : TypeReference<MutableLiveData<Boolean>>() {}.type || objType == object : TypeReference<Boolean>() {}.type) {
                    tt?.toBoolean() ?: false
                } else {
                    if (tt != null && viewModel.isJson(tt)) JSON.parseObject(tt, objType) else null
                }
                t as? LiveActionBean
            }
        }else{
            // The tag names the first stack frame outside coroutine machinery and requestDefault,
            // or "Unknown" if none qualifies.
            val stackTraceElement = Throwable().stackTrace
                .firstOrNull {!it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault") }
            val tag = stackTraceElement?.let {
                "${it.className}.${it.methodName}()"
            } ?: "Unknown"
            throw VBAppException(it.responseCode, it.responseMsg, tag)
        }
    }
}
