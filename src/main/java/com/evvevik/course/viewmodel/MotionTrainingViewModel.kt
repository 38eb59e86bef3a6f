/*
 * Loads a paged list of motion-training courses and the filter conditions for them, and publishes
 * each result through a LiveData that the UI can observe. Both methods follow the same path: they
 * launch on viewModelScope, fetch raw text through Network, parse it into an ApiResponse envelope
 * whose data stays a String, and then parse that string into the bean with a TypeReference
 * subclass from this package. A failed envelope becomes a VBAppException, which runCatching routes
 * to BaseViewModel's error, and the count that error returns decides whether the while loop tries
 * again. Each method launches its own coroutine and posts its result only to its own LiveData, so
 * they may be called in any order.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.course.bean.AllCourseLabelBean
import com.evvevik.course.bean.MotionTrainingBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * 课程（运动训练）
 */
class MotionTrainingViewModel : BaseViewModel() {
    /**
     * Receives the parsed course page once per successful request; it is posted null when the
     * response data is absent or isJson rejects it.
     */
    var bean: MutableLiveData<MotionTrainingBean> =
        MutableLiveData<MotionTrainingBean>()

    /**
     * Receives the filter conditions from getAllCourseCategoryLabel, posted from the background
     * coroutine with postValue.
     */
    var allCourseLabelBean: MutableLiveData<AllCourseLabelBean> =
        MutableLiveData<AllCourseLabelBean>()

    /**
     * Builds the request body from the page number plus the filters. For example, page 2 with
     * filterMap {courseTime:["30"], tag:["a","b"]} gives {current:2, size:10, courseTime:"30",
     * tag:["a","b"]}, and the caller's filterMap is left holding only tag.
     */
    fun getData(
        page: Int,
        filterMap: MutableMap<String, MutableList<String>>
    ) {
        val map = mutableMapOf<String, Any>().apply {
            put("current", page)
            // The page size is fixed at 10 no matter what the caller passes.
            put("size", 10)
        }
        // Only the first element goes out, as a single value, and the key is removed from the
        // caller's own map. An empty list throws here, before launch, so runCatching does not
        // catch it.
        if (filterMap.containsKey("courseTime")) {
            map["courseTime"] = filterMap["courseTime"]!![0]
            filterMap.remove("courseTime")
        }
        if (filterMap.containsKey("isVip")) {
            map["isVip"] = filterMap["isVip"]!![0]
            filterMap.remove("isVip")
        }
        // Every remaining filter is sent as its whole list. Because courseTime and isVip were
        // removed above, putAll cannot overwrite the single values.
        map.putAll(filterMap as Map<out String, Any>)
        val resultState = bean
        val retry = 2
        val dialog = false
        val showErrorToast = true
        // The coroutine is cancelled along with the ViewModel, so a response arriving after that
        // is never posted.
        viewModelScope.launch {
            var retryNum = 0
            // a successful response pushes retryNum past retry and ends the loop
            while (retryNum <= retry) {
                runCatching {
                    if (dialog) {
                        loadingChange.showDialog.postValue("")
                    }
                    // The POST sends the map as parameters and returns the body unparsed, because
                    // the envelope is decoded by hand below.
                    val string = Network.getInstance()
                        .post<String>("/course/motion-course/page", map)
                    coroutineScope {
                        // data stays a String at this step so that it can be checked with isJson
                        // before being parsed into the bean.
                        val response = JSON.parseObject<Any>(
                            string,
                            MotionTrainingResponseType().type
                        ) as ApiResponse<String>
                        val type = MotionTrainingBeanType().type
                        if (response.isSuccess()) {
                            val result = ApiResponse<MotionTrainingBean>()
                            result.status = response.getResponseCode()
                            result.message = response.getResponseMsg()
                            var dataString: String? = null
                            if (response.data != null) {
                                // Bean parsing happens only when isJson accepts the text.
                                // Otherwise result.data stays null, while dataString still keeps
                                // the raw text.
                                if (isJson(response.data as String)) {
                                    result.data = JSON.parseObject<Any>(
                                        response.data.toString(),
                                        type
                                    ) as MotionTrainingBean
                                }
                                dataString = response.data.toString()
                            }
                            // Success is marked before posting, so the while condition fails after
                            // this pass.
                            retryNum = retry + 1
                            if (dialog) {
                                loadingChange.dismissDialog.postValue(false)
                            }
                            resultState.postValue(result.data)
                            if (result.data == null) runCatching {
                                // convert the raw data string according to the expected type
                                val fallbackType = MotionTrainingFallbackType().type
                                val value: Any = when (fallbackType) {
                                    MotionTrainingIntLiveDataType().type, MotionTrainingIntType().type ->
                                        dataString?.toInt() ?: 0
                                    MotionTrainingLongLiveDataType().type, MotionTrainingLongType().type ->
                                        dataString?.toLong() ?: 0L
                                    MotionTrainingStringLiveDataType().type, MotionTrainingStringType().type ->
                                        dataString ?: ""
                                    MotionTrainingBooleanLiveDataType().type, MotionTrainingBooleanType().type ->
                                        dataString?.toBoolean() ?: false
                                    else -> JSON.parseObject(dataString.toString(), fallbackType)
                                }
                                val fallbackBean = value as MotionTrainingBean
                            }
                        } else {
                            // report the first caller frame outside the coroutine machinery
                            val caller = Throwable().stackTrace.firstOrNull {
                                !it.className.contains("kotlinx.coroutines") &&
                                        !it.className.contains("requestDefault")
                            }
                            // The throw happens inside runCatching, so it reaches onFailure and
                            // the retry count rather than the caller.
                            throw VBAppException(
                                response.getResponseCode(),
                                response.getResponseMsg(),
                                caller?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                            )
                        }
                    }
                }.onFailure {
                    // error decides the next retryNum from the current one and from retry. Whether
                    // the loop runs again depends only on that returned value, and the trailing
                    // lambda does nothing.
                    retryNum = error(retry, retryNum, showErrorToast, dialog, it) { }
                }
            }
        }
    }

