package com.evvevik.course.viewmodel

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

/**
 * Makes up to retry + 1 attempts. T is reified, so TypeReference<T> keeps its generic arguments
 * for parsing.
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
    // On success retryNum is set past retry to end the loop; on failure error() supplies the next
    // count.
    while (retryNum<=retry){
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
                        // The first frame outside coroutine and requestDefault classes is reported
                        // as the caller.
                        val stackTrace = Throwable().stackTrace
                        val caller = stackTrace.firstOrNull { element ->
                            !element.className.contains("kotlinx.coroutines") &&
                                    !element.className.contains("requestDefault")
                        }
                        val info = caller?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                        // Thrown inside runCatching, so a failed status takes the same retry path
                        // as a network error.
                        throw VBAppException(responseData.responseCode, responseData.responseMsg, info)
                    }
            }
        }.onFailure { e ->
            retryNum = error(retry,retryNum,showErrorToast, dialog, e){
            }
        }
    }
}
