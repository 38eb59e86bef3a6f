/*
 * Fetches recommended courses for an equipment id into LiveData and sends a course operation whose
 * result goes to a callback. Each method runs in viewModelScope and follows the same cycle inside
 * a retry loop. It requests a raw JSON string from Network, parses the ApiResponse envelope with
 * data kept as a String, then parses that data into the target type. A failed envelope is thrown
 * as VBAppException so runCatching hands it to the inherited error(), whose return value becomes
 * the new retry count.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.CourseRecommendForUBean
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class RecommendMoreViewModel : BaseViewModel() {

    /**
     * Receives the parsed course list, or null when the response data is missing or fails the
     * isJson check.
     */
    var bean = MutableLiveData<ArrayList<CourseRecommendForUBean>>()

    fun getData(equipmentId: String) {
        // Captured here because the local val bean declared inside coroutineScope shadows this
        // field.
        val resultState = bean
        viewModelScope.launch {
            // The loop repeats while retryNum is at most this value, so retryNum 0, 1 and 2 each
            // allow an attempt.
            val retry = 2
            // loading框开关
            val dialog = false
            // Toast开关
            val showErrorToast = true
            var retryNum = 0
            // Repeats the request until it succeeds or error() ends the retries
            while (retryNum <= retry) {
                runCatching {
                    if (dialog) {
                        loadingChange.showDialog.postValue("")
                    }
                    // The body is fetched as a plain String and parsed in two stages: first the
                    // envelope, then its data field.
                    val json = Network.getInstance().get<String>(
                        "/course/recommend/courses",
                        mapOf(
                            "equipmentId" to equipmentId,
                            "showLive" to 1
                        )
                    )
                    coroutineScope {
                        val responseTyoe =
                            object : TypeReference<com.evvevik.common.bean.ApiResponse<String>>() {}.type
                        val bean = JSON.parseObject<com.evvevik.common.bean.ApiResponse<String>>(json, responseTyoe)
                        val dataType =
                            object : TypeReference<ArrayList<CourseRecommendForUBean>>() {}.type
                        if (bean.isSuccess()) {
                            val response = com.evvevik.common.bean.ApiResponse<ArrayList<CourseRecommendForUBean>>()
                            response.status = bean.responseCode
                            response.message = bean.responseMsg
                            var jsonString: String? = null
                            bean.data?.let {
                                // Data is parsed into the list only when isJson accepts it;
                                // otherwise response.data stays null and null is posted.
                                if (isJson(it)) {
                                    response.data = JSON.parseObject<ArrayList<CourseRecommendForUBean>>(
                                        it.toString(),
                                        dataType
                                    ) as ArrayList<CourseRecommendForUBean>
                                }
                                jsonString = it.toString()
                            }
                            // Pushing the counter past retry ends the while loop once this
                            // successful pass finishes.
                            retryNum = retry + 1
                            if (dialog) {
                                loadingChange.dismissDialog.postValue(false)
                            }
                            // postValue is used so the update is delivered on the main thread,
                            // whichever thread this code runs on.
                            resultState.postValue(response.data)

                            if (response.data == null) {
                                val dataList2 = runCatching {
                                    JSON.parseObject<ArrayList<CourseRecommendForUBean>>(
                                        jsonString.toString(),
                                        object :
                                            TypeReference<ArrayList<CourseRecommendForUBean>>() {}.type
                                    ) as ArrayList<CourseRecommendForUBean>
                                }.getOrNull()
                            }

                        } else {
                            // The third argument names the first stack frame whose class name
                            // contains neither "kotlinx.coroutines" nor "requestDefault",
                            // formatted as "Class.method()", or "Unknown" if no frame matches;
                            // throwing sends control to onFailure.
                            throw VBAppException(bean.responseCode, bean.responseMsg, "${Throwable().stackTrace.firstOrNull { !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault") }?.let { "${it.className}.${it.methodName}()" }?: "Unknown"}")
                        }
                    }
                }.onFailure {
                    // Whether another attempt follows depends only on the count error() returns.
                    retryNum = error(retry, retryNum, showErrorToast, dialog, it) {}
                }
            }
        }
    }

    /**
     * Sends courseId under both the courseId and coures keys, with a fixed type and the given
     * operation, and passes the response data to onSuccess.
     */
    fun getCourseMake(courseId: String, operation: Int, onSuccess: (String) -> Unit) {
        viewModelScope.launch {
            val retry = 2
            // loading框开关
            val dialog = false
            // Toast开关
            val showErrorToast = true
            var retryNum = 0
            // Repeats the request until it succeeds or error() ends the retries
            while (retryNum <= retry) {
                runCatching {
                    if (dialog) {
                        loadingChange.showDialog.postValue("")
                    }
                    val json = Network.getInstance().get<String>(
                        "/course/make",
                        mapOf(
                            "type" to "all_live_course",
                            "courseId" to courseId,
                            "coures" to courseId,
                            "operation" to operation
                        )
                    )
                    coroutineScope {
                        val responseTyoe =
                            object : TypeReference<com.evvevik.common.bean.ApiResponse<String>>() {}.type
                        val bean =
                            JSON.parseObject<com.evvevik.common.bean.ApiResponse<String>>(json, responseTyoe)
                        val dataType = object : TypeReference<String>() {}.type
                        if (bean.isSuccess()) {
                            val response = com.evvevik.common.bean.ApiResponse<String>()
                            response.status = bean.responseCode
                            response.message = bean.responseMsg
                            val dataJson = bean.data
                            dataJson?.let {
                                if (isJson(it)) {
                                    response.data = JSON.parseObject<String>(it, dataType) as String
                                }
                            }
                            retryNum = retry + 1
                            if (dialog) {
                                loadingChange.dismissDialog.postValue(false)
                            }
                            // The fallback order is parsed data, then raw data, then an empty
                            // string, so a null data field yields "". An exception thrown by
                            // onSuccess is also caught by runCatching and passed to error().
                            onSuccess.invoke(response.data ?: dataJson ?: "");
                        } else {
                            // Builds the same call-site text as in getData, so a failed envelope
                            // takes the error() path.
                            throw VBAppException(
                                bean.responseCode,
                                bean.responseMsg,
                                "${
                                    Throwable().stackTrace.firstOrNull {
                                        !it.className.contains("kotlinx.coroutines") && !it.className.contains(
                                        "requestDefault"
                                    )
                                    }?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                                }"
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
