/*
 * Fetches the current user's profile from the server, retrying on failure, and stores it in the
 * app-wide CommonApp instance. The JSON body is parsed twice with fastjson. First it is read as an
 * ApiResponse envelope whose data is raw text, then that text is read as a UserInfoBean. A success
 * code ends the loop and updates the stored user before the optional callback runs. A failure code
 * becomes a VBAppException, handled like any other thrown error.
 */
package com.evvevik.share.viewmodel

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.bean.UserInfoBean
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

/**
 * retry counts extra attempts: with retry = 2 the loop runs for retryNum 0, 1 and 2, so at most
 * three requests are made.
 */
suspend fun BaseViewModel.requestUserInfo(
    retry: Int,
    dialog: Boolean,
    showErrorToast: Boolean,
    success: (() -> Unit)?
) {
    var retryNum = 0
    while (retryNum <= retry) {
        try {
            if (dialog) {
                loadingChange.showDialog.postValue("")
            }

            // The body comes back as one string, and nothing is parsed until the envelope step
            // below.
            val result: String = Network.getInstance().get("/user/user-info/v1/info")

            coroutineScope {
                val resp = object : TypeReference<ApiResponse<String>>() {}
                val baseResponse = JSON.parseObject(result, resp.type) as ApiResponse<String>
                val type = object : TypeReference<UserInfoBean>() {}.type

                if (baseResponse.isSuccess) {
                    val apiResponse = ApiResponse<UserInfoBean>()
                    apiResponse.status = baseResponse.responseCode
                    apiResponse.message = baseResponse.responseMsg

                    var content: String? = null

                    if (null != baseResponse.data) {
                        // data is only decoded when isJson accepts it, but content still keeps the
                        // raw text for the fallback below.
                        if (isJson(baseResponse.data as String)) {
                            apiResponse.data = JSON.parseObject(baseResponse.data.toString(), type) as UserInfoBean
                        }

                        content = baseResponse.data.toString()
                    }

                    // A response arrived, so no further attempts are made
                    retryNum = retry + 1

                    if (dialog) {
                        loadingChange.dismissDialog.postValue(false)
                    }

                    val userInfoBean: UserInfoBean

                    if (null != apiResponse.data) {
                        userInfoBean = apiResponse.data as UserInfoBean
                    } else if (type == object : TypeReference<Int>() {}.type || type == object : TypeReference<kotlin.Int>() {}.type) {
                        userInfoBean = (content?.toInt() ?: 0) as UserInfoBean
                    } else if (type == object : TypeReference<Long>() {}.type || type == object : TypeReference<kotlin.Long>() {}.type) {
                        userInfoBean = (content?.toLong() ?: 0L) as UserInfoBean
                    } else if (type == object : TypeReference<String>() {}.type || type == object : TypeReference<kotlin.String>() {}.type) {
                        userInfoBean = (content ?: "") as UserInfoBean
                    } else if (type == object : TypeReference<Boolean>() {}.type || type == object : TypeReference<kotlin.Boolean>() {}.type) {
                        userInfoBean = (content?.toBoolean() ?: false) as UserInfoBean
                    } else {
                        // No data, or data that is not JSON, keeps the stored user.
                        userInfoBean = runCatching { JSON.parseObject(content.toString(), type) as UserInfoBean? }.getOrNull()
                            ?: CommonApp.getInstance().userInfoBean
                    }

                    // Overwrites the shared user before success runs, so the callback reads the
                    // new value.
                    CommonApp.getInstance().userInfoBean = userInfoBean

                    success?.invoke()
                } else {
                    // Thrown inside coroutineScope, this reaches the catch below, so a rejected
                    // response is retried the same way as a network failure.
                    throw VBAppException(
                        baseResponse.responseCode,
                        baseResponse.responseMsg,
                        type.toString()
                    )
                }
            }
        } catch (throwable: Throwable) {
            // The returned value becomes the new attempt count, and the loop ends once it exceeds
            // retry.
            retryNum = error(retry, retryNum, showErrorToast, dialog, throwable) {}
        }
    }
}
