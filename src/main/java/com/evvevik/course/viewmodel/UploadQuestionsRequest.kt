/*
 * Posts the answers map to the user-guide question-answer endpoint and turns the reply into a
 * Boolean result. The outer envelope is parsed as ApiResponse<String>, and its data text is parsed
 * again as a Boolean. A successful reply goes to both resultState and the success callback. A
 * failure status, or any thrown error, goes to model.error, whose returned counter drives the
 * retry loop.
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

private suspend fun <T> uploadQuestionsRequest(retry: Int, dialog: Boolean, model: BaseViewModel, resultState: MutableLiveData<Any?> , success: (T) -> Unit, showErrorToast: Boolean, error: (Throwable) -> Unit, api: Map<String, String>) {
    var i = 0
    // Allows up to retry + 1 attempts; only a success moves i past retry directly.
    while (i <= retry) {
        try {
            //请求开始(Error 和 Success 只会走一个)

            if (dialog) model.loadingChange.showDialog.postValue("")
            api.let {
                val result = Network.instance.post("/user/user-guide/question-answer", it)
                //解析外层
                coroutineScope {
                    //解析当前结果
                    val apiResponse = JSON.parseObject<ApiResponse<String>>(result, object : TypeReference<ApiResponse<String>>() {}.type) as ApiResponse<String>
                    val type = object : TypeReference<Boolean>() {}.type
                    with(apiResponse){
                        //请求成功
                        if (isSuccess) {
                            val response = ApiResponse<Boolean>()
                            response.status = responseCode
                            response.message = responseMsg
                            var dataString: String? = null
                            val raw = data
                            if (raw != null) {
                                if (model.isJson(raw)) {
                                    response.data = JSON.parseObject<Boolean>(raw, type) as Boolean
                                }
                                dataString = raw
                            }
                            //请求结束关闭弹窗
                            i = retry + 1
                            if (dialog) model.loadingChange.dismissDialog.postValue(false)
                            // resultState gets response.data, which stays null when data is absent
                            // or not JSON, unlike the value given to success.
                            resultState.postValue(response.data)
                            // 无数据时按返回的原始文本取默认值
                            val any = response.data ?: (dataString?.toBoolean() ?: false)
                            success(any as T)
                        }
                        //状态非成功
                        else {
                            //获取当前请求上游
                            val className = run {
                                // Skips coroutine frames and names containing requestDefault, so
                                // the reported name points at the calling code.
                                val stackTrace = Throwable().stackTrace.firstOrNull {
                                    !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                                }
                                stackTrace?.let {
                                    it.className + "." + it.methodName + "()"
                                } ?: "Unknown"
                            }
                            // Thrown inside the try, so it reaches the catch and model.error like
                            // network or parse failures.
                            throw VBAppException(responseCode, responseMsg, className)
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            // The counter returned here decides whether another attempt follows.
            i = model.error(retry, i, showErrorToast, dialog, e) { error(e) }
        }
    }
}
