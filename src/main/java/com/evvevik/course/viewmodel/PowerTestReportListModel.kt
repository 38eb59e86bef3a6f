/*
 * Loads one page of athletic ability assessment results from the server and publishes the parsed
 * result to observers through a LiveData field. The single method launches a coroutine on the view
 * model scope. That coroutine sends a GET request with the page number and a fixed page size,
 * parses the response envelope, and on success posts the typed payload. Request errors, parse
 * errors and unsuccessful response codes all go to the inherited error handler, whose return value
 * decides whether the loop repeats the request.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.course.bean.AthleticAbilityResult
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import java.lang.reflect.Type

/**
 * Page size sent as the size parameter with every page request.
 */
const val SIZEOF = 10

class PowerTestReportListModel: BaseViewModel() {
    /**
     * Holds the latest parsed page, posted only when the response data parses to a non-null
     * result; a failed or non-JSON response leaves the previous value in place.
     */
    var testBean=MutableLiveData<AthleticAbilityResult>()
    /**
     * current is sent unchanged as the page number; the method returns at once and the result
     * arrives later through testBean.
     */
    fun getReportResultList(current:Int){
        val resultState = testBean
        viewModelScope.launch {
            // With retry 2 the loop condition admits retryNum values 0 through 2; how far it
            // advances after a failure depends on the value returned by error.
            val retry = 2
            val dialog = false
            val showErrorToast = true
            var retryNum = 0
            // A successful response sets retryNum past retry, which ends the loop
            while (retryNum <= retry) {
                runCatching {
                    if (dialog) {
                        loadingChange.showDialog.postValue("")
                    }
                    val res= Network.getInstance().get("/user/athleticismAssess/page", mapOf("current" to current,"size" to SIZEOF))
                    coroutineScope {
                        // The envelope is parsed first with data kept as a raw string, so the
                        // payload can be checked and then parsed separately with its own type.
                        val response = JSON.parseObject<ApiResponse<String>>(
                            res,
                            object : TypeReference<ApiResponse<String>>() {}.type
                        ) as ApiResponse<String>
                        val type: Type = object : TypeReference<AthleticAbilityResult>() {}.type
                        if (response.isSuccess()) {
                            val result = ApiResponse<AthleticAbilityResult>()
                            result.status = response.responseCode
                            result.message = response.responseMsg
                            var data: Any? = null
                            if (response.data != null) {
                                // Non-JSON data is not parsed, so result.data stays null and
                                // nothing is posted to observers.
                                if (isJson(response.data as String)) {
                                    result.data = JSON.parseObject<Any>(response.data.toString(), type) as AthleticAbilityResult
                                }
                                data = response.data.toString()
                            }
                            // A successful response with null or non-JSON data still counts as
                            // done here and is not requested again.
                            retryNum = retry + 1
                            if (dialog) {
                                loadingChange.dismissDialog.postValue(false)
                            }
                            // postValue hands the value to observers on the main thread, whichever
                            // thread resumes the coroutine here.
                            result.data?.let { resultState.postValue(it) }
                            if (result.data == null) {
                                // Converts the raw data to the expected type; the value itself is not used
                                val dataType = object : TypeReference<AthleticAbilityResult>() {}.type
                                val converted = when (dataType) {
                                    object : TypeReference<MutableLiveData<Int>>() {}.type,
                                    object : TypeReference<Int>() {}.type -> data?.toString()?.toInt() ?: 0
                                    object : TypeReference<MutableLiveData<Long>>() {}.type,
                                    object : TypeReference<Long>() {}.type -> data?.toString()?.toLong() ?: 0L
                                    object : TypeReference<MutableLiveData<String>>() {}.type,
                                    object : TypeReference<String>() {}.type -> data?.toString() ?: ""
                                    object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                                    object : TypeReference<Boolean>() {}.type -> data?.toString()?.toBoolean() ?: false
                                    else -> runCatching { JSON.parseObject<Any>(data.toString(), dataType) }.getOrNull()
                                } as? AthleticAbilityResult
                            }
                            // Returns only from the coroutineScope block, so runCatching records
                            // success and onFailure is skipped.
                            return@coroutineScope
                        }
                        // Locate the caller outside coroutine internals for the error report
                        val element = Throwable().stackTrace.firstOrNull {
                            !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                        }
                        // Thrown inside runCatching, so an unsuccessful response code reaches
                        // onFailure the same way a network or parse error does, carrying the
                        // server code, message and caller description.
                        throw VBAppException(
                            response.responseCode,
                            response.responseMsg,
                            element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                        )
                    }
                }.onFailure { e ->
                    retryNum = error(retry, retryNum, showErrorToast, dialog, e) {
                    }
                }
            }
        }
    }
}
