/*
 * Loads the all-courses screen data into two LiveData holders: the filter conditions and one page
 * of matching courses. Each request runs in viewModelScope inside a retry loop. The body is first
 * parsed as ApiResponse<String>, then its data string is parsed into the target bean and posted. A
 * non-success response becomes a VBAppException that BaseViewModel's error() handles. The
 * conditions gain an extra sortType entry, and getAllCourseBean takes a filter map of condition
 * keys to chosen values.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.course.bean.AllCourseLabelBean
import com.evvevik.course.bean.AllCourseListBean
import com.evvevik.track.tagClick
import com.v.base.net.VBAppException
import com.v.log.util.log
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class AllCourseViewModel : BaseViewModel() {

    var allCourseLabelBean = MutableLiveData<AllCourseLabelBean>()   //分类标签

    var allCourseBean = MutableLiveData<AllCourseListBean>()  //课程列表

    /**
     * 查询全部课程列表信息
     */
    fun getAllCourseBean(current: Int = 1, filterMap: MutableMap<String, List<String>>) {
        log(
            filterMap.toString(),
            "filterMap"
        )
        // Every request asks for 10 items; current defaults to the first page.
        val params = mutableMapOf<String, Any>()
        params.put("current", current)
        params.put("size", 10)
        // courseTime, isVip and sortType are single-choice, so only their first value is sent as a
        // scalar. Each key is removed from the caller's map so putAll below does not add it again
        // as a list. Example: {"sortType":["2"], "isVip":["1"]} gives params current=1, size=10,
        // sortType="2", isVip="1".
        if (filterMap.containsKey("courseTime")) {
            params["courseTime"] = filterMap["courseTime"]!![0]
            filterMap.remove("courseTime")
        }
        if (filterMap.containsKey("isVip")) {
            params["isVip"] = filterMap["isVip"]!![0]
            filterMap.remove("isVip")
        }
        if (filterMap.containsKey("sortType")) {
            params["sortType"] = filterMap["sortType"]!![0]
            filterMap.remove("sortType")
        }
        // Any keys still left are sent with their whole value list.
        params.putAll(filterMap)
        // The tracking event gets the same params before the request is made.
        tagClick("btn_AllCourses_equipment", params)
        viewModelScope.launch {
            val retry = 2
            val dialog = false
            val showErrorToast = true
            // The loop runs while retryNum is at most retry. Success sets it past retry, and on
            // failure error() returns the next count from retry and the current count.
            var retryNum = 0
            // retried until a response succeeds or error() gives up
            while (retryNum <= retry) {
                runCatching {
                    if (dialog) {
                        loadingChange.showDialog.postValue("")
                    }
                    var body = Network.getInstance().post<String>("/course/search/course/pageSearch", params)
                    coroutineScope {
                        // The anonymous TypeReference subclasses keep the generic arguments at
                        // runtime, so fastjson builds ApiResponse<String> and the bean type rather
                        // than raw types.
                        var responseType = object : TypeReference<ApiResponse<String>?>() {}.type
                        var type = object : TypeReference<AllCourseListBean?>() {}.type
                        var rawResponse = JSON.parseObject<ApiResponse<String>?>(body, responseType) as ApiResponse<String>
                        if (rawResponse.isSuccess) {
                            var bean = ApiResponse<AllCourseListBean>()
                            bean.status = rawResponse.responseCode
                            bean.message = rawResponse.responseMsg
                            var rawData: String? = null
                            if (rawResponse.data != null) {
                                // The data text is parsed into a bean here only when isJson
                                // accepts it; rawData keeps the text in either case for the
                                // fallback parse below.
                                var json: Boolean = isJson(rawResponse.data!!)
                                if (json) {
                                    var data1 = JSON.parseObject<AllCourseListBean?>(rawResponse.data.toString(), type) as AllCourseListBean
                                    bean.data = data1
                                }
                                rawData = rawResponse.data.toString()
                            }
                            // The loop is marked done before posting. If the fallback parse then
                            // throws, runCatching still passes the failure to error() with this
                            // count.
                            retryNum = retry + 1
                            if (dialog) {
                                loadingChange.dismissDialog.postValue(false)
                            }
                            // Without parsed data the raw text must still parse, otherwise this fails
                            // before anything is posted.
                            val result = bean.data
                                ?: JSON.parseObject<AllCourseListBean?>(rawData.toString(), type)!!
                            allCourseBean.postValue(result)
                        } else {
                            // The third VBAppException argument names the first stack frame
                            // outside coroutine internals and requestDefault as "Class.method()",
                            // or "Unknown" if there is none.
                            val caller = Throwable().stackTrace.firstOrNull {
                                !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                            }
                            throw VBAppException(
                                rawResponse.responseCode,
                                rawResponse.responseMsg,
                                caller?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                            )
                        }
                    }
                }.onFailure {
                    // The empty lambda passed to error() adds no extra failure handling here.
                    retryNum = error(retry, retryNum, showErrorToast, dialog, it) {}
                }
            }
        }
    }

    /**
     * 查询分类标签
     */
    fun getAllCourseCategoryLabel() {
        viewModelScope.launch {
            val retry = 2
            val dialog = false
            val showErrorToast = true
            var retryNum = 0
            // retried until a response succeeds or error() gives up
            while (retryNum <= retry) {
                runCatching {
                    if (dialog) {
                        loadingChange.showDialog.postValue("")
                    }
                    var body = Network.getInstance().get<String>("/course/search/course_condition/v2")
                    coroutineScope {
                        var responseType = object : TypeReference<ApiResponse<String>?>() {}.type
                        var type = object : TypeReference<AllCourseLabelBean?>() {}.type
                        var rawResponse = JSON.parseObject<ApiResponse<String>?>(body, responseType) as ApiResponse<String>
                        if (rawResponse.isSuccess) {
                            var bean = ApiResponse<AllCourseLabelBean>()
                            bean.status = rawResponse.responseCode
                            bean.message = rawResponse.responseMsg
                            var rawData: String? = null
                            if (rawResponse.data != null) {
                                var json: Boolean = isJson(rawResponse.data!!)
                                if (json) {
                                    var data1 = JSON.parseObject<AllCourseLabelBean?>(rawResponse.data.toString(), type) as AllCourseLabelBean
                                    bean.data = data1
                                }
                                rawData = rawResponse.data.toString()
                            }
                            // As in getAllCourseBean, setting the count past retry ends the loop
                            // after this pass.
                            retryNum = retry + 1
                            if (dialog) {
                                loadingChange.dismissDialog.postValue(false)
                            }
                            val result = bean.data
                                ?: JSON.parseObject<AllCourseLabelBean?>(rawData.toString(), type)!!
                            //添加排序数据
                            result.conditions.add(AllCourseLabelBean.Condition().apply {
                                name = "排序"
                                key = "sortType"
                                // "1" (newest) and "2" (hottest) are the values that
                                // getAllCourseBean reads from the sortType key and sends as a
                                // scalar. The entry is added to each freshly parsed result, so a
                                // reload does not stack duplicates.
                                options = arrayListOf(
                                    AllCourseLabelBean.Condition.Option("1", "最新"),
                                    AllCourseLabelBean.Condition.Option("2", "最热")
                                )
                            })
                            // postValue is used so the bean can be delivered from whichever thread
                            // the coroutine is on.
                            allCourseLabelBean.postValue(result)
                        } else {
                            val caller = Throwable().stackTrace.firstOrNull {
                                !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                            }
                            throw VBAppException(
                                rawResponse.responseCode,
                                rawResponse.responseMsg,
                                caller?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                            )
                        }
                    }
                }.onFailure {
                    retryNum = error(retry, retryNum, showErrorToast, dialog, it) {}
                }
            }
        }
    }

}
