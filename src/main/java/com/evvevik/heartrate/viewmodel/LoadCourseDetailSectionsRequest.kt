/*
 * Fetches one course's detail by id, retrying, and publishes it to the heart-train view model.
 * Each attempt reads a raw string from the repository, parses it into an ApiResponse with a string
 * payload, then parses that payload into HeartCourseDetailsBean. A usable bean is normalized,
 * posted to courseDetail, sent to the second screen and turned into sections. A failed status or
 * any exception goes to viewModel.error, with a callback that posts null to courseDetail, and the
 * value error returns becomes the next attempt counter.
 */
package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.heartrate.bean.HeartCourseDetailsBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

internal suspend fun HeartTrainViewModel.loadCourseDetailSectionsRequest(
    retry: Int,
    showLoading: Boolean,
    viewModel: BaseViewModel,
    showErrorToast: Boolean,
    heartTrainViewModel: HeartTrainViewModel,
    courseId: String
) {
    // Attempt counter: the loop runs while it is at most retry, so success sets it to retry + 1 to
    // stop; with retry 2 and error adding one per failure, at most three attempts run.
    var errorStatus = 0
    while (errorStatus <= retry) {
        try {
            if (showLoading) {
                // The dialog is shown on every attempt but dismissed here only on success; on
                // failure showLoading is handed to error instead.
                viewModel.loadingChange.showDialog.postValue("")
            }
            val loadString = repository().getUserCourseDetail(courseId)
            coroutineScope {
                val result: ApiResponse<String> =
                    JSON.parseObject(loadString, ApiResponseStringTypeReference().type)
                val dataType = object : TypeReference<HeartCourseDetailsBean>() {}.type
                // A non-success status throws VBAppException, which the catch below routes into
                // the same retry handling as network or parse errors.
                if (result.isSuccess) {
                    (ApiResponse<HeartCourseDetailsBean>()).run {
                        status = result.responseCode
                        message = result.responseMsg
                        if (result.data != null) {
                            // Only text that isJson accepts is parsed into the bean; otherwise
                            // data stays null and the fallback below fills it.
                            if (viewModel.isJson(result.data)) {
                                data = JSON.parseObject(
                                    result.data.toString(),
                                    dataType
                                ) as HeartCourseDetailsBean
                            }
                        }
                        val dataJson = result.data?.toString()
                        // Success is marked before publishing so the while condition fails after
                        // this pass, even though work continues below.
                        errorStatus = retry + 1
                        if (showLoading) viewModel.loadingChange.dismissDialog.postValue(false)
                        //data 为空时按目标类型取默认值
                        if (data == null) {
                            // Fallback picks a default by comparing dataType with the primitive
                            // and MutableLiveData type tokens; the else branch re-parses the raw
                            // text with fastjson.
                            data = when (dataType) {
                                MutableLiveDataIntegerTypeReference().type, IntegerTypeReference().type -> {
                                    (dataJson?.toInt() ?: 0) as HeartCourseDetailsBean
                                }

                                MutableLiveDataLongTypeReference().type, LongTypeReference().type -> {
                                    (dataJson?.toLong() ?: 0) as HeartCourseDetailsBean
                                }

                                MutableLiveDataStringTypeReference().type, StringTypeReference().type -> {
                                    (dataJson ?: "") as HeartCourseDetailsBean
                                }

                                MutableLiveDataBooleanTypeReference().type, BooleanTypeReference().type -> {
                                    (dataJson?.toBoolean() ?: false) as HeartCourseDetailsBean
                                }

                                else -> {
                                    JSON.parseObject<HeartCourseDetailsBean>(dataJson.toString(), dataType)
                                }
                            }
                        }

                        data?.let {
                            // Observers receive results in order: courseDetail, then the
                            // second-screen title and duration, then the sections built from the
                            // catalogue.
                            val normalizedCourseDetail = toTrainCourseDetail(it)
                            courseDetail.postValue(normalizedCourseDetail)
                            updateSecondScreenCourseInfo(
                                courseTitle = normalizedCourseDetail.name,
                                totalSeconds = resolveCourseDetailDurationSeconds(normalizedCourseDetail)
                            )
                            publishNormalCourseSections(
                                sections = buildSectionsFromCatalogue(
                                    normalizedCourseDetail.catalogue
                                )
                            )
                        }
                    }
                } else {
                    //服务端返回失败状态，抛出异常并附带调用位置
                    throw VBAppException(result.responseCode, result.responseMsg,
                        Throwable().let { throwable ->
                            for (element in throwable.stackTrace) {
                                // Walks the stack of a fresh Throwable to name the first frame
                                // outside coroutine code and requestDefault, such as
                                // "SomeClass.method()", or "Unknown" if none is found.
                                val className = element.className
                                if (!className.contains("kotlinx.coroutines") &&
                                    !className.contains("requestDefault")
                                ) {
                                    return@let element.className + "." + element.methodName + "()"
                                }
                            }
                            "Unknown"
                        })
                }
            }
        } catch (e: Throwable) {
            //失败时交给 error 处理重试次数与提示
            errorStatus =
                viewModel.error(retry, errorStatus, showErrorToast, showLoading, e) {
                    // Passed to error so courseDetail is cleared when error chooses to run it.
                    courseDetail.postValue(null)
                }
        }
    }
}
