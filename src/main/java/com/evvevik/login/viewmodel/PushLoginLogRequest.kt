/*
 * Sends a login log to the server's sign-in log endpoint, retrying under the control of the view
 * model's error handler. Each attempt optionally shows the loading dialog, posts the params and
 * parses the reply with fastjson into an ApiResponse of String. A successful reply dismisses the
 * dialog and ends the loop. A failed reply becomes a VBAppException, which, like network errors,
 * lands in the catch block, where vb.error decides the next retry count.
 */
package com.evvevik.login.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

suspend fun CoroutineScope.pushLoginLogRequest(
    retry: Int,
    isShowDialog: Boolean,
    vb: BaseViewModel,
    showErrorToast: Boolean,
    params: HashMap<String, Any?>
) {
    var retryNum = 0
    // The counter starts at 0, so retry = 2 allows attempts while it is 0, 1 or 2: at most three
    // if each failure advances it by one.
    while (retryNum <= retry)
        try {
            // postValue lets the dialog signal be sent from a coroutine thread rather than only
            // the main thread.
            if (isShowDialog) vb.loadingChange.showDialog.postValue("")

            val responStr: String =
                Network.getInstance()
                    .post("/user/signIn/v1/log", params)

            coroutineScope {

                val response =
                    JSON.parseObject<ApiResponse<String>>(
                        responStr,
                        object : TypeReference<ApiResponse<String>>() {}.type
                    )

                // 定义一个变量来保存泛型的类型
                val tType = object : TypeReference<String>() {}.type

                // Anything other than success is turned into an exception below, so server-side
                // failures go through the same retry path as thrown network errors.
                if (response.isSuccess()) {
                    val data = ApiResponse<String>()
                    data.status = response.responseCode
                    data.message = response.responseMsg

                    val mData =
                        if (response.getData() != null) {
                            // Only a payload that vb.isJson accepts is parsed into data.data;
                            // otherwise data.data stays unset while mData still holds the raw
                            // text.
                            if (vb.isJson(response.getData()!!)) {
                                data.data = JSON.parseObject<String>(
                                    response.getData().toString(),
                                    tType
                                ) as String
                            }
                            // When getData() is non-null, this string form becomes mData whether
                            // or not the JSON branch ran.
                            response.getData().toString()

                        } else {
                            null
                        }

                    // Stop retrying once a successful response has arrived
                    retryNum = retry + 1

                    if (isShowDialog) vb.loadingChange.dismissDialog.postValue(false)
                    if (data.getData() == null) {
                        val clazz: Any = when {
                            tType == object : TypeReference<MutableLiveData<Int>>() {}.type ||
                                tType == object : TypeReference<Int>() {}.type -> {
                                mData?.toInt() ?: 0
                            }

                            tType == object : TypeReference<MutableLiveData<Long>>() {}.type ||
                                tType == object : TypeReference<Long>() {}.type -> {
                                mData?.toLong() ?: 0L
                            }

                            tType == object : TypeReference<MutableLiveData<String>>() {}.type ||
                                tType == object : TypeReference<String>() {}.type -> {
                                mData ?: ""
                            }

                            tType == object : TypeReference<MutableLiveData<Boolean>>() {}.type ||
                                tType == object : TypeReference<Boolean>() {}.type -> {
                                mData?.toBoolean() ?: false
                            }


                            else -> {
                                JSON.parseObject(mData.toString(), tType)
                            }
                        }

                        (clazz as String)

                    }

                } else {
                    // The exception is tagged with the first stack frame outside
                    // kotlinx.coroutines and requestDefault, as "Class.method()", or "Unknown" if
                    // no such frame exists.
                    val stackLine = Throwable().stackTrace
                        .firstOrNull {
                            !it.className.contains("kotlinx.coroutines") &&
                                    !it.className.contains("requestDefault")
                        }
                        ?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                    throw VBAppException(
                        response.responseCode,
                        response.responseMsg,
                        stackLine
                    )
                }
            }

        } catch (e: Throwable) {
            // vb.error returns the new counter, so it alone decides whether the while condition
            // still allows another attempt.
            retryNum = vb.error(
                retry,
                retryNum,
                showErrorToast,
                isShowDialog,
                e
            ) {
            }
        }
}
