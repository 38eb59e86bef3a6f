/*
 * Fetches the kcal configuration from the server and turns it into a RateKcalConfigBean, retrying
 * on failure. The body is read as an ApiResponse with a string payload. On a success status, that
 * payload is parsed as JSON holding weight, age and a factor map. A failure status, or any
 * exception thrown during the attempt, goes to the view model's error handler, which returns the
 * next retry count. params is handed to success, and defaultValue is handed to error.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.bean.CheckInActivitiesBean
import com.evvevik.common.bean.RateKcalConfigBean
import com.evvevik.common.net.Network
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

internal suspend fun BaseViewModel.rateKcalConfigRequest(
    retry: Int,
    showToast: Boolean,
    showLoading: Boolean,
    success: (CheckInActivitiesBean?, RateKcalConfigBean?) -> Unit,
    params: CheckInActivitiesBean?,
    error: (CheckInActivitiesBean?, RateKcalConfigBean?) -> Unit,
    defaultValue: CheckInActivitiesBean?,
) {
    // Attempts run while the counter is at most retry, so retry = 2 allows up to three tries.
    var mRetry = 0
    while (mRetry <= retry) {
        try {
            if (showLoading) {
                // postValue lets the dialog be requested from a non-main thread.
                loadingChange.showDialog.postValue("")
            }
            val text = Network.instance.get("/app/activity/kcal_config")
            coroutineScope {
                val res =
                    JSON.parseObject(
                        text,
                        object : TypeReference<ApiResponse<String>>() {}.type,
                    ) as ApiResponse<String>
                val updateDataType = object : TypeReference<String>() {}.type
                if (res.isSuccess()) {
                    val u = ApiResponse<String>()
                    u.status = res.responseCode
                    u.message = res.responseMsg
                    // Raw data as returned by the server, used when it is not JSON
                    var remoteData: String? = null
                    res.data?.let { tmp ->
                        if (isJson(tmp)) {
                            u.data =
                                JSON.parseObject(
                                    tmp.toString(),
                                    updateDataType,
                                ) as String
                        }
                        // The raw text is kept even when it was also parsed, and it is the
                        // fallback when u.data stays null.
                        remoteData = tmp.toString()
                    }

                    // Pushing the counter past retry ends the loop once this attempt has
                    // succeeded.
                    mRetry = retry + 1
                    if (showLoading) {
                        loadingChange.dismissDialog.postValue(false)
                    }

                    val data = u.data ?: run {
                        val resultType = object : TypeReference<String>() {}.type
                        // resultType is always the String type, so the String branch is taken and
                        // data becomes remoteData, or "" when the payload was null.
                        when (resultType) {
                            object : TypeReference<MutableLiveData<Int>>() {}.type,
                            object : TypeReference<Int>() {}.type,
                            -> {
                                remoteData?.toInt() ?: 0
                            }

                            object : TypeReference<MutableLiveData<Long>>() {}.type,
                            object : TypeReference<Long>() {}.type,
                            -> {
                                remoteData?.toLong() ?: 0L
                            }

                            object : TypeReference<MutableLiveData<String>>() {}.type,
                            object : TypeReference<String>() {}.type,
                            -> {
                                remoteData ?: ""
                            }

                            object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                            object : TypeReference<Boolean>() {}.type,
                            -> {
                                remoteData?.toBoolean() ?: false
                            }

                            else -> {
                                JSON.parseObject<String>(remoteData.toString(), resultType)
                            }
                        } as String
                    }

                    val json = JSON.parseObject(data)
                    val weight = json.getFloat("weight")
                    val age = json.getIntValue("age")
                    val map = hashMapOf<Float, Float>()
                    val factor = json.getJSONObject("factor")
                    // Each factor key is a number in text form, so {"0.5": 1.2} maps 0.5f to 1.2f;
                    // a non-numeric key throws and reaches the catch below.
                    for (key in factor.keys) {
                        val value = factor.getFloatValue(key)
                        map[key.toFloat()] = value
                    }
                    success(params, RateKcalConfigBean(age, weight, map))
                } else {
                    throw VBAppException(
                        res.responseCode,
                        res.responseMsg,
                        Throwable()
                            .stackTrace
                            .firstOrNull {
                                // Skips coroutine and requestDefault frames so the label names the
                                // real caller as "Class.method()", or "Unknown" if no frame
                                // qualifies.
                                !it.className.contains("kotlinx.coroutines") &&
                                    !it.className.contains("requestDefault")
                            }.let {
                                if (it == null) {
                                    "Unknown"
                                } else {
                                    "${it.className}.${it.methodName}()"
                                }
                            },
                    )
                }
            }
        } catch (e: Throwable) {
            // The counter becomes whatever error returns, so the handler alone decides whether
            // another attempt follows; error(defaultValue, null) is the callback it is given.
            mRetry =
                this.error(
                    retry,
                    mRetry,
                    showToast,
                    showLoading,
                    e,
                ) { error(defaultValue, null) }
        }
    }
}
