/*
 * Fetches the scale user list with retries and keeps the locally stored scale id pointing at a
 * user from that list. Each attempt runs inside runCatching: it may show the loading dialog,
 * performs a GET, parses the response envelope, then parses its data into ScaleUserBean items. A
 * success status ends the loop, while a failed status throws VBAppException. Any thrown error goes
 * to error(), whose return value becomes the new attempt counter.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.JSON
import com.cc.control.bean.ScaleUserBean
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.utils.mmkvGetScaleId
import com.evvevik.common.utils.mmkvSetScaleId
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

internal suspend fun BaseViewModel.requestScaleUserList(retry: Int, dialog: Boolean, showErrorToast: Boolean) {
    var retryCount = 0
    // The loop runs while the counter is at most retry, and success sets it to retry + 1 so the
    // loop stops.
    while (retryCount <= retry) {
        val error = runCatching {
            // Posted on every attempt, so a retried request shows the dialog again.
            if (dialog) loadingChange.showDialog.postValue("")
            val reqUrl = "/equip/scale-user/scaleUserList"
            val response = Network.instance.get(reqUrl)
            coroutineScope {
                val apiResponse = JSON.parseObject(response, ApiResponseStringTypeRef())
                if (apiResponse.isSuccess) {
                    var rawData: String? = null
                    val scaleUserListResponse = ApiResponse<List<ScaleUserBean>?>().apply {
                        status = apiResponse.responseCode
                        message = apiResponse.responseMsg
                        if (apiResponse.data != null) {
                            if (isJson(apiResponse.data.toString())) {
                                // A null parse result makes !! throw, and runCatching catches that
                                // like any other request failure.
                                data = JSON.parseObject(apiResponse.data.toString(), ScaleUserListTypeRef())!!
                            }
                            rawData = apiResponse.data.toString()
                        }
                    }
                    retryCount = retry + 1
                    if (dialog) {
                        loadingChange.dismissDialog.postValue(false)
                    }

                    // Without parsed data, convert the raw payload according to the expected result type
                    val scaleUserList = scaleUserListResponse.data ?: run {
                        val type = ScaleUserListTypeRef().type
                        // For the list type, the else branch parses rawData only when it is JSON
                        // and yields null otherwise.
                        when (type) {
                            MutableLiveDataIntTypeRef().type, IntTypeRef().type -> rawData?.toInt() ?: 0
                            MutableLiveDataLongTypeRef().type, LongTypeRef().type -> rawData?.toLong() ?: 0L
                            MutableLiveDataStringTypeRef().type, StringTypeRef().type -> rawData ?: ""
                            MutableLiveDataBooleanTypeRef().type, BooleanTypeRef().type -> rawData?.toBoolean() ?: false
                            else -> rawData?.takeIf { isJson(it) }?.let { JSON.parseObject<Any>(it, type) }
                        } as List<ScaleUserBean>?
                    }
                    // Keeps the stored id if any user matches it, otherwise stores the first
                    // user's id. For example, a stored 9 with ids [3, 5] becomes 3, while a stored
                    // 5 stays 5. A null or empty list leaves the stored id untouched.
                    if (!scaleUserList.isNullOrEmpty())
                    {
                        val currentScaleId = mmkvGetScaleId()
                        var scaleIdMatch = false
                        for(item in scaleUserList) {
                            if (item.id == currentScaleId) {
                                scaleIdMatch = true
                                mmkvSetScaleId(item.id)
                            }
                        }

                        if (!scaleIdMatch) {
                            val first = scaleUserList.first()
                            mmkvSetScaleId(first.id)
                        }
                    }

                } else {
                    // Report the first caller outside the coroutine machinery
                    val stackTrace = Throwable().stackTrace
                    // Picks the first stack frame whose class name contains neither
                    // kotlinx.coroutines nor requestDefault, falling back to Unknown when none
                    // qualifies.
                    val callerInfo = stackTrace.firstOrNull { frame ->
                        !frame.className.contains("kotlinx.coroutines") && !frame.className.contains("requestDefault")
                    }?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                    throw VBAppException(apiResponse.responseCode, apiResponse.responseMsg, callerInfo)
                }
            }
        }.exceptionOrNull()
        if (error != null) {
            // The counter returned here decides whether the loop makes another attempt.
            retryCount = error(retry, retryCount, showErrorToast, dialog, error) {}
        }
    }
}
