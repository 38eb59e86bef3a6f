/*
 * Requests the assessment lesson plan for one equipment id and type, tries again on failure up to
 * `retry` more times, and posts the parsed plan to HeartTrainViewModel. The raw response is first
 * read as ApiResponse<String>, and then its data string is parsed into
 * HeartAssessmentLessonPlanBean. On success it posts the plan, its broadcast events keyed by
 * eventCode, and its sections. A non-success code becomes a VBAppException, so success and error
 * responses both end in the same onFailure path, where model.error sets the next retryNum.
 */
package com.evvevik.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.heartrate.bean.HeartAssessmentLessonPlanBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

internal class AssessmentLessonPlanRequest(
    private val retry: Int,
    private val dialog: Boolean,
    private val model: BaseViewModel,
    private val showErrorToast: Boolean,
    private val viewModel: HeartTrainViewModel,
    private val equipmentId: String,
    private val type: Int,
) {
    suspend operator fun invoke() {
        var retryNum = 0
        // The loop stops once retryNum passes retry. With retry = 2, there can be attempts at
        // retryNum 0, 1 and 2, and a success jumps straight to 3.
        while (retryNum <= retry) {
            kotlin.runCatching {
                // The loading dialog is posted again on every attempt, not only the first.
                if (dialog) model.loadingChange.showDialog.postValue("")

                val result = viewModel.repository().getAssessmentCourse(equipmentId, type)
                coroutineScope {
                    val resultBean =
                        JSON.parseObject(result, object : TypeReference<ApiResponse<String>>() {}.type) as ApiResponse<String>
                    val typeReference =
                        object : TypeReference<HeartAssessmentLessonPlanBean>() {}.type
                    if (resultBean.isSuccess) {
                        // Converts the raw data text to the kind named by typeReference. Int,
                        // Long, String and Boolean types, bare or wrapped in MutableLiveData, are
                        // read from text, falling back to 0, 0L, "" or false when the text is
                        // null. Any other type is parsed as JSON.
                        fun getAnyValue(responseValue: String?): Any? {
                            return when (typeReference) {
                                object : TypeReference<MutableLiveData<Int>>() {}.type, object : TypeReference<Int>() {}.type -> {
                                    responseValue?.toString()?.toInt() ?: 0
                                }

                                object : TypeReference<MutableLiveData<Long>>() {}.type, object : TypeReference<Long>() {}.type -> {
                                    responseValue?.toString()?.toLong() ?: 0L
                                }

                                object : TypeReference<MutableLiveData<String>>() {}.type, object : TypeReference<String>() {}.type -> {
                                    responseValue?.toString() ?: ""
                                }

                                object : TypeReference<MutableLiveData<Boolean>>() {}.type, object : TypeReference<Boolean>() {}.type -> {
                                    responseValue?.toString()?.toBoolean() ?: false
                                }

                                else -> JSON.parseObject(responseValue.toString(), typeReference)
                            }
                        }

                        val result = ApiResponse<HeartAssessmentLessonPlanBean>().apply {
                            status = resultBean.responseCode
                            message = resultBean.responseMsg
                            // The data is only parsed here when it is present and model.isJson
                            // accepts it. Otherwise result.data keeps its default, and the
                            // getAnyValue fallback below is used.
                            if (resultBean.data != null && this@AssessmentLessonPlanRequest.model.isJson(resultBean.data)) {
                                data = JSON.parseObject(
                                    resultBean.data.toString(), typeReference
                                ) as HeartAssessmentLessonPlanBean
                            }
                        }
                        // A successful response ends the retry loop
                        retryNum = retry + 1
                        // The dialog is dismissed before the results are posted.
                        if (dialog) model.loadingChange.dismissDialog.postValue(false)
                        val bean = result.data
                            ?: getAnyValue(resultBean.data?.toString()) as HeartAssessmentLessonPlanBean

                        viewModel.assessmentLessonPlan.postValue(bean)
                        viewModel.assessmentCourseBroadcastMap.postValue(
                            bean.courseBroadcastEvent.associateBy { it.eventCode }
                        )
                        viewModel.publishAssessmentSections(bean)
                    } else {
                        // Labels the error with the first stack frame outside coroutine and
                        // requestDefault classes, written as "Class.method()". It falls back to
                        // "Unknown" when no frame matches.
                        val location = Throwable().stackTrace.firstOrNull { element ->
                            !element.className.contains("kotlinx.coroutines") && !element.className.contains(
                                "requestDefault"
                            )
                        }?.let { element ->
                            "${element.className}.${element.methodName}()"
                        } ?: "Unknown"
                        throw VBAppException(resultBean.responseCode, resultBean.responseMsg, location)
                    }
                }
            }.onFailure {
                // model.error returns the next retryNum. It is handed a lambda that resets the
                // plan, the event map and the sections to empty.
                retryNum = model.error(retry, retryNum, showErrorToast, dialog, it) {
                    viewModel.assessmentLessonPlan.postValue(null)
                    viewModel.assessmentCourseBroadcastMap.postValue(emptyMap())
                    viewModel.publishAssessmentSections(null)
                }
            }
        }
    }
}
