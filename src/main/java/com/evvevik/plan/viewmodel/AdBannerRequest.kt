/*
 * Fetches ad banner data from the advertising endpoint as a BaseViewModel extension, retrying on
 * failure. Each attempt can signal the loading dialog, gets the raw JSON, and reads it as an
 * envelope whose data is a string. That string is then parsed into AdBannerBean. On a success
 * status the loop is forced to end, the dialog is dismissed and the result is posted to
 * resultState. Any failure goes to error(), whose returned count decides whether another attempt
 * runs.
 */
package com.evvevik.plan.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.plan.bean.AdBannerBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

suspend fun BaseViewModel.requestAdBanner(
    retry: Int,
    dialog: Boolean,
    resultState: MutableLiveData<AdBannerBean>,
    showErrorToast: Boolean,
    params: Map<String, Any?>
) {
    // Counts attempts; the loop runs while the count is at most retry, so retry = 2 allows
    // attempts at counts 0, 1 and 2.
    var retryNum = 0
    while (retryNum <= retry) {
        try {
            // Posted at the start of every attempt, so a retried request signals the dialog again;
            // the dismissal in this block happens only after a success status.
            if (dialog) loadingChange.showDialog.postValue("")
            val json = Network.getInstance().get("app/AppAdvertisingController/getAdvert", params)
            coroutineScope {
                // The anonymous TypeReference subclass keeps the generic argument, so fastjson can
                // parse the envelope with data left as a raw string.
                val type = object : TypeReference<ApiResponse<String>>() {}.type
                val s = JSON.parseObject<ApiResponse<String>>(json, type) as ApiResponse<String>
                val type2 = object : TypeReference<AdBannerBean>() {}.type
                if (s.isSuccess) {
                    val typeReference = ApiResponse<AdBannerBean>()
                    typeReference.status = s.getResponseCode()
                    typeReference.message = s.getResponseMsg()
                    if (s.getData() != null) {
                        // If isJson rejects the data, typeReference.data stays null and that null
                        // is still posted below.
                        if (isJson(s.getData() as String)) {
                            typeReference.data =
                                JSON.parseObject<AdBannerBean>(s.getData().toString(), type2) as AdBannerBean
                        }
                    }
                    // ends the retry loop
                    retryNum = retry + 1
                    //网络执行结束
                    if (dialog) loadingChange.dismissDialog.postValue(false)
                    // postValue hands the value to the main thread, so this can run off it;
                    // observers must accept null.
                    resultState.postValue(typeReference.data)
                    if (typeReference.data == null) {
                        val typeOf = object : TypeReference<AdBannerBean>() {}.type
                        typeOf.let { t ->
                            val bean = when (t) {
                                object : TypeReference<MutableLiveData<Int>>() {}.type,
                                object : TypeReference<Int>() {}.type -> {
                                    val data = s.data
                                    data?.toString()?.toInt() ?: 0
                                }
                                object : TypeReference<MutableLiveData<Long>>() {}.type,
                                object : TypeReference<Long>() {}.type -> {
                                    val data = s.data
                                    data?.toString()?.toLong() ?: 0L
                                }
                                object : TypeReference<MutableLiveData<String>>() {}.type,
                                object : TypeReference<String>() {}.type -> {
                                    val data = s.data
                                    data?.toString() ?: ""
                                }
                                object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                                object : TypeReference<Boolean>() {}.type -> {
                                    val data = s.data
                                    data?.toString()?.toBoolean() ?: false
                                }
                                else -> runCatching { JSON.parseObject<AdBannerBean>(s.data.toString(), t) }.getOrNull()
                            }
                            bean as? AdBannerBean
                        }
                    }
                } else {
                    val stackTraceElement =
                        Throwable().stackTrace.firstOrNull { el -> !el.className.contains("kotlinx.coroutines") && !el.className.contains("requestDefault") }
                    val allTrack = stackTraceElement?.let { s -> "${s.className}.${s.methodName}()" }
                        ?: "Unknown"
                    // Thrown inside the try, so a failed status reaches the catch and error() just
                    // like a network or parse failure.
                    throw VBAppException(s.getResponseCode(), s.getResponseMsg(), allTrack)
                }
            }
        } catch (e: Throwable) {
            // The count returned by error() replaces retryNum and alone decides whether the loop
            // runs again.
            retryNum = error(retry, retryNum, showErrorToast, dialog, e) {}
        }
    }
}
