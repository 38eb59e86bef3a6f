/*
 * Fetches the medal tip-box list for a view model, retrying failed requests up to a given count.
 * Each pass optionally shows a loading dialog and issues a GET. It parses the reply as an
 * ApiResponse with a string payload, then parses that payload again into a list of
 * UpgradeAndMedalBean. On success it ends the loop, hides the dialog and passes the list to the
 * callback. A failed status becomes a VBAppException, and the catch block passes it to error,
 * which supplies the next retry count.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.bean.UpgradeAndMedalBean
import com.evvevik.common.net.Network
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

suspend inline fun BaseViewModel.requestUpgradeAndMedalData(
    retry: Int,
    dialog: Boolean,
    crossinline success: (ArrayList<UpgradeAndMedalBean>) -> Unit,
    showErrorToast: Boolean
) {
    // With retry 2 the loop admits counts 0, 1 and 2, so at most three passes.
    var retryNum: Int = 0
    while (retryNum <= retry) {
        try {
            if (dialog) {
                loadingChange.showDialog.postValue("")
            }

            val originalResponse = Network.instance.get("/user/medal/tip-box")
            coroutineScope {
                val response = JSON.parseObject<ApiResponse<String>>(
                    originalResponse,
                    object : TypeReference<ApiResponse<String>>() {}.type) as ApiResponse<String>

                // Both this success branch and the throw below run inside the try, so a throwing
                // success callback also reaches error.
                if (response.isSuccess) {
                    var originalData: String? = null
                    val parseType =
                        object : TypeReference<ArrayList<UpgradeAndMedalBean>>() {}.type

                    // 重新解析数据
                    val targetResponse = ApiResponse<ArrayList<UpgradeAndMedalBean>>().apply {
                        status = response.responseCode
                        message = response.responseMsg
                        if (response.data != null) {
                            // The payload is parsed into the list only when isJson accepts it;
                            // otherwise data stays null.
                            if (isJson(response.data)) {
                                data =
                                    JSON.parseObject<ArrayList<UpgradeAndMedalBean>>(
                                        response.data.toString(), parseType
                                    ) as ArrayList<UpgradeAndMedalBean>
                            }
                            // The raw payload text is kept even when it was not parsed, for the
                            // fallback below.
                            originalData = "${response.data}"
                        }
                    }

                    // Setting the count past retry makes this the final pass, because the while
                    // condition then fails.
                    retryNum = (retry + 1) // 退出重试循环

                    if (dialog) {
                        loadingChange.dismissDialog.postValue(false)
                    }
                    // When data is null, a fallback value is derived from originalData by the type
                    // match below and cast to the list type.
                    success(
                        targetResponse.data ?: (when (object : TypeReference<ArrayList<UpgradeAndMedalBean>>() {}.type) {
                            object : TypeReference<MutableLiveData<Int>>() {}.type,
                            object : TypeReference<Int>() {}.type ->
                                originalData?.toString()?.toInt() ?: 0

                            object : TypeReference<MutableLiveData<Long>>() {}.type,
                            object : TypeReference<Long>() {}.type ->
                                originalData?.toString()?.toLong() ?: 0L

                            object : TypeReference<MutableLiveData<String>>() {}.type,
                            object : TypeReference<String>() {}.type ->
                                originalData?.toString() ?: ""

                            object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                            object : TypeReference<Boolean>() {}.type ->
                                originalData?.toString()?.toBoolean() ?: false

                            else ->
                                JSON.parseObject<ArrayList<UpgradeAndMedalBean>>(
                                    originalData.toString(), parseType
                                )
                        } as ArrayList<UpgradeAndMedalBean>)
                    )
                } else {
                    // Finds the first stack frame outside coroutine machinery and requestDefault,
                    // to name the caller in the exception.
                    val exception = Throwable().stackTrace
                        .firstOrNull {
                            !it.className.contains("kotlinx.coroutines") &&
                                    !it.className.contains("requestDefault")
                        }
                    val methodPath =
                        exception?.run { "${className}.${methodName}()" } ?: "Unknown"
                    throw VBAppException(
                        response.responseCode,
                        response.responseMsg,
                        methodPath
                    )
                }
            }
        } catch (e: Throwable) {
            // The count returned by error replaces retryNum, and the loop runs again only while it
            // stays within retry.
            retryNum = error(
                retry, retryNum, showErrorToast, dialog, e
            ) {

            }
        }
    }
}
