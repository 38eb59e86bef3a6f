/*
 * Fetches the medal category list with a GET to "/user/medal/category" and posts it to a LiveData
 * supplied by the caller, as an extension run on a BaseViewModel. Each attempt can show a loading
 * dialog through loadingChange. It then parses the body twice with fastjson: first the envelope
 * with data as a string, then that string into a list of MedalWallBean. A non-success envelope
 * becomes a VBAppException, which, like network and parse failures, reaches the catch block, where
 * error decides whether the loop runs again.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.me.bean.MedalWallBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

// Retries until retryNum exceeds retry; a successful response sets retryNum past the limit,
// a failure lets BaseViewModel.error decide the next retry count.
suspend fun BaseViewModel.requestMedalTabData(
    retry: Int,
    dialog: Boolean,
    resultState: MutableLiveData<ArrayList<MedalWallBean>?>,
    showErrorToast: Boolean,
) {
    // With retry 0 the loop makes one attempt at first, and a negative retry makes no request and
    // posts nothing.
    var retryNum = 0
    while (retryNum <= retry) {
        try {
            if (dialog) {
                loadingChange.showDialog.postValue("")
            }
            val json = Network.instance.get("/user/medal/category")
            // Parsing runs inside coroutineScope, so anything thrown here, including the
            // VBAppException built below, propagates to the surrounding catch.
            coroutineScope {
                val t = object : TypeReference<ApiResponse<String>>() {}.type
                val response: ApiResponse<String> = JSON.parseObject(json, t)
                val type = object : TypeReference<ArrayList<MedalWallBean>>() {}.type
                if (response.isSuccess()) {
                    var dataString: String? = null
                    val result: ApiResponse<ArrayList<MedalWallBean>> =
                        ApiResponse<ArrayList<MedalWallBean>>().apply {
                            status = response.responseCode
                            message = response.responseMsg
                            if (response.data != null) {
                                // The data is converted only when isJson accepts it, and otherwise
                                // result.data stays null.
                                if (isJson(response.data)) {
                                    data = JSON.parseObject<Any>(
                                        response.data.toString(),
                                        type,
                                    ) as ArrayList<MedalWallBean>
                                }
                                dataString = response.data.toString()
                            }
                        }
                    // For example, retry 2 gives retryNum 3, so the check 3 <= 2 fails and no
                    // further attempt is made.
                    retryNum = retry + 1
                    if (dialog) loadingChange.dismissDialog.postValue(false)
                    // The posted value is null when the envelope has no data or the data was not
                    // converted, so observers must accept null.
                    resultState.postValue(result.data)
                    if (result.data == null) {
                        // The fallback value is converted from the raw data but not posted.
                        val fallbackType = object : TypeReference<ArrayList<MedalWallBean>>() {}.type
                        val fallback: Any? = when (fallbackType) {
                            object : TypeReference<MutableLiveData<Int>>() {}.type,
                            object : TypeReference<Int>() {}.type,
                            -> dataString?.toString()?.toInt() ?: 0
                            object : TypeReference<MutableLiveData<Long>>() {}.type,
                            object : TypeReference<Long>() {}.type,
                            -> dataString?.toString()?.toLong() ?: 0L
                            object : TypeReference<MutableLiveData<String>>() {}.type,
                            object : TypeReference<String>() {}.type,
                            -> dataString?.toString() ?: ""
                            object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                            object : TypeReference<Boolean>() {}.type,
                            -> dataString?.toString()?.toBoolean() ?: false
                            else -> runCatching {
                                JSON.parseObject<Any>(dataString.toString(), fallbackType)
                            }.getOrNull()
                        }
                        val list = fallback as? ArrayList<MedalWallBean>
                    }
                } else {
                    // The reported location is the first stack frame whose class name contains
                    // neither "kotlinx.coroutines" nor "requestDefault", formatted as
                    // Class.method(), or "Unknown" if no frame matches.
                    val errorStackElement = Throwable().stackTrace.find {
                        !it.className.contains("kotlinx.coroutines") &&
                            !it.className.contains("requestDefault")
                    }
                    val errorLocation = errorStackElement?.let {
                        "${it.className}.${it.methodName}()"
                    } ?: "Unknown"
                    throw VBAppException(
                        response.responseCode,
                        response.responseMsg,
                        errorLocation,
                    )
                }
            }
        } catch (e: Throwable) {
            // The returned value replaces retryNum, so error alone decides whether another attempt
            // follows. It also receives the dialog flag, because the dismissal on the success path
            // never runs when an attempt fails.
            retryNum = error(retry, retryNum, showErrorToast, dialog, e) {}
        }
    }
}
