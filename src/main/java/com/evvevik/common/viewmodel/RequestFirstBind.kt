/*
 * Fetches the product-type bind status from the backend, retrying through the view model's error
 * handler, and delivers a FirstBindBean. The raw reply is parsed twice: first as
 * ApiResponse<String> to read the status, message and data text, then that data text as
 * FirstBindBean when it looks like JSON. On success the bean is posted to the view model's
 * firstBindBean LiveData and passed to onSuccess. A failed status becomes a VBAppException that
 * names the calling frame, and the catch block hands it to error(), which returns the next attempt
 * count.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.bean.FirstBindBean
import com.evvevik.common.net.Network
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

suspend fun CommonViewModel.requestFirstBind(
    retry: Int = 0,
    dialog: Boolean = false,
    showErrorToast: Boolean = true,
    onSuccess: ((FirstBindBean) -> Unit)? = null
) {
    var retryNum = 0
    // The loop allows up to retry + 1 attempts; with retry = 2, retryNum may take the values 0, 1
    // and 2 before the loop exits.
    while (retryNum <= retry) {
        try {
            if (dialog) {
                // postValue is used rather than setValue, so the dialog can be requested from a
                // thread other than the main one.
                loadingChange.showDialog.postValue("")
            }

            val s = Network.getInstance()
                .get("/app/device-user-rel/getProductTypeBindStatus")

            coroutineScope {

                // ==========================================================
                // 1. 第一次解析：提取出外层规范
                // ==========================================================
                // 这里的 T 填 String，因为我们不确定 data 里面是什么，先当做字符串拿出来
                val responseType = object : TypeReference<ApiResponse<String>>() {}
                val response = JSON.parseObject<ApiResponse<String>>(s, responseType.type)

                if (response.isSuccess) {
                    // 转换结构：ApiResponse<String> -> ApiResponse<FirstBindBean>
                    val apiData = ApiResponse<FirstBindBean>().apply {
                        status = response.responseCode
                        message = response.responseMsg
                    }

                    var str: String? = null

                    if (response.data != null) {
                        if (isJson(response.data)) {
                            // ==========================================================
                            // 2. 把 data(String) 再次解析成目标类 FirstBindBean
                            // ==========================================================
                            val type = object : TypeReference<FirstBindBean>() {}
                            // The data text is parsed as JSON into FirstBindBean; when isJson
                            // rejects it, apiData.data stays null and the fallback below runs.
                            apiData.data = JSON.parseObject<Any>(response.data.toString(), type.type) as FirstBindBean
                        }

                        // The raw data text is kept in str so the fallback branch can reparse it.
                        str = response.data.toString()
                    }

                    // Pushing retryNum past retry ends the while loop after this pass; an
                    // exception thrown later still goes to the catch block, which sets the count
                    // again.
                    retryNum = retry + 1

                    if (dialog) {
                        loadingChange.dismissDialog.postValue(false)
                    }

                    // ==========================================================
                    // 3. 提取逻辑：从转换后的 apiData 中获取 data
                    // ==========================================================
                    val firstBindBean: FirstBindBean = apiData.data ?: run {
                        // 如果解析后为空，按目标类型兜底解析
                        val type = object : TypeReference<FirstBindBean>() {}
                        // type.type is FirstBindBean's class, so none of the Int, Long, String or
                        // Boolean branches match it, and the else branch parses str as
                        // FirstBindBean.
                        when (type.type) {
                            // 处理基本类型的兜底拆箱防空
                            object : TypeReference<MutableLiveData<Int>>() {}.type, object : TypeReference<Int>() {}.type -> str?.toInt() ?: 0
                            object : TypeReference<MutableLiveData<Long>>() {}.type, object : TypeReference<Long>() {}.type -> str?.toLong() ?: 0L
                            object : TypeReference<MutableLiveData<String>>() {}.type, object : TypeReference<String>() {}.type -> str ?: ""
                            object : TypeReference<MutableLiveData<Boolean>>() {}.type, object : TypeReference<Boolean>() {}.type ->  str?.toBoolean() ?: false
                            else -> {
                                JSON.parseObject<Any>(str.toString(), type.type)
                            }
                        } as FirstBindBean
                    }

                    firstBindBean.let {
                        // The LiveData is updated before the callback runs, so observers and
                        // onSuccess both receive the same bean.
                        this@requestFirstBind.firstBindBean.postValue(it)
                        onSuccess?.invoke(it)
                    }
                    
                } else {
                    // 失败：定位调用处并抛出业务异常
                    val stackTraceElement = Throwable().stackTrace.firstOrNull {
                        // Frames from coroutine internals and from classes whose names contain
                        // requestDefault are skipped, so the first remaining frame identifies the
                        // caller.
                        !it.className.contains("kotlinx.coroutines") &&
                                !it.className.contains("requestDefault")
                    }
                    // errorMsg takes the form ClassName.methodName(), or Unknown when no frame
                    // passes the filter.
                    val errorMsg = stackTraceElement?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"

                    // The exception is thrown inside the try block, so the catch block routes it,
                    // with the server's code and message, to error() for toast and retry handling.
                    throw VBAppException(
                        response.responseCode,
                        response.responseMsg,
                        errorMsg
                    )
                }
            }
        } catch (e: Throwable) {
            // 交给 error 统一处理，返回新的重试次数
            retryNum = this@requestFirstBind.error(retry, retryNum, showErrorToast, dialog, e) {}
        }
    }
}
