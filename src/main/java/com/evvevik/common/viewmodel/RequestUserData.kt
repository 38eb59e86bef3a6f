/*
 * Fetches the current user's info for a BaseViewModel inside a retry loop. Each pass can show a
 * loading dialog, reads raw JSON, and parses an ApiResponse envelope whose data is still a string.
 * It then parses that string into a UserInfoBean. On success the bean is stored on CommonApp and
 * handed to onSuccess. A failed response becomes a VBAppException, and every thrown error goes to
 * error, whose return value becomes the loop counter.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.bean.UserInfoBean
import com.evvevik.common.net.Network
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

/**
 * The loop runs while the counter is at most retry. onSuccess and onError are optional.
 */
internal suspend fun BaseViewModel.requestUserData(retry: Int,dialog: Boolean, showErrorToast: Boolean, onSuccess: ((UserInfoBean)->Unit)?, onError: (()->Unit)?) {
    var i = 0;
    while (i <= retry) {
        try {
            if (dialog) {
                // Posted on every pass when dialog is true. Success dismisses it below, and
                // failures pass the dialog flag on to error.
                loadingChange.showDialog.postValue("")
            }
            val json = Network.instance.get("/user/user-info/v1/info")
            coroutineScope {
                // The envelope keeps data as a raw string so it can be parsed into UserInfoBean in
                // a second step.
                val response = JSON.parseObject<ApiResponse<String>>(json, object : TypeReference<ApiResponse<String>>(){}.type) as ApiResponse<String>
                val type = object : TypeReference<UserInfoBean>() {}.type
                //请求成功
                if (response.isSuccess) {
                    val result = ApiResponse<UserInfoBean>()
                    result.status = response.responseCode
                    result.message = response.responseMsg
                    var dataString: String? = null
                    response.data?.let {
                        val data = "$it"
                        // Only text that isJson accepts is parsed here. Otherwise result.data
                        // stays null and the raw text is kept for the fallback below.
                        if (isJson(it)) {
                            result.data = JSON.parseObject<Any>(data, type) as UserInfoBean
                        }
                        dataString = data
                    }
                    // Pushes the counter past retry so the loop ends after this pass. For example,
                    // with retry 2 it becomes 3 and 3 <= 2 fails.
                    i = retry + 1
                    if (dialog) {
                        loadingChange.dismissDialog.postValue(false)
                    }
                    val bean: UserInfoBean = result.data ?: {
                        val type = object : TypeReference<UserInfoBean>() {}.type
                        // type is UserInfoBean's type, so none of the Int, Long, String or Boolean
                        // branches match, and the else branch reparses dataString.
                        when (type) {
                            object : TypeReference<MutableLiveData<Int>>() {}.type, object : TypeReference<Int>() {}.type -> {
                                dataString?.toInt() ?: 0
                            }
                            object : TypeReference<MutableLiveData<Long>>() {}.type, object : TypeReference<Long>() {}.type -> {
                                dataString?.toLong() ?: 0L
                            }
                            object : TypeReference<MutableLiveData<String>>() {}.type, object : TypeReference<String>() {}.type -> {
                                dataString ?: ""
                            }
                            object : TypeReference<MutableLiveData<Boolean>>() {}.type, object : TypeReference<Boolean>() {}.type -> {
                                dataString?.toBoolean() ?: false
                            }
                            else -> {
                                JSON.parseObject<Any>(dataString.toString(), type)
                            }
                        } as UserInfoBean
                    }()
                    // 更新用户信息到 CommonApp
                    CommonApp.instance.userInfoBean = bean
                    // Runs after CommonApp holds the new bean, so the callback sees it there.
                    onSuccess?.invoke(bean)
                } else {
                    val stackTrace = Throwable().stackTrace
                    // Picks the first frame outside kotlinx.coroutines and requestDefault as the
                    // caller label, falling back to "Unknown".
                    val element = stackTrace.firstOrNull {
                        !it.className.contains("kotlinx.coroutines")&&!it.className.contains("requestDefault")
                    }
                    val message = element?.let {
                        "${it.className}.${it.methodName}()"
                    }?:"Unknown"
                    throw VBAppException(response.responseCode, response.responseMsg, message)
                }
            }
        } catch (e: Throwable){
            // Catches network failures, parse failures and the VBAppException above. Whatever
            // error returns replaces the counter.
            i = error(retry, i, showErrorToast, dialog, e) { onError?.invoke() }
        }
    }
}
