/*
 * Loads three sets of course-search data over the network (popular courses for a product, a paged
 * keyword search with filters, and the filter labels) and publishes each through its own LiveData.
 * Every method launches a coroutine in viewModelScope that repeats the request in a loop. Each
 * reply is parsed first as an ApiResponse envelope whose data stays a raw string, and that string
 * is then parsed into the target bean. A successful envelope ends the loop and posts the bean when
 * one was parsed. An unsuccessful one throws a VBAppException, and the failure handler, through
 * error(), sets the counter that decides whether another attempt runs. Only the search shows and
 * dismisses the loading dialog.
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
import com.evvevik.course.bean.PopularCourseBean
import com.evvevik.track.tagClick
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class CourseSearchViewModel : BaseViewModel() {
    /**
     * Popular-course list, set with postValue from the coroutine so observers are notified on the
     * main thread; a reply without usable data leaves the previous value in place.
     */
    var popularCourseBean = MutableLiveData<List<PopularCourseBean>>()
    /**
     * Latest search result page, posted only when the reply's data parsed into AllCourseListBean.
     */
    var courseBean = MutableLiveData<AllCourseListBean>()
    /**
     * Filter labels for the search screen, posted only when the reply's data parsed into
     * AllCourseLabelBean.
     */
    var filterBean = MutableLiveData<AllCourseLabelBean>()

    /**
     * Sends productId as the only query parameter of a GET request.
     */
    fun getPopularCoursesBean(productId: String) {
        viewModelScope.launch {
            // The loop runs while the counter is 0, 1 or 2; how far one failure advances it
            // depends on what error() returns.
            val retry = 2
            var retryNum = 0
            // Repeat until a request succeeds or error() reports that the retries are used up
            while (retryNum <= retry) {
                runCatching {
                    val response = Network.instance.get("/course/popular/courses", mapOf("productId" to productId))
                    // coroutineScope rethrows anything thrown in its block, so parse errors and
                    // the VBAppException below both reach runCatching's onFailure.
                    coroutineScope {
                        // The anonymous TypeReference subclass keeps the generic argument, so
                        // fastjson can build ApiResponse<String> rather than a raw type.
                        val typeRef = object : TypeReference<ApiResponse<String>>() {}.type
                        val apiResponse: ApiResponse<String> = JSON.parseObject<ApiResponse<String>>(response, typeRef)

                        val dataType = object : TypeReference<List<PopularCourseBean>>() {}.type
                        if (apiResponse.isSuccess) {
                            var dataString: String? = null
                            val result = ApiResponse<List<PopularCourseBean>>().apply {
                                // Copies the envelope's code and message onto the typed response;
                                // only data is re-parsed.
                                status = apiResponse.responseCode
                                message = apiResponse.responseMsg
                                if (apiResponse.data != null) {
                                    // The list is parsed only when isJson accepts the raw string;
                                    // otherwise result.data stays null and nothing is posted.
                                    if (isJson(apiResponse.data as String)) {
                                        data = JSON.parseObject<List<PopularCourseBean>>(
                                            apiResponse.data.toString(),
                                            dataType
                                        ) as List<PopularCourseBean>
                                    }
                                    dataString = apiResponse.data.toString()
                                }
                            }
                            // Pushing the counter past retry ends the loop after this pass, so a
                            // successful reply with missing or unparseable data is not requested
                            // again.
                            retryNum = retry + 1
                            // Nothing is posted when data was missing or not JSON, as observers
                            // read the list.
                            result.data?.let { popularCourseBean.postValue(it) }
                            if (result.data == null) {
                                // Convert the raw payload to the target type; yields null when it is missing or not JSON
                                val fallbackType = object : TypeReference<List<PopularCourseBean>>() {}.type
                                val fallback: List<PopularCourseBean>? = runCatching {
                                    JSON.parseObject<List<PopularCourseBean>>(dataString.toString(), fallbackType)
                                }.getOrNull()
                            }
                        } else {
                            // Report the first frame outside the coroutine and request internals
                            val element = Throwable().stackTrace.firstOrNull {
                                // Skips frames from coroutine machinery and from classes whose
                                // name contains requestDefault, so the label points at calling
                                // code.
                                !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                            }
                            // Carries the server's code and message plus a "Class.method()" label,
                            // or "Unknown" when every frame was filtered out.
                            throw VBAppException(
                                apiResponse.responseCode,
                                apiResponse.responseMsg,
                                element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                            )
                        }
                    }
                }.onFailure {
                    // The value error() returns replaces the counter, and the loop test uses it to
                    // decide whether another attempt runs.
                    retryNum = error(retry, retryNum, true, false, it) {}
                }
            }
        }
    }

    /**
     * Modifies the caller's filterMap: the courseTime and isVip entries are removed from it as
     * they are moved into the request parameters.
     */
    fun getSearchCoursesBean(
        keyword: String = "",
        filterMap: MutableMap<String, List<String>>
    ) {
        val params = mutableMapOf<String, Any>()
        // Always asks for the first page of 20 results; no other page is requested here.
        params["current"] = 1
        params["size"] = 20
        params["keyword"] = keyword
        // Example: filterMap {courseTime=[30], tag=[a, b]} gives params current=1, size=20,
        // keyword, courseTime="30", tag=[a, b], and leaves filterMap holding only tag.
        if (filterMap.containsKey("courseTime")) {
            // Only the first element is sent; the list must hold at least one, or the index throws
            // before any request or tracking happens.
            params["courseTime"] = filterMap["courseTime"]!![0]
            filterMap.remove("courseTime")
        }

        if (filterMap.containsKey("isVip")) {
            params["isVip"] = filterMap["isVip"]!![0]
            filterMap.remove("isVip")
        }

        // Every other filter is sent unchanged as its full list of values.
        params.putAll(filterMap)

        // Records the search event with the final parameters once per call, before the request
        // starts, not once per retry.
        tagClick("btn_search_confirm", params)

        viewModelScope.launch {
            val retry = 2
            var retryNum = 0
            // Repeat until a request succeeds or error() reports that the retries are used up
            while (retryNum <= retry) {
                runCatching {
                    // Posted at the start of every attempt, so each retry shows the dialog again.
                    loadingChange.showDialog.postValue("")
                    // Sends the assembled params map in a POST request to the page-search
                    // endpoint.
                    val response = Network.instance.post("/course/search/course/pageSearch", params)
                    coroutineScope {
                        val typeRef = object : TypeReference<ApiResponse<String>>() {}.type
                        val apiResponse: ApiResponse<String> = JSON.parseObject<ApiResponse<String>>(response, typeRef)
                        val dataType = object : TypeReference<AllCourseListBean>() {}.type
                        if (apiResponse.isSuccess) {
                            var dataString: String? = null
                            val result = ApiResponse<AllCourseListBean>().apply {
                                status = apiResponse.responseCode
                                message = apiResponse.responseMsg
                                if (apiResponse.data != null) {
                                    if (isJson(apiResponse.data as String)) {
                                        data = JSON.parseObject<AllCourseListBean>(
                                            apiResponse.data.toString(),
                                            dataType
                                        ) as AllCourseListBean
                                    }
                                    dataString = apiResponse.data.toString()
                                }
                            }
                            retryNum = retry + 1
                            // The dialog is dismissed here only on the success branch, before the
                            // page is posted.
                            loadingChange.dismissDialog.postValue(false)
                            // courseBean is updated only when the data parsed, so a reply without
                            // usable data leaves the previous page shown.
                            result.data?.let { courseBean.postValue(it) }
                            if (result.data == null) {
                                // Convert the raw payload to the target type; yields null when it is missing or not JSON
                                val fallbackType = object : TypeReference<AllCourseListBean>() {}.type
                                val fallback: AllCourseListBean? = runCatching {
                                    JSON.parseObject<AllCourseListBean>(dataString.toString(), fallbackType)
                                }.getOrNull()
                            }
                        } else {
                            // Report the first frame outside the coroutine and request internals
                            val element = Throwable().stackTrace.firstOrNull {
                                !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                            }
                            throw VBAppException(
                                apiResponse.responseCode,
                                apiResponse.responseMsg,
                                element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                            )
                        }
                    }
                }.onFailure {
                    // The fourth argument is true here and false in the other two methods,
                    // matching the only method that shows the loading dialog.
                    retryNum = error(retry, retryNum, true, true, it) {}
                }
            }
        }
    }

    fun getAllCourseLabelBean() {
        viewModelScope.launch {
            val retry = 2
            var retryNum = 0
            // Repeat until a request succeeds or error() reports that the retries are used up
            while (retryNum <= retry) {
                runCatching {
                    // The label request sends no query parameters.
                    val response = Network.instance.get("/course/search/course_condition")
                    coroutineScope {
                        val typeRef = object : TypeReference<ApiResponse<String>>() {}.type
                        val apiResponse: ApiResponse<String> = JSON.parseObject<ApiResponse<String>>(response, typeRef)

                        val dataType = object : TypeReference<AllCourseLabelBean>() {}.type
                        if (apiResponse.isSuccess) {
                            var dataString: String? = null
                            val result = ApiResponse<AllCourseLabelBean>().apply {
                                status = apiResponse.responseCode
                                message = apiResponse.responseMsg
                                if (apiResponse.data != null) {
                                    if (isJson(apiResponse.data as String)) {
                                        data = JSON.parseObject<AllCourseLabelBean>(
                                            apiResponse.data.toString(),
                                            dataType
                                        ) as AllCourseLabelBean
                                    }
                                    dataString = apiResponse.data.toString()
                                }
                            }
                            retryNum = retry + 1
                            // filterBean keeps its previous value when the reply's data was
                            // missing or not JSON.
                            result.data?.let { filterBean.postValue(it) }
                            if (result.data == null) {
                                // Convert the raw payload to the target type; yields null when it is missing or not JSON
                                val fallbackType = object : TypeReference<AllCourseLabelBean>() {}.type
                                val fallback: AllCourseLabelBean? = runCatching {
                                    JSON.parseObject<AllCourseLabelBean>(dataString.toString(), fallbackType)
                                }.getOrNull()
                            }
                        } else {
                            // Report the first frame outside the coroutine and request internals
                            val element = Throwable().stackTrace.firstOrNull {
                                !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                            }
                            throw VBAppException(
                                apiResponse.responseCode,
                                apiResponse.responseMsg,
                                element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                            )
                        }
                    }
                }.onFailure {
                    // As in the other methods, the returned value becomes the counter that the
                    // while condition checks.
                    retryNum = error(retry, retryNum, true, false, it) {}
                }
            }
        }
    }
}
