/*
 * Handles the raw JSON text returned by the close-novice-task request. It parses the text into an
 * ApiResponse with String data. On success it copies the status and message into a fresh response
 * and parses the data when the view model accepts it as JSON. It then records the retry count and
 * dismisses the loading dialog if one was shown. On failure it throws with the caller's location
 * taken from the current stack trace.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref

internal fun handleCloseNoviceTaskResponse(
    string: String,
    viewModel: BaseViewModel,
    retryNums: Ref.IntRef,
    retry: Int,
    showLoadingDialog: Boolean, owner: BaseViewModel
) {
    // The TypeReference keeps the generic ApiResponse<String> type so fastjson can fill the data
    // field as a String.
    val apiResponse: ApiResponse<String> = JSON.parseObject<ApiResponse<String>>(
        string,
        object : TypeReference<ApiResponse<String>>() {}.type
    ) as ApiResponse<String>
    val type: Type = object : TypeReference<String>() {}.type
    if (apiResponse.isSuccess) {
        val responseData = ApiResponse<String>()
        // responseCode and responseMsg are copied into status and message, so readers of
        // responseData see the server's values under those names.
        responseData.status = apiResponse.responseCode
        responseData.message = apiResponse.responseMsg
        //获取到response的json字符
        val json = apiResponse.data
        if (json != null) {
            //校验字符
            // 如果json字符不为空 校验json
            if (viewModel.isJson(json)) {
                responseData.data = JSON.parseObject<String>(json, type) as String
            }
        }
        // The count is written through the shared IntRef, so the caller sees it; a retry of 2
        // stores 3.
        retryNums.element = retry + 1
        // postValue lets the dismissal be sent from a non-main thread, and it only happens when
        // the caller asked for a loading dialog.
        if (showLoadingDialog) owner.loadingChange.dismissDialog.postValue(false)

        if (responseData.data == null) {
            // 按目标类型转换原始数据
            with(type) {
                // Because type is the String TypeReference from above, the when reaches the String
                // branch, which yields json or an empty string when json is null.
                val data = (when {
                    this == object : TypeReference<MutableLiveData<Int>>() {}.type
                            || this == object : TypeReference<Int>() {}.type
                    -> {
                        json?.toInt() ?: 0
                    }

                    this == object : TypeReference<MutableLiveData<Long>>() {}.type
                            || this == object : TypeReference<Long>() {}.type
                    -> {
                        json?.toLong() ?: 0L
                    }

                    this == object : TypeReference<MutableLiveData<String>>() {}.type
                            || this == object : TypeReference<String>() {}.type
                    -> {
                        json ?: ""
                    }

                    this == object : TypeReference<MutableLiveData<Boolean>>() {}.type
                            || this == object : TypeReference<Boolean>() {}.type -> {
                        json?.toBoolean() ?: false
                    }

                    else -> {
                        val toJSONString = JSON.parseObject<String>(json.toString(), this)
                        toJSONString
                    }
                }) as String
            }
        }

    } else {
        //进行接口状态判断
        // 查找调用位置
        val element = Throwable().stackTrace.firstOrNull {
            // Frames from the coroutine machinery and from any class whose name contains
            // requestDefault are skipped, so the first frame left points at the calling code.
            !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
        }
        // If every frame was filtered out, the location is reported as Unknown.
        val location = element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
        throw VBAppException(apiResponse.responseCode, apiResponse.responseMsg, location)
    }
}
