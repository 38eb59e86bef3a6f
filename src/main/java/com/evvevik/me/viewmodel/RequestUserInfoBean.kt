/*
 * Fetches the signed-in user's profile over the network and retries failed attempts. The response
 * is parsed in two steps: first into an ApiResponse whose data is a raw string, then that string
 * into a UserInfoBean. A successful result is stored on CommonApp.instance and posted to the view
 * model's userInfoBean LiveData. The tr view model shows the loading dialog on every attempt and
 * dismisses it on success. Every failure, including a non-success response turned into a
 * VBAppException, goes to tr.error, which returns the next value of the attempt counter.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.bean.UserInfoBean
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

@Suppress("UNCHECKED_CAST")
internal suspend fun MeViewModel.requestUserInfoBean(
    retry: Int, tr: BaseViewModel, showDialog: Boolean, showErrorToast: Boolean
) {
    // The loop runs while curTry <= retry, so retry = 2 allows up to three attempts unless
    // tr.error returns a larger count.
    var curTry = 0
    while (curTry <= retry) {
        try {
            if (showDialog) {
                tr.loadingChange.showDialog.postValue("")
            }

            // A thrown network error falls through to the catch below and counts as a failed
            // attempt.
            val result = Network.instance.get<String>("/user/user-info/v1/info")

            // The return leaves the whole function after the first attempt that does not throw.
            return coroutineScope {
                // The data field is read as a String so its shape can be checked before it is
                // bound to UserInfoBean.
                val objectRespAny = JSON.parseObject<ApiResponse<String>>(result, object : TypeReference<ApiResponse<String>>() {}.type)
                val type = object : TypeReference<UserInfoBean>() {}.type
                if (objectRespAny.isSuccess) {
                    val apiResponseJson = ApiResponse<UserInfoBean>()
                    apiResponseJson.status = objectRespAny.responseCode
                    apiResponseJson.message = objectRespAny.responseMsg

                    var _t: String? = null

                    objectRespAny.data?.let {
                        // Only data that tr.isJson accepts is parsed into the bean, and the raw
                        // text is always kept in _t for the fallback below.
                        if (tr.isJson(it)) {
                            apiResponseJson.data = JSON.parseObject(it.toString(), type)!!
                        }
                        _t = it.toString()
                    }

                    // Setting curTry past retry means no further attempt starts after a success.
                    curTry = retry + 1
                    if (showDialog) {
                        tr.loadingChange.dismissDialog.postValue(false)
                    }

                    var t: UserInfoBean? = apiResponseJson.data

                    if (t == null) {
                        // While the bean is still null, type chooses how to convert _t; for a
                        // UserInfoBean type the else branch parses _t with fastjson.
                        val f =  when (type) {
                            object : TypeReference<MutableLiveData<Int>>() {}.type -> {
                                _t?.toString()?.toInt() ?:0
                            }

                            object : TypeReference<Int>() {}.type -> {
                                _t?.toString()?.toInt() ?:0
                            }

                            object : TypeReference<MutableLiveData<Long>>() {}.type -> {
                                _t?.toString()?.toLong() ?:0
                            }

                            object : TypeReference<Long>() {}.type -> {
                                _t?.toString()?.toLong() ?:0
                            }

                            object : TypeReference<MutableLiveData<String>>() {}.type -> {
                                _t?.toString() ?:""
                            }

                            object : TypeReference<String>() {}.type -> {
                                _t?.toString() ?:""
                            }

                            object : TypeReference<MutableLiveData<Boolean>>() {}.type -> {
                                _t?.toString()?.toBoolean() ?:false
                            }

                            object : TypeReference<Boolean>() {}.type -> {
                                _t?.toString()?.toBoolean() ?:false
                            }

                            else -> {
                                JSON.parseObject<UserInfoBean>(_t.toString(), type)
                            }
                        }

                        // A null result ends the scope without touching CommonApp or the LiveData.
                        t = f as UserInfoBean? ?: return@coroutineScope
                    }

                    CommonApp.instance.userInfoBean = t

                    // postValue is used so the update can come from a background thread.
                    userInfoBean.postValue(t)

                } else {
                    // First frame outside the coroutine machinery and the request helper
                    val element = Throwable().stackTrace.firstOrNull {
                        !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                    }
                    // The frame becomes "Class.method()", or "Unknown" if no frame matches, and is
                    // carried in the exception to show where the failure started.
                    val method = element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                    throw (VBAppException(
                        objectRespAny.responseCode, objectRespAny.responseMsg, method
                    ))
                }
            }
        } catch (e: Throwable) {
            // tr.error gets the current count and returns the updated count, so it decides whether
            // another attempt follows.
            curTry = tr.error(retry, curTry, showErrorToast, showDialog, e) { }
        }
    }
}
