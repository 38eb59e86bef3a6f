/*
 * Fetches the top live courses for a product with a GET to /course/getTop3LiveCourse, retries
 * through a counter loop, and posts the result to viewModel.liveCourseBean. Each attempt unwraps
 * the ApiResponse envelope, turns its data into LiveCourseBean entries and tags each entry with an
 * itemType that depends on how many came back. A non-success response is thrown as a
 * VBAppException, so it reaches the same catch as network or parse failures. There,
 * modelView.error returns the next counter value.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.home.bean.LiveCourseBean
import com.v.base.net.VBAppException
import java.lang.reflect.Type
import kotlinx.coroutines.coroutineScope

suspend fun HomeViewModel.liveCourseRequest(
    requestNum: Int,
    showLoading: Boolean,
    modelView: BaseViewModel,
    showErrorToast: Boolean,
    equipmentId: String,
    list: ArrayList<LiveCourseBean>,
    viewModel: HomeViewModel,
    arrayList: ArrayList<LiveCourseBean>,
) {
    // Attempt counter. The loop keeps going while num is at or below requestNum, and only the
    // success path and modelView.error change it.
    var num = 0
    // Repeat the request until it succeeds or the retry budget is spent
    while (num <= requestNum) {
        try {
            // The loading dialog is posted again on every attempt, retries included.
            if (showLoading) modelView.loadingChange.showDialog.postValue("")
            val json = Network.getInstance()
                .get("/course/getTop3LiveCourse", mapOf("productId" to equipmentId))
            coroutineScope {
                val apiResponse: ApiResponse<String> = JSON.parseObject(json, ApiResponseStringTypeRef().type)

                val pt: Type = object : TypeReference<ArrayList<LiveCourseBean>>() {}.type
                if (apiResponse.isSuccess) {
                    val response = ApiResponse<ArrayList<LiveCourseBean>>()
                    response.status = apiResponse.responseCode
                    response.message = apiResponse.responseMsg

                    var jsonData: String? = null
                    if (apiResponse.data != null) {
                        val any = apiResponse.data!!
                        // The data becomes a list only when isJson accepts it. Otherwise
                        // response.data stays null and the fallback below works from the raw text
                        // kept in jsonData.
                        if (modelView.isJson(any)) {
                            response.data =
                                JSON.parseObject(any?.toString(), pt) as ArrayList<LiveCourseBean>
                        }
                        jsonData = any.toString()
                    }

                    // Moving num past requestNum ends the loop on success, and this happens before
                    // the dialog is dismissed.
                    num = requestNum + 1
                    if (showLoading) {
                        modelView.loadingChange.dismissDialog.postValue(false)
                    }

                    // Without parsed data, fall back to converting the raw payload by its declared type
                    val data = response.data ?: run {
                        val trueType = object : TypeReference<ArrayList<LiveCourseBean>>() {}.type
                        val result: Any? = when (trueType) {
                            MutableLiveDataIntTypeRef().type,
                            IntTypeRef().type -> jsonData?.toInt() ?: 0
                            MutableLiveDataLongTypeRef().type,
                            LongTypeRef().type -> jsonData?.toLong() ?: 0L
                            MutableLiveDataStringTypeRef().type,
                            StringTypeRef().type -> jsonData as? String ?: ""
                            MutableLiveDataBooleanTypeRef().type,
                            BooleanTypeRef().type -> jsonData?.toBoolean() ?: false
                            else -> if (modelView.isJson(jsonData.toString())) JSON.parseObject(jsonData.toString(), trueType) else null
                        }
                        result as? ArrayList<LiveCourseBean> ?: ArrayList()
                    }
                    // Entries are appended to list, and its earlier contents are never cleared. An
                    // empty result adds one blank LiveCourseBean, one course is added with
                    // itemType 1, and three courses add three entries that each have itemType 2.
                    when (data.size) {
                        0 -> {
                            list.add(LiveCourseBean())
                        }
                        1 -> {
                            val liveCourseBean = data[0]
                            liveCourseBean.itemType = 1
                            list.add(liveCourseBean)
                        }
                        else -> {
                            for (itp in data!!) {
                                itp.itemType = 2
                                list.add(itp)
                            }
                        }
                    }
                    viewModel.liveCourseBean.postValue(list)
                } else {
                    // Uses the first stack frame whose class name contains neither
                    // kotlinx.coroutines nor requestDefault, written as Class.method(), or Unknown
                    // if no frame matches, to label the exception.
                    var methodName = ""
                    Throwable().stackTrace.find {
                        !it.className.contains("kotlinx.coroutines") && !it.className.contains(
                            "requestDefault"
                        )
                    }?.apply {
                        methodName = className + "." + this.methodName + "()"
                    } ?: run {
                        methodName = "Unknown"
                    }
                    throw VBAppException(
                        apiResponse.responseCode,
                        apiResponse.responseMsg,
                        methodName
                    )
                }
            }
            break
        } catch (e: Throwable) {
            // Both the thrown VBAppException and any other failure land here. The returned value
            // becomes num and so decides whether another attempt runs. The block, when
            // modelView.error runs it, adds a blank bean to arrayList and posts that list.
            num = modelView.error(requestNum, num, showErrorToast, showLoading, e) {
                arrayList.add(LiveCourseBean())
                viewModel.liveCourseBean.postValue(arrayList)
            }
        }
    }
}