    /**
     * Fetches the filter conditions with a GET that sends no parameters. It uses the same envelope
     * parsing, retry loop and VBAppException path as getData.
     */
    fun getAllCourseCategoryLabel() {
        val retry = 2
        val dialog = false
        val showErrorToast = true
        viewModelScope.launch {
            var retryNum = 0
            // a successful response pushes retryNum past retry and ends the loop
            while (retryNum <= retry) {
                runCatching {
                    if (dialog) {
                        loadingChange.showDialog.postValue("")
                    }
                    val string = Network.getInstance()
                        .get<String>("/course/search/motion-course/condition")
                    coroutineScope {
                        val response = JSON.parseObject<Any>(
                            string,
                            CourseLabelResponseType().type
                        ) as ApiResponse<String>
                        val type = CourseLabelBeanType().type
                        if (response.isSuccess()) {
                            val result = ApiResponse<AllCourseLabelBean>()
                            result.status = response.getResponseCode()
                            result.message = response.getResponseMsg()
                            var dataString: String? = null
                            if (response.data != null) {
                                // Bean parsing happens only when isJson accepts the text;
                                // otherwise data falls through to the fallback below.
                                if (isJson(response.data as String)) {
                                    result.data = JSON.parseObject<Any>(
                                        response.data.toString(),
                                        type
                                    ) as AllCourseLabelBean
                                }
                                dataString = response.data.toString()
                            }
                            // Success is marked before the fallback runs. As a result, an
                            // exception thrown by the conversion reaches onFailure with retryNum
                            // already past retry.
                            retryNum = retry + 1
                            if (dialog) {
                                loadingChange.dismissDialog.postValue(false)
                            }
                            var data = result.data
                            if (data == null) {
                                // convert the raw data string according to the expected type
                                val fallbackType = CourseLabelFallbackType().type
                                // fallbackType is AllCourseLabelBean, which equals none of the
                                // Int, Long, String or Boolean types listed. So the else branch
                                // always runs and parses dataString as AllCourseLabelBean.
                                val value: Any = when (fallbackType) {
                                    CourseLabelIntLiveDataType().type, CourseLabelIntType().type ->
                                        dataString?.toInt() ?: 0
                                    CourseLabelLongLiveDataType().type, CourseLabelLongType().type ->
                                        dataString?.toLong() ?: 0L
                                    CourseLabelStringLiveDataType().type, CourseLabelStringType().type ->
                                        dataString ?: ""
                                    CourseLabelBooleanLiveDataType().type, CourseLabelBooleanType().type ->
                                        dataString?.toBoolean() ?: false
                                    else -> JSON.parseObject(dataString.toString(), fallbackType)
                                }
                                data = value as AllCourseLabelBean
                            }
                            // The posted value is either the bean parsed from JSON or the result
                            // of the fallback conversion.
                            allCourseLabelBean.postValue(data)
                        } else {
                            // report the first caller frame outside the coroutine machinery
                            val caller = Throwable().stackTrace.firstOrNull {
                                !it.className.contains("kotlinx.coroutines") &&
                                        !it.className.contains("requestDefault")
                            }
                            throw VBAppException(
                                response.getResponseCode(),
                                response.getResponseMsg(),
                                caller?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                            )
                        }
                    }
                }.onFailure {
                    // The next retryNum comes from error, the same way as in getData.
                    retryNum = error(retry, retryNum, showErrorToast, dialog, it) { }
                }
            }
        }
    }
}
