/*
 * Wraps the server's collection calls: a suspend extension posts a collect operation with retries,
 * and CollectViewModel loads pages of collected courses and motions into LiveData and answers
 * Boolean queries through callbacks. Each view model method launches in viewModelScope and fetches
 * a string through meService. It parses that string with fastjson into an ApiResponse whose data
 * is still a string, and throws VBAppException when isSuccess is false. The list loaders then
 * parse that data into a bean and post it, posting null on any failure. setCollect and
 * heartTabShow instead convert data to a Boolean for their callback and drop errors without
 * reporting them.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.me.api.heartTabShow
import com.evvevik.me.api.meService
import com.evvevik.me.api.setCollect
import com.evvevik.me.bean.CollectCourseBean
import com.evvevik.me.bean.CollectMotionBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Posts a collect operation for one resource and hands the raw response string to success.
 * Attempts continue while count stays at or below retry, so retry = 0 gives exactly one attempt;
 * further attempts depend on the counts error() returns.
 */
suspend fun BaseViewModel.collectRequest(
    retry: Int = 0,
    showErrorToast: Boolean = false,
    showDialog: Boolean = true,
    success: (data: String) -> Unit,
    id: String,
    operation: Int,
    type: Int,
) {
    // error() decides the next attempt number; the loop ends once it passes retry
    var count = 0
    while (count <= retry) {
        try {
            // The loading dialog is requested again on every attempt, not only the first.
            if (showDialog) loadingChange.showDialog.postValue("")
            val map = mapOf(
                "resourceId" to id,
                "operation" to operation,
                "type" to type,
            )
            val data = Network.getInstance().post<String>("/user/user-favorite/collect", map)
            // success runs inside coroutineScope, so the request returns only after it finishes.
            // An exception thrown from success is caught below and handled the same way as a
            // network failure.
            coroutineScope { success(data) }
            return
        } catch (throwable: Throwable) {
            count = error(retry, count, showErrorToast, showDialog, throwable) {
                collectRequestError(throwable)
            }
        }
    }
}

fun BaseViewModel.collectRequestError(throwable: Throwable) {

}

class CollectViewModel : BaseViewModel() {

    /**
     * Holds the latest page of collected courses, or null after a failed request or a response
     * without parseable data.
     */
    val collectCourseBean = MutableLiveData<CollectCourseBean>()

    /**
     * Follows the same contract as collectCourseBean, for collected motions.
     */
    val collectMotionBean = MutableLiveData<CollectMotionBean>()

    /**
     * Fetches one page in two parsing passes: the whole response becomes an ApiResponse with
     * string data, and that string is then parsed a second time into CollectCourseBean.
     */
    fun getCollectCourseBean(page: Int) {
        viewModelScope.launch {
            try {
                val string = meService.collectCourse(page)
                val response: ApiResponse<String> =
                    JSON.parseObject(string, object : TypeReference<ApiResponse<String>>() {}.type)
                val type = object : TypeReference<CollectCourseBean>() {}.type
                if (!response.isSuccess) {
                    // Report the first caller frame outside the coroutine machinery
                    val element = Throwable().stackTrace.firstOrNull {
                        !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                    }
                    // The last argument has the form ClassName.methodName(), or Unknown when every
                    // frame is filtered out. The exception is caught below, so observers see null.
                    throw VBAppException(
                        response.responseCode,
                        response.responseMsg,
                        element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                    )
                }
                // result copies the server code and message, but only its data field is read
                // afterwards.
                val result = ApiResponse<CollectCourseBean>()
                result.status = response.responseCode
                result.message = response.responseMsg
                var data: Any? = null
                val raw = response.data
                if (raw != null) {
                    // The bean is parsed only when isJson accepts the raw string; otherwise
                    // result.data stays null and null is posted.
                    if (isJson(raw)) {
                        result.data = JSON.parseObject(raw, type) as CollectCourseBean
                    }
                    data = raw
                }
                collectCourseBean.postValue(result.data)
                if (result.data == null) {
                    // Without usable data the raw value is converted; this fails and ends the request
                    val bean: CollectCourseBean = JSON.parseObject(data.toString(), type)
                }
            } catch (e: Throwable) {
                // Observers receive null when the request fails
                collectCourseBean.postValue(null)
            }
        }
    }

    /**
     * Uses the same flow as getCollectCourseBean, but passes type to the service ahead of page and
     * parses the result into CollectMotionBean.
     */
    fun getCollectMotionBean(page: Int, type: Int) {
        viewModelScope.launch {
            try {
                val string = meService.collectMotion(type, page)
                val response: ApiResponse<String> =
                    JSON.parseObject(string, object : TypeReference<ApiResponse<String>>() {}.type)
                val beanType = object : TypeReference<CollectMotionBean>() {}.type
                if (!response.isSuccess) {
                    // Report the first caller frame outside the coroutine machinery
                    val element = Throwable().stackTrace.firstOrNull {
                        !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                    }
                    throw VBAppException(
                        response.responseCode,
                        response.responseMsg,
                        element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                    )
                }
                val result = ApiResponse<CollectMotionBean>()
                result.status = response.responseCode
                result.message = response.responseMsg
                var data: Any? = null
                val raw = response.data
                if (raw != null) {
                    if (isJson(raw)) {
                        result.data = JSON.parseObject(raw, beanType) as CollectMotionBean
                    }
                    data = raw
                }
                collectMotionBean.postValue(result.data)
                if (result.data == null) {
                    // Without usable data the raw value is converted; this fails and ends the request
                    val bean: CollectMotionBean = JSON.parseObject(data.toString(), beanType)
                }
            } catch (e: Throwable) {
                // Observers receive null when the request fails
                collectMotionBean.postValue(null)
            }
        }
    }

    /**
     * Sends the collect change with type converted to its string form. success is called only when
     * the server reports success; any failure skips it.
     */
    fun setCollect(
        id: String,
        type: Int,
        operation: Int = 0,
        success: (Boolean) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val string = meService.setCollect(id, type.toString(), operation)
                val response: ApiResponse<String> =
                    JSON.parseObject(string, object : TypeReference<ApiResponse<String>>() {}.type)
                if (!response.isSuccess) {
                    // Report the first caller frame outside the coroutine machinery
                    val element = Throwable().stackTrace.firstOrNull {
                        !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                    }
                    throw VBAppException(
                        response.responseCode,
                        response.responseMsg,
                        element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                    )
                }
                // toBoolean is true only for the text true in any letter case, so "TRUE" gives
                // true while "1" or a null data field gives false.
                success(response.data.toBoolean())
            } catch (e: Throwable) {
                // Request errors are ignored
            }
        }
    }

    /**
     * Asks the server whether a tab should be shown and reports the answer through success, using
     * the same Boolean conversion as setCollect. On any failure, success is never called.
     */
    fun heartTabShow(
        success: (Boolean) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val string = meService.heartTabShow("")
                val response: ApiResponse<String> =
                    JSON.parseObject(string, object : TypeReference<ApiResponse<String>>() {}.type)
                if (!response.isSuccess) {
                    // Report the first caller frame outside the coroutine machinery
                    val element = Throwable().stackTrace.firstOrNull {
                        !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                    }
                    throw VBAppException(
                        response.responseCode,
                        response.responseMsg,
                        element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                    )
                }
                success(response.data.toBoolean())
            } catch (e: Throwable) {
                // Request errors are ignored
            }
        }
    }
}
