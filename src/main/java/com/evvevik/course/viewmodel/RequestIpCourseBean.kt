/*
 * Fetches the course series search list and posts it to _ipCourseLiveData, retrying on failure.
 * Each pass can show the loading dialog, issues a GET, reads the reply as an ApiResponse with
 * string data and, on success, parses that data into a CourseSeriesListBean. A failed reply
 * becomes a VBAppException thrown inside the try, so network errors and failed replies both reach
 * model.error, which returns the next counter value.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.course.bean.CourseSeriesListBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

internal suspend fun FindCourseViewModel.requestIpCourseBean(
    retry: Int,
    dialog: Boolean,
    model: BaseViewModel,
    showErrorToast: Boolean,
) {
    var retryNum = 0
    // Loops while the counter is at most retry; success pushes it past retry, and after a failure
    // model.error sets it.
    while (retryNum <= retry) {
        try {
            // Shown at the start of every pass, retries included.
            if (dialog) {
                model.loadingChange.showDialog.postValue("")
            }
            val getStr =
                Network.getInstance().get("/course/series/search")
            coroutineScope {
                val ipCourseBeanResp =
                    object : TypeReference<ApiResponse<String>>() {}.type
                val jsonBean = JSON.parseObject(getStr, ipCourseBeanResp) as ApiResponse<String>

                val ipCourseBeanType =
                    object : TypeReference<CourseSeriesListBean>() {}.type
                when {
                    jsonBean.isSuccess -> {
                        val voBean = ApiResponse<CourseSeriesListBean>().apply {
                            status = jsonBean.responseCode
                            message = jsonBean.responseMsg
                        }
                        var r: String? = null
                        if (jsonBean.data != null) {
                            // Data that model.isJson rejects leaves voBean.data null while r keeps
                            // its text.
                            if (model.isJson(jsonBean.data.toString())) {
                                voBean.data =
                                    JSON.parseObject(jsonBean.data.toString(), ipCourseBeanType) as CourseSeriesListBean
                            }
                            r = jsonBean.data.toString()
                        }
                        // Ends the loop: with retry 2 the counter becomes 3, which fails the 3 <=
                        // 2 check.
                        retryNum = retry + 1
                        if (dialog) {
                            model.loadingChange.dismissDialog.postValue(false)
                        }
                        // Posted even when null, before the fallback below runs.
                        _ipCourseLiveData.postValue(voBean.data)
                        if (voBean.data == null) {
                            // data 为空时按目标类型从原始字符串转换
                            val bean = runCatching { when (ipCourseBeanType) {
                                object : TypeReference<MutableLiveData<Int>>() {}.type,
                                object : TypeReference<Int>() {}.type -> r?.toInt() ?: 0
                                object : TypeReference<MutableLiveData<Long>>() {}.type,
                                object : TypeReference<Long>() {}.type -> r?.toLong() ?: 0L
                                object : TypeReference<MutableLiveData<String>>() {}.type,
                                object : TypeReference<String>() {}.type -> r ?: ""
                                object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                                object : TypeReference<Boolean>() {}.type -> r?.toBoolean() ?: false
                                else -> JSON.parseObject<CourseSeriesListBean>(r.toString(), ipCourseBeanType)
                            } as? CourseSeriesListBean }.getOrNull()
                        }
                    }
                    else -> {
                        var callFunName = ""
                        // Names the first stack frame outside coroutine and requestDefault code as
                        // the caller, falling back to Unknown.
                        for (element in Throwable().stackTrace) {
                            val elementName = element.className
                            if (elementName.contains("kotlinx.coroutines")) continue
                            if (elementName.contains("requestDefault")) continue
                            callFunName =
                                element.className + "." + element.methodName + "()"
                            break
                        }
                        if (callFunName == "") callFunName = "Unknown"
                        // Thrown inside the try, so a failed reply is caught below like any other
                        // error.
                        throw VBAppException(
                            jsonBean.responseCode,
                            jsonBean.responseMsg, callFunName
                        )

                    }
                }
            }

        } catch (e: Throwable) {
            // The throwable, the current counter and the dialog and toast flags go to model.error,
            // whose returned value replaces the counter for the loop's next check.
            retryNum = model.error(retry, retryNum, showErrorToast, dialog, e) {
            }
        }
    }
}
