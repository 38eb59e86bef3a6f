/*
 * Fetches one athleticism-assessment report by id and posts the parsed PowerTestReportBean to a
 * LiveData, retrying on failure. Each pass of the loop can show the loading dialog, GET the detail
 * endpoint, read the reply as ApiResponse<String>, and then parse its data string into the bean. A
 * successful reply ends the loop by pushing count past retry. A non-success reply becomes a
 * VBAppException, which is handed to error() like any other throwable, and error()'s return value
 * becomes the new count.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.course.bean.PowerTestReportBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

internal suspend fun BaseViewModel.requestDefault(
    retry: Int,
    dialog: Boolean,
    resultState: MutableLiveData<Any?>,
    showErrorToast: Boolean, id: String
) {
    // The loop keeps running while count is at most retry: with retry = 2, passes run for count 0,
    // 1 and 2, and error() decides how count moves after a failed pass.
    var count = 0
    while (count <= retry) {
        try {
            if (dialog) loadingChange.showDialog.postValue("")

            val res = Network.getInstance().get(
                "/user/athleticismAssess/detail",
                mapOf("id" to id)
            )

            coroutineScope {
                (JSON.parseObject<Any>(
                    res,
                    object : TypeReference<ApiResponse<String>>() {}.type
                ) as ApiResponse<String>).apply {
                    val type = object : TypeReference<PowerTestReportBean>() {}.type
                    // On success the status and message are copied into a new typed response, so
                    // only the payload still has to be converted.
                    if (isSuccess) {
                        val finalR = ApiResponse<PowerTestReportBean>()
                        finalR.status = responseCode
                        finalR.message = responseMsg
                        data?.let {
                            // The payload is parsed only when isJson accepts it; otherwise
                            // finalR.data stays null, and the raw string still becomes the
                            // receiver of the run block.
                            if (this@requestDefault.isJson(it)) {
                                finalR.data = JSON.parseObject<Any>(
                                    it.toString(),
                                    type
                                ) as PowerTestReportBean
                            }
                            it.toString()
                        }.run {
                            // Setting count to retry + 1 (3 when retry is 2) ends the while loop
                            // after this pass.
                            count = retry + 1
                            if (dialog) loadingChange.dismissDialog.postValue(false)
                            // The posted value may be null when the payload was absent or not
                            // accepted as JSON.
                            resultState.postValue(finalR.data)
                            if (finalR.data == null) {
                                // Convert the raw data to the expected type; a failure is ignored since the result was already posted
                                val resultType = object : TypeReference<PowerTestReportBean>() {}.type
                                // Because resultType is always the bean type, none of the Int,
                                // Long, String or Boolean branches can match, so only the else
                                // branch parses.
                                runCatching { when (resultType) {
                                    object : TypeReference<MutableLiveData<Int>>() {}.type,
                                    object : TypeReference<Int>() {}.type ->
                                        this?.toString()?.toInt() ?: 0
                                    object : TypeReference<MutableLiveData<Long>>() {}.type,
                                    object : TypeReference<Long>() {}.type ->
                                        this?.toString()?.toLong() ?: 0L
                                    object : TypeReference<MutableLiveData<String>>() {}.type,
                                    object : TypeReference<String>() {}.type ->
                                        this?.toString() ?: ""
                                    object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                                    object : TypeReference<Boolean>() {}.type ->
                                        this?.toString()?.toBoolean() ?: false
                                    else -> JSON.parseObject<Any>(this.toString(), resultType)
                                } as PowerTestReportBean }
                            }
                        }
                    } else {
                        // Report the first frame outside the coroutine machinery and this helper
                        val element = Throwable().stackTrace.firstOrNull {
                            !it.className.contains("kotlinx.coroutines") &&
                                !it.className.contains("requestDefault")
                        }
                        // The exception carries the server code and message plus "Class.method()"
                        // of the found frame, or "Unknown" when every frame was filtered out.
                        throw VBAppException(
                            responseCode,
                            responseMsg,
                            element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                        )
                    }
                }
            }
        } catch (e: Throwable) {
            // This catch also takes the VBAppException thrown above, network and parse errors, and
            // a failed cast.
            count = error(
                retry,
                count,
                showErrorToast,
                dialog,
                e
            ) { }
        }
    }
}
