/*
 * Fetches training-plan target info for a task type and target id, parses the JSON envelope and
 * hands a CheckAiPlanCourseBean to the success callback. checkAiPlanCourse only launches
 * checkAiPlanCourseRequest in viewModelScope. The request loops until a pass succeeds or error
 * decides the retries are used up. The loading dialog is shown at the start of each pass and
 * dismissed here only on success.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.bean.CheckAiPlanCourseBean
import com.evvevik.common.net.Network
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import java.lang.reflect.Type

/**
 * 请求训练计划目标信息
 *
 * @receiver CommonViewModel
 * @param success Function1<CheckAiPlanCourseBean, Unit>
 * @param taskType String
 * @param targetId String
 * @param isShowDialog Boolean 是否显示加载框
 * @param retry Int 重试次数
 * @param showErrorToast Boolean
 */
fun CommonViewModel.checkAiPlanCourse(
    success: (CheckAiPlanCourseBean) -> Unit,
    taskType: String,
    targetId: String,
    isShowDialog: Boolean = false,
    retry: Int = 0,
    showErrorToast: Boolean = true
) {
    // The coroutine belongs to viewModelScope, so it is cancelled when the ViewModel is cleared
    // and the callback is not invoked after that.
    viewModelScope.launch {
        checkAiPlanCourseRequest(
            retry, isShowDialog, success,
            showErrorToast,
            taskType, targetId
        )
    }
}

/**
 * 请求执行方法
 *
 * @param retry Int
 * @param isShowDialog Boolean
 * @param success Function1<CheckAiPlanCourseBean, Unit>
 * @param showErrorToast Boolean
 * @param taskType String
 * @param targetId String
 */
internal suspend fun CommonViewModel.checkAiPlanCourseRequest(
    retry: Int,
    isShowDialog: Boolean = false,
    success: (CheckAiPlanCourseBean) -> Unit,
    showErrorToast: Boolean,
    taskType: String,
    targetId: String
) {
    // Counts passes; the loop runs while it is at most retry, so retry 0 gives a single attempt
    // unless error returns a lower count.
    var retryNum = 0
    //成功时 retryNum 置为 retry + 1，失败时由 error 返回新的计数
    while (retryNum <= retry) {
        try {
            if (isShowDialog) {
                // Posted on every pass, including retries.
                loadingChange.showDialog.postValue("")
            }

            // A GET request with taskType and targetId as query parameters, read back as the raw
            // JSON text.
            val apiResponseJson = Network.instance.get<String>(
                "/course/training-plan/target-info",
                mapOf(
                    "taskType" to taskType,
                    "targetId" to targetId
                )
            )
            //封装ApiResponse对象
            coroutineScope {


                // Parses the envelope first with data kept as a String, so the payload can be
                // checked before it is bound to the bean type.
                val apiResponseTypes = object : TypeReference<ApiResponse<String>>() {}.type

                val apiResponse = JSON.parseObject<Any>(apiResponseJson, apiResponseTypes) as ApiResponse<String>

                val clazzType = object : TypeReference<CheckAiPlanCourseBean?>() {}.type

                // Only a successful envelope reaches the callback; any other status is turned into
                // an exception below.
                if (apiResponse.isSuccess) {
                    // Carries over the code and message, while data stays null until the payload
                    // parses.
                    val tempApiResponse = ApiResponse<CheckAiPlanCourseBean>().apply {
                        status = apiResponse.responseCode
                        message = apiResponse.responseMsg
                    }
                    // Holds the raw payload text as a fallback when the payload is not parsed into
                    // the bean.
                    val any = if (apiResponse.data == null) {
                        null
                    } else {
                        // The payload is bound to the bean only when isJson accepts it; otherwise
                        // the bean stays null.
                        if (isJson(apiResponse.data)) {
                            tempApiResponse.data = JSON.parseObject<Any>(
                                apiResponse.data.toString(),
                                clazzType as Type
                            ) as CheckAiPlanCourseBean
                        }
                        apiResponse.data.toString()
                    }
                    // Moves the counter past retry so the while loop exits after this pass.
                    retryNum = retry + 1
                    //关闭动画
                    if (isShowDialog) {
                        loadingChange.dismissDialog.postValue(false)
                    }

                    // Uses the parsed bean when there is one, and otherwise parses the raw text
                    // again. A result that is not a bean becomes an empty CheckAiPlanCourseBean(),
                    // so success never receives null.
                    success(
                        tempApiResponse.data ?: run {
                            val type = object : TypeReference<CheckAiPlanCourseBean?>() {}.type
                            val tt = when (type) {
                                object : TypeReference<MutableLiveData<Int>>() {}.type, object : TypeReference<Int>() {}.type -> any?.toString()?.toInt() ?: 0
                                object : TypeReference<MutableLiveData<Long>>() {}.type, object : TypeReference<Long>() {}.type -> any?.toString()?.toLong() ?: 0L
                                object : TypeReference<MutableLiveData<String>>() {}.type, object : TypeReference<String>() {}.type -> any?.toString() ?: ""
                                object : TypeReference<MutableLiveData<Boolean>>() {}.type, object : TypeReference<Boolean>() {}.type -> any?.toString()?.toBoolean() ?: false
                                else -> {
                                    // Parses the raw payload text into the bean type.
                                    JSON.parseObject<Any>(
                                        any.toString(),
                                        type as Type
                                    )
                                }
                            }.let { any ->
                                any as CheckAiPlanCourseBean?
                            }
                            tt
                        } as? CheckAiPlanCourseBean ?: CheckAiPlanCourseBean(),
                    )
                } else {
                    //查找调用位置
                    val errorMessage = Throwable().stackTrace.firstOrNull { !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault") }?.let {
                        "${it.className}.${it.methodName}()"
                    } ?: "Unknown"
                    // Caught by the catch below, so a rejected response goes through the same
                    // retry handling as a network or parse failure.
                    throw VBAppException(
                        apiResponse.responseCode,
                        apiResponse.responseMsg,
                        errorMessage//当前调用函数
                    )
                }
            }
        } catch (e: Throwable) {
            // Every Throwable comes here. error gets the retry limit, the current count, the toast
            // and dialog flags and the exception, and its result decides whether the loop runs
            // again.
            retryNum = error(retry, retryNum, showErrorToast, isShowDialog, e) {
            }
        }
    }
}
