/*
 * Saves a fatigue level for a training record and retries the request in a loop, parsing each JSON
 * reply into an ApiResponse. On a successful response it copies the code and message, unwraps the
 * payload, hides the loading dialog and calls onSuccess. On a failed response it throws a
 * VBAppException carrying the calling location. The catch passes every exception to model.error,
 * whose returned count decides whether another attempt runs.
 */
package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.coroutineScope

/**
 * 保存疲劳度评估
 * @param trainingRecordId: 训练记录ID
 * @param level: 疲劳度等级
 */
suspend fun HeartTrainViewModel.saveFatigueEvaluationRequest(
    retry: Int,
    dialog: Boolean,
    model: BaseViewModel,
    showErrorToast: Boolean,
    trainingRecordId: String,
    level: Int,
    onSuccess: () -> Unit,
    onFailure: () -> Unit
) {
    // 成功时 retryNum 置为 retry + 1 结束循环，失败时由 error() 返回新的重试次数
    var retryNum = 0
    // The loop ends once retryNum exceeds retry; for retry = 2, a success sets it to 3.
    while (retryNum <= retry) {
        try {
            // The dialog is shown again at the start of every attempt, retries included.
            if (dialog) model.loadingChange.showDialog.postValue("")
            val map = mapOf(
                "trainingRecordId" to trainingRecordId,
                "fatigueLevel" to level
            )
            // An exception from this call also lands in the catch and counts as a failed attempt.
            val s = repository().saveTrainingFatigueEvaluation(map)
            coroutineScope {
                val apiData: ApiResponse<String> =
                    JSON.parseObject(s, object : TypeReference<ApiResponse<String>>() {}.type)
                val dataClazz = object : TypeReference<String>() {}.type
                val data = ApiResponse<String>()
                if (apiData.isSuccess()) {
                    data.status = apiData.responseCode
                    data.message = apiData.responseMsg
                    var dataString: String? = null
                    if (apiData.data != null) {
                        apiData.data?.let {
                            // The payload is parsed as JSON only when isJson accepts it, while
                            // dataString keeps the raw text either way.
                            if (model.isJson(it)) {
                                data.data = JSON.parseObject<Any>(it.toString(), dataClazz) as String
                            }
                            dataString = it.toString()
                        }
                    }
                    retryNum = retry + 1

                    if (dialog) model.loadingChange.dismissDialog.postValue(false)

                    // dataClazz is built from TypeReference<String>, so after data.data the String
                    // branch matches, giving dataString or an empty string.
                    when {
                        data.data != null -> data.data!!
                        dataClazz == object : TypeReference<Int>() {}.type || dataClazz == object : TypeReference<MutableLiveData<Int>>(){}.type -> dataString?.toString()?.toInt() ?: 0
                        dataClazz == object : TypeReference<Long>() {}.type || dataClazz == object : TypeReference<MutableLiveData<Long>>(){}.type -> dataString?.toString()?.toLong() ?: 0L
                        dataClazz == object : TypeReference<String>() {}.type || dataClazz == object : TypeReference<MutableLiveData<String>>(){}.type -> dataString?.toString() ?: ""
                        dataClazz == object : TypeReference<Boolean>() {}.type || dataClazz == object : TypeReference<MutableLiveData<Boolean>>(){}.type -> dataString?.toString()?.toBoolean() ?: false
                        else -> JSON.parseObject(dataString.toString(), dataClazz)
                    } as String
                    onSuccess()
                } else {
                    // 定位发起请求的调用位置
                    val stackTraceElement = Throwable().stackTrace
                        .firstOrNull {
                            // Frames from coroutine machinery, or with requestDefault in the class
                            // name, are skipped, so the first remaining frame names the caller.
                            // With no such frame the location is "Unknown".
                            !it.className.contains("kotlinx.coroutines") &&
                                    !it.className.contains("requestDefault")
                        }
                    val errorLocation = stackTraceElement?.let {
                        "${it.className}.${it.methodName}()"
                    } ?: "Unknown"
                    throw VBAppException(
                        apiData.responseCode,
                        apiData.responseMsg,
                        errorLocation
                    )
                }
            }
        } catch (e: Throwable) {
            // error receives the current count and returns the next one, with onFailure passed to
            // it as a callback.
            retryNum = model.error(retry, retryNum, showErrorToast, dialog, e) { onFailure() }
        }
    }
}
