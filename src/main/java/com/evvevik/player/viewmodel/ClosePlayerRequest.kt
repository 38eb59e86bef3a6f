/*
 * Sends a course-playback close request to "/course/play/close" and retries it in a loop until it
 * succeeds or the retry count runs out. Each attempt can show the view model's loading dialog,
 * then parses the reply into ApiResponse<String>. On success the dialog is dismissed, the data
 * string goes to resultState and onBack runs. On a failed status a VBAppException is thrown and
 * caught with any other error, and viewModel.error returns the next attempt counter, with
 * errFinish passed to it as a callback.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.player.utils.TrainTypeEnum
import com.v.base.net.VBAppException
import java.lang.reflect.Type
import kotlinx.coroutines.coroutineScope

suspend fun closePlayerRequest(retry: Int, dialog: Boolean, viewModel: BaseViewModel, resultState: MutableLiveData<String>, showErrorToast: Boolean, courseId: String, playTime: Int, playStatus: TrainTypeEnum, onBack: () -> Unit, errFinish: () -> Unit) {
        // The loop runs while retryNum <= retry, so retry = 2 allows up to three attempts.
        var retryNum = 0
        while (retryNum <= retry) {
            try {
                                if (dialog) viewModel.loadingChange.showDialog.postValue("")
                // LIVE sends playStatus 1 and every other status sends 2; type is 2 for VIDEO, 3
                // for MUSIC and 1 otherwise; playTime is sent as both playTime and progressTime.
                val json = Network.getInstance().get("/course/play/close", mapOf(
    "courseId" to courseId,
    "playTime" to playTime,
    "progressTime" to playTime,
    "playStatus" to if (playStatus == TrainTypeEnum.LIVE) 1 else 2,
    "type" to if (playStatus == TrainTypeEnum.VIDEO) 2 else if (playStatus == TrainTypeEnum.MUSIC) 3 else 1)
)
                coroutineScope {
                    val resp = JSON.parseObject(json, object : TypeReference<ApiResponse<String>>() {}.type) as ApiResponse<String>
                    val dataType = object : TypeReference<String>() {}.type
                    if (resp.isSuccess) {
                        val data = ApiResponse<String>()
                        data.status = resp.responseCode
                        data.message = resp.responseMsg
                                                // value keeps the raw text of resp.data, or null
                                                // when it is absent; JSON-looking data is also
                                                // parsed straight into data.data.
                                                val value = run { if (resp.data != null) { if (viewModel.isJson(resp.data)) { data.data = (JSON.parseObject(resp.data.toString(), dataType) as String); }; resp.data.toString(); } else null }
                        // Pushing the counter past retry ends the loop after this successful pass.
                        retryNum = retry + 1
                        if (dialog) viewModel.loadingChange.dismissDialog.postValue(false)

                        // data.data is set from resp.data when it is JSON, else from the converted
                        // value below.
                                                    if (data.data == null) {
                                // type is always String's type, so the when below takes the String
                                // branch, e.g. a null value becomes "".
                                val type: Type? = object : TypeReference<String>() {}.type
                                data.data = when {
                                    type == object : TypeReference<MutableLiveData<Int>>() {}.type || type == object : TypeReference<Int>() {}.type -> value?.toInt() ?: 0
                                    type == object : TypeReference<MutableLiveData<Long>>() {}.type || type == object : TypeReference<Long>() {}.type -> value?.toLong() ?: 0L
                                    type == object : TypeReference<MutableLiveData<String>>() {}.type || type == object : TypeReference<String>() {}.type -> value ?: ""
                                    type == object : TypeReference<MutableLiveData<Boolean>>() {}.type || type == object : TypeReference<Boolean>() {}.type -> value?.toBoolean() ?: false
                                    else -> JSON.parseObject<String>(value.toString(), type)
                                } as String
                            }
                        // The result is posted before onBack runs, so observers get it first.
                        resultState.postValue(data.data)
                        onBack()
                    } else {
                        val throwable = Throwable()
                // The error origin is the first stack frame outside coroutine and requestDefault
                // classes, formatted "Class.method()", or "Unknown".
                val stackElement = throwable.stackTrace.firstOrNull { !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault") }
                val errMessage = stackElement?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                        throw VBAppException(resp.responseCode, resp.responseMsg, errMessage)
                    }
                }
            } catch (e: Throwable) {
                // The catch also covers network and parse failures, and the returned value decides
                // whether another attempt follows.
                retryNum = viewModel.error(retry, retryNum, showErrorToast, dialog, e) { errFinish() }
            }
        }
    }
