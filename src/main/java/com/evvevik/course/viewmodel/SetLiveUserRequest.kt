/*
 * Sends a POST to the live room record endpoint with the given parameters and posts a Boolean
 * result to resultState, trying again while the counter is within the retry limit. Each pass may
 * show the loading dialog and parses the body as ApiResponse<String>. If the response is not
 * successful, it throws VBAppException with a caller location; otherwise it converts data to
 * Boolean. Any thrown error goes to error, whose return value becomes the new counter.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope
import java.lang.reflect.Type

private suspend inline fun BaseViewModel.setLiveUserRequest(
    retry: Int,
    isShowDialog: Boolean,
    resultState: MutableLiveData<Boolean>,
    showErrorToast: Boolean,
    param: HashMap<String, Any>
) {
    var retrytime = 0
    // The loop runs while retrytime is at most retry, so with retry = 2 a counter of 0, 1 or 2
    // starts another attempt.
    while (retrytime <= retry) {
        try {
            if (isShowDialog) {
                loadingChange.showDialog.postValue("")
            }
            var string = Network.instance.post("/course/course-api/live_room_record", param)
            coroutineScope {
                // A null parse result fails this cast, and the thrown error reaches the catch
                // below like any other failure in this block.
                val response =
                    JSON.parseObject<ApiResponse<String>?>(
                        string,
                        object : TypeReference<ApiResponse<String>>() {}.type
                    ) as ApiResponse<String>
                var jsonString: String? = null
                //校验请求结果码是否正确，不正确会直接抛出异常走下面的error函数

                if (!response.isSuccess) {
                    // The stack is scanned for the first frame whose class name contains neither
                    // kotlinx.coroutines nor requestDefault; if no frame qualifies, the location
                    // is reported as Unknown.
                    val stackTrace = Throwable().stackTrace
                    var callerStack: StackTraceElement? = null
                    for (element in stackTrace) {
                        val className = element.className
                        // 跳过协程框架和内联函数
                        if (!className.contains("kotlinx.coroutines") && !className.contains("requestDefault")) {
                            callerStack = element
                            break // 找到第一个不是协程框架的方法，就是业务代码
                        }
                    }

                    // 格式化错误位置信息
                    val errorLocation =
                        if (callerStack != null) "${callerStack.className}.${callerStack.methodName}()" else "Unknown"
                    throw VBAppException(
                        response.responseCode,
                        response.responseMsg,
                        errorLocation
                    )
                }


                //首先创建一个新的ApiResponse<Boolean>然后开始解析对象
                val apiResponseData = ApiResponse<Boolean>().apply {

                    this.status = response.responseCode
                    this.message = response.responseMsg
                    // Data that isJson accepts is parsed as Boolean, while the raw text is kept in
                    // jsonString either way for the fallback below.
                    if (response.data != null) {
                        //data是JSON时按目标类型解析
                        if (isJson(response.data as String)) {
                            val dataValue = JSON.parseObject<Any?>(
                                response.data.toString(),
                                object : TypeReference<Boolean>() {}.type
                            ) as Boolean
                            this.data = dataValue
                        }
                        // 保留data的原始字符串
                        jsonString = response.data.toString()
                    }

                }
                //请求成功后让重试次数超过上限以结束循环
                retrytime = retry + 1
                //提交请求结果成功回调
                if (isShowDialog) {
                    // The counter was just set past the limit, ending the loop; the dialog is
                    // dismissed only on this success path, and on failure isShowDialog is passed
                    // to error instead.
                    loadingChange.dismissDialog.postValue(false)
                }
                // Posts the parsed data here; missing or unparsed data is converted below and posted there.
                if (apiResponseData.data != null) resultState.postValue(apiResponseData.data)


                //data为空时按目标类型转换原始字符串
                if (apiResponseData.data == null) {
                    val type: Type = object : TypeReference<Boolean>() {}.type

                    // The type is always Boolean's, so the Boolean branch is taken;
                    // String.toBoolean is true only for "true" ignoring case, so "TRUE" gives
                    // true, while "1" or a null jsonString gives false.
                    val value = when (type) {
                        object : TypeReference<Int>() {}.type, object : TypeReference<Int?>() {}.type ->
                            jsonString?.toInt() ?: 0
                        object : TypeReference<Long>() {}.type, object : TypeReference<Long?>() {}.type ->
                            jsonString?.toLong() ?: 0L
                        object : TypeReference<String>() {}.type, object : TypeReference<String?>() {}.type ->
                            jsonString?.toString() ?: ""
                        object : TypeReference<Boolean>() {}.type, object : TypeReference<Boolean?>() {}.type ->
                            jsonString?.toBoolean() ?: false
                        else -> {
                            JSON.parseObject<Any>(jsonString.toString(), type)
                        }
                    } as Boolean
                    resultState.postValue(value)
                }

            }

        } catch (e: Throwable) {
            val errorEvent = error(
                retry,
                retrytime,
                showErrorToast,
                isShowDialog,
                e
            ) { }
            // The value returned by error replaces the counter and so decides whether the while
            // condition allows another attempt.
            retrytime = errorEvent

        }
    }
}
