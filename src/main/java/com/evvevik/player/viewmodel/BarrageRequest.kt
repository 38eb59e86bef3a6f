/*
 * Fetches bullet-comment messages for one course and time window from a GET endpoint and retries
 * until an attempt succeeds or the retry budget is used up. Each attempt can show a loading
 * dialog, sends courseId, startTime and endTime as parameters, and reads the body as an
 * ApiResponse whose data is a raw string. On success that string is parsed into a list of
 * BulletMessage and posted to resultState. A non-success response is thrown as VBAppException, and
 * every throwable goes to viewModel.error, which returns the next retry counter.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.socket.SocketLiveBarrageBean
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

suspend fun BaseViewModel.barrageRequest(
    retry: Int,
    dialog: Boolean,
    viewModel: BaseViewModel,
    resultState: MutableLiveData<List<SocketLiveBarrageBean.BulletMessage>>,
    showErrorToast: Boolean,
    courseId: String,
    startTime: Long,
    endTime: Int
) {
    var retryNum = 0
    // The success path sets retryNum to retry + 1, and the catch uses whatever viewModel.error
    // returns. So with retry = 2, and each failure adding one, there are at most three attempts.
    while (retryNum <= retry) {
        try {
            if (dialog) {
                loadingChange.showDialog.postValue("")
            }
            var url = "/course/training-rank/barrage"
            (mutableMapOf<String, Any>().apply {
                put("courseId", courseId)
                put("startTime", startTime)
                put("endTime", endTime)
            }).let {
                var resJsonData = Network.getInstance().get(url, it)
                coroutineScope {
                    val typeRef = object :
                        TypeReference<ApiResponse<String>>() {}
                    val parsedObject =
                        JSON.parseObject(resJsonData, typeRef.type) as ApiResponse<String?>
                    val typeVH = object : TypeReference<List<SocketLiveBarrageBean.BulletMessage>>() {}.type
                    if (parsedObject.isSuccess) {
                        val response = ApiResponse<List<SocketLiveBarrageBean.BulletMessage>>()
                        response.status = parsedObject.responseCode
                        response.message = parsedObject.responseMsg
                        var json: String? = null
                        parsedObject.data?.let {
                            // Data that is not JSON is never parsed, so response.data stays null
                            // and null is what gets posted.
                            if (viewModel.isJson(it)) {
                                response.data = JSON.parseObject<Any>(
                                    (it as Any).toString(),
                                    typeVH
                                ) as List<SocketLiveBarrageBean.BulletMessage>
                            }
                            // The raw text is kept whether or not it parsed, for the null-data
                            // branch below.
                            json = (it as Any).toString()
                        }
                        // This ends the loop once the current attempt finishes.
                        retryNum = retry + 1
                        if (dialog) {
                            loadingChange.dismissDialog.postValue(false)
                        }
                        resultState.postValue(response.data)
                        if (response.data == null && json?.let { viewModel.isJson(it) } == true) {
                            val type =
                                object :
                                    TypeReference<List<SocketLiveBarrageBean.BulletMessage>>() {}.type
                            // type is the List type built just above, so it matches none of the
                            // Int, Long, String or Boolean branches and reaches the else parse.
                            val data = when {
                                type == object : TypeReference<MutableLiveData<Int>>() {}.type ||
                                        type == object : TypeReference<Int>() {}.type -> json?.toInt() ?: 0
                                type == object : TypeReference<MutableLiveData<Long>>() {}.type ||
                                        type == object : TypeReference<Long>() {}.type -> json?.toLong() ?: 0L
                                type == object : TypeReference<MutableLiveData<String>>() {}.type ||
                                        type == object : TypeReference<String>() {}.type -> json ?: ""
                                type == object : TypeReference<MutableLiveData<Boolean>>() {}.type ||
                                        type == object : TypeReference<Boolean>() {}.type -> json?.toBoolean()
                                    ?: false

                                else -> JSON.parseObject<Any>(
                                    json.toString(),
                                    type
                                )
                            }
                            data as List<SocketLiveBarrageBean.BulletMessage>?
                        }
                    } else {
                        // Report the first caller frame outside coroutine and request plumbing
                        val className =
                            Throwable().stackTrace.firstOrNull { !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")}?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                        // The response code and message travel in the exception to the catch
                        // below, where viewModel.error decides toast, dialog and retry.
                        throw VBAppException(parsedObject.responseCode, parsedObject.responseMsg, className)
                    }
                }
            }
        } catch (e: Throwable) {
            // The returned value replaces the counter. If it is still at most retry, the request
            // is sent again.
            retryNum = viewModel.error(
                retry,
                retryNum,
                showErrorToast,
                dialog,
                e
            ) { }
        }
    }
}
