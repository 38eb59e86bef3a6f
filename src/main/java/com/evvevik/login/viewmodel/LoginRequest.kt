/*
 * Sends the SMS sign-in request and retries it until it succeeds or the retry budget runs out.
 * Each attempt can show the loading dialog, posts map to the sign-in endpoint, and parses the
 * reply as an ApiResponse whose data stays a raw string. On success the data becomes a LoginBean
 * when it is JSON, and that bean or null is posted to resultState before the loop ends. A failed
 * status is thrown as VBAppException, so it takes the same path as network errors: model.error
 * returns the count that decides whether another attempt runs.
 */
package com.evvevik.login.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.login.bean.LoginBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

suspend fun loginRequest(
    retry: Int,
    dialog: Boolean,
    model: BaseViewModel,
    resultState: MutableLiveData<LoginBean>,
    showErrorToast: Boolean,
    map: MutableMap<String, Any>,
    viewModel: LoginViewModel
) {
    var retryNum = 0
    // With retryNum starting at 0, retry = 0 still makes one attempt.
    while (retryNum <= retry) {
        try {
            if (dialog) {
                model.loadingChange.showDialog.postValue("")
            }
            val result =Network.instance.post(
                "/user/signIn/v1/sms",
                map
            )
            coroutineScope {
                // Data stays a string here so the status is checked before any LoginBean parsing.
                val responseTmp = JSON.parseObject<ApiResponse<String>>(
                    result,
                    object : TypeReference<ApiResponse<String?>?>() {}.type
                )
                val type = object : TypeReference<LoginBean?>() {}.type
                if (responseTmp.isSuccess()) {
                    val response = ApiResponse<LoginBean?>()
                    response.status = responseTmp.responseCode
                    response.message = responseTmp.responseMsg
                    // Data that is null or fails model.isJson leaves response.data null, and null
                    // is what gets posted.
                    responseTmp.data?.let {
                        if (model.isJson(it)) {
                            response.data = JSON.parseObject<Any>(it, type) as LoginBean
                        }
                        response.data
                    }
                    // Pushing retryNum past retry ends the while loop after this success.
                    retryNum = retry + 1
                    if (dialog) {
                        model.loadingChange.dismissDialog.postValue(false)
                    }
                    resultState.postValue(response.data)
                    // Since type is LoginBean, none of the primitive branches match and only the
                    // else branch can apply.
                    response.data ?: when (type) {
                        object : TypeReference<MutableLiveData<Int?>?>() {}.type, object :
                            TypeReference<Int?>() {}.type -> responseTmp.data?.toInt() ?: 0

                        object : TypeReference<MutableLiveData<Long?>?>() {}.type, object :
                            TypeReference<Long?>() {}.type -> responseTmp.data?.toLong() ?: 0L

                        object : TypeReference<MutableLiveData<String?>?>() {}.type, object :
                            TypeReference<String?>() {}.type -> responseTmp.data ?: ""

                        object : TypeReference<MutableLiveData<Boolean?>?>() {}.type, object :
                            TypeReference<Boolean?>() {}.type -> responseTmp.data?.toBoolean()
                            ?: false

                        else -> if (model.isJson(responseTmp.data.toString())) {
                            JSON.parseObject<Any>(responseTmp.data.toString(), type)
                        } else {
                            null
                        }
                    } as? LoginBean
                } else {
                    throw VBAppException(
                        responseTmp.responseCode,
                        responseTmp.responseMsg,
                        Throwable().stackTrace.firstOrNull {
                            // Reports the first frame outside coroutine internals and
                            // requestDefault as Class.method(), or Unknown when there is none.
                            !it.className.contains("kotlinx.coroutines") &&
                                    !it.className.contains("requestDefault")
                        }?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                    )
                }
            }
        } catch (e: Throwable) {
            // The handler's return value replaces retryNum, so it decides whether the loop
            // retries, and its callback posts an empty error to viewModel.
            retryNum = model.error(
                retry = retry,
                dialog = dialog,
                retryNum = retryNum,
                showErrorToast = showErrorToast,
                throwable = e
            ) {
                viewModel.error.postValue("")
            }
        }
    }
}
