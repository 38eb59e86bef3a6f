package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

/**
 * 请求用户会员权益信息
 */
suspend fun BaseViewModel.requestUserMemberInfo(
    showErrorToast: Boolean,
    dialog: Boolean,
    resultState: MutableLiveData<MemberInformationData?>,
    retry: Int
) {
    // Up to retry + 1 attempts are made; each attempt shows the dialog again when dialog is true.
    var retryNum = 0
    while (retryNum <= retry) {
        try {
            if (dialog) {
                loadingChange.showDialog.postValue("")
            }
            val string = Network.getInstance().get("user/user-member")
            coroutineScope {
                val response: ApiResponse<String> =
                    JSON.parseObject(string, object : TypeReference<ApiResponse<String>>() {}.type)
                var type = object : TypeReference<MemberInformationData>() {}.type
                if (response.isSuccess) {
                    val apiResponse = ApiResponse<MemberInformationData>()
                    apiResponse.status = response.responseCode
                    apiResponse.message = response.responseMsg

                    var responseData: Any? = null
                    if (response.data != null) {
                        // Only JSON data is parsed into MemberInformationData; otherwise
                        // resultState receives null.
                        if (this@requestUserMemberInfo.isJson(response.data as String)) {
                            apiResponse.data =
                                JSON.parseObject<MemberInformationData>(response.data.toString(), type) as MemberInformationData
                        }
                        responseData = response.data.toString()
                    }

                    // Setting the counter past retry ends the loop after a success.
                    retryNum = retry + 1
                    if (dialog) {
                        this@requestUserMemberInfo.loadingChange.dismissDialog.postValue(false)
                    }
                    resultState.postValue(apiResponse.data)
                    var responseTypeObject = apiResponse.data
                    if (responseTypeObject == null) {
                        type = object : TypeReference<MemberInformationData>() {}.type
                        responseTypeObject = when (type) {
                            object : TypeReference<MutableLiveData<Int>>() {}.type, object : TypeReference<Int>() {}.type -> responseData?.toString()
                                ?.toInt() ?: 0

                            object : TypeReference<MutableLiveData<Long>>() {}.type, object : TypeReference<Long>() {}.type -> responseData?.toString()
                                ?.toLong() ?: 0L

                            object : TypeReference<MutableLiveData<String>>() {}.type, object : TypeReference<String>() {}.type -> responseData?.toString() ?: ""

                            object : TypeReference<MutableLiveData<Boolean>>() {}.type, object : TypeReference<Boolean>() {}.type -> responseData?.toString()
                                ?.toBoolean() ?: false

                            else -> JSON.parseObject<MemberInformationData>(responseData.toString(), type)
                        } as MemberInformationData
                    }

                    return@coroutineScope
                } else {
                    // Skips coroutine and requestDefault frames to name the calling method, or
                    // "Unknown" when none is left.
                    val element = Throwable().stackTrace
                        .firstOrNull { !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault") }
                    throw VBAppException(
                        response.responseCode, response.responseMsg,
                        element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                    )
                }
            }
        } catch (e: Throwable) {
            // Failed responses land here too, because VBAppException is thrown inside the try;
            // error returns the next counter value.
            retryNum = error(
                retry, retryNum, showErrorToast, dialog, e
            ) { }
        }
    }
}
