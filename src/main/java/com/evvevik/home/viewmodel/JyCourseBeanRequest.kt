/*
 * Posts search parameters to a course search endpoint, parses the reply into JCourseBean and posts
 * it to the caller's LiveData, retrying through the view model's error helper. Each attempt first
 * unwraps the body as an ApiResponse of String, then parses that string into the bean only when
 * isJson accepts it. A successful response ends the loop by pushing retryNum past retry, while an
 * unsuccessful one throws VBAppException, which the catch hands to error with the retry settings.
 * When showDialog is set, the loading dialog is shown at the start of each attempt and dismissed
 * on success.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.home.bean.JCourseBean
import com.v.base.net.VBAppException
import java.lang.reflect.Type
import kotlinx.coroutines.coroutineScope

suspend fun BaseViewModel.jyCourseBeanRequest(retry: Int,showDialog: Boolean, resultState: MutableLiveData<JCourseBean?>, showErrorToast: Boolean, requestParams: Map<String, Any?>) {
    var retryNum = 0
    // With retry 2 the loop allows retryNum values 0, 1 and 2, so retry counts extra attempts.
    while(retryNum <= retry){
        try{
        if(showDialog){
            loadingChange.showDialog.postValue("")
        }
    Network.getInstance().post("/course/search/course/pagexvip", requestParams).let {
        coroutineScope<Unit> {
                // Anonymous TypeReference subclasses keep their generic arguments, so fastjson can
                // rebuild ApiResponse<String> and JCourseBean.
                val responseStringType: Type = object : TypeReference<ApiResponse<String>>() {}.type
                val classType: Type = object : TypeReference<JCourseBean>() {}.type
                val apiStringResponse: ApiResponse<String> = JSON.parseObject(it, responseStringType)
                if (apiStringResponse.isSuccess) {
                    val apiResponse: ApiResponse<JCourseBean> = ApiResponse()
                    apiResponse.status = apiStringResponse.responseCode
                    apiResponse.message = apiStringResponse.responseMsg
                    val jsonString = apiStringResponse.data
                    val dataString = if (jsonString != null) {
                        if (isJson(jsonString)) {
                            apiResponse.data = JSON.parseObject(jsonString.toString(), classType) as JCourseBean
                        }
                        jsonString.toString()
                    } else {
                        null
                    }
                    // Setting retryNum to retry + 1 makes the while condition false, so a success
                    // is never repeated; with retry 2 it becomes 3.
                    retryNum = retry + 1
                    if(showDialog) loadingChange.dismissDialog.postValue(false)
                    // data is still null here when the server sent no data or a string that isJson
                    // rejects.
                    resultState.postValue(apiResponse.data)
                    if(apiResponse.data == null){
                        // Convert the raw data string according to the expected result type
                        val type = object : TypeReference<JCourseBean>() {}.type
                        if (type == object : TypeReference<MutableLiveData<Int>>() {}.type || type == object : TypeReference<Int>() {}.type) {
                            (dataString?.toInt() ?: 0) as JCourseBean
                        } else if (type == object : TypeReference<MutableLiveData<Long>>() {}.type || type == object : TypeReference<Long>() {}.type) {
                            (dataString?.toLong() ?: 0.toLong()) as JCourseBean
                        } else if (type == object : TypeReference<MutableLiveData<String>>() {}.type || type == object : TypeReference<String>() {}.type) {
                            (dataString ?: "") as JCourseBean
                        } else if (type == object : TypeReference<MutableLiveData<Boolean>>() {}.type || type == object : TypeReference<Boolean>() {}.type) {
                            (dataString?.toBoolean() ?: false) as JCourseBean
                        } else {
                                // With JCourseBean as the target none of the scalar type checks
                                // above match, so this branch decides.
                                if (dataString != null && isJson(dataString)) JSON.parseObject(dataString, type) as? JCourseBean else null
                        }
                    }
                } else {
                    // Report the first caller outside coroutine and request plumbing
                    val throwable = Throwable()
                    val method = throwable.stackTrace.toList().find { !(it.className.contains("kotlinx.coroutines") || it.className.contains("requestDefault")) }
                    // The origin text falls back to "Unknown" when every frame matches the filter.
                    throw (VBAppException(apiStringResponse.responseCode,
                        apiStringResponse.responseMsg,
                        method?.let { "${method.className}.${method.methodName}()" } ?: "Unknown"))
                }
        }
    }

        }catch (e: Throwable){
            // error receives the retry limit, the current attempt, the toast and dialog flags and
            // the exception, and its return value replaces retryNum.
            retryNum = error(retry, retryNum, showErrorToast, showDialog, e, {

            })
        }
    }

}
