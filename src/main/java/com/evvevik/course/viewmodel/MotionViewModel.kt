/*
 * Loads two lists of motion-course themes, recommended and hot, from the backend and publishes
 * each through its own LiveData. Each public method launches a coroutine in viewModelScope that
 * loops over GET attempts. On each attempt it reads the response envelope, then either parses the
 * data payload into a typed list and posts it, or turns an unsuccessful envelope into a
 * VBAppException. Any throwable raised during an attempt is caught by runCatching and handed to
 * the inherited error(), whose return value becomes the loop counter. The two methods launch
 * separate coroutines, and each writes only its own LiveData.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.course.bean.MotionHotBean
import com.evvevik.course.bean.MotionRecommendBean
import com.v.base.net.VBAppException
import java.lang.reflect.Type
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class MotionViewModel : BaseViewModel() {
    /**
     * Set with postValue from the coroutine, so observers receive it on the main thread. It keeps
     * its previous value when a fetch yields no list.
     */
    var motionHotBean: MutableLiveData<ArrayList<MotionHotBean>> = MutableLiveData()
    /**
     * Filled by getMotionRecommendBean in the same way, so a failed or empty fetch leaves the last
     * posted list in place.
     */
    var motionRecommendBean: MutableLiveData<ArrayList<MotionRecommendBean>> = MutableLiveData()


    /**
     * Fetches the recommended themes and posts the parsed list, if any, to motionRecommendBean.
     */
    fun getMotionRecommendBean() {
        // retry bounds the loop counter, dialog gates the loading-indicator posts, and
        // showErrorToast is forwarded to error(). All three are fixed locals, not parameters.
        val retry = 2
        val dialog = false
        val showErrorToast = true
        viewModelScope.launch {
            // Retries until a response arrives or error() reports no more attempts
            var retryNum = 0
            // With retry 2 the counter can be 0, 1 or 2 on entry. Success sets it to 3, while on
            // failure the value error() returns decides whether another request is made.
            while (retryNum <= retry) {
                runCatching {
                    if (dialog) {
                        loadingChange.showDialog.postValue("")
                    }
                    // If the request throws, control goes straight to onFailure and skips the
                    // parsing below.
                    val data =
                        Network.getInstance().get(
                            "/course/motion-course/theme/recommend",

                        )
                    // Exceptions thrown in this scope, including the VBAppException below and
                    // failed casts, propagate out to runCatching.
                    coroutineScope {
                        // The envelope is read first with data kept as a String, so the status can
                        // be checked before the payload is parsed again against the concrete list
                        // type.
                        val apiResponse = JSON.parseObject<Any>(
                            data,
                            object : TypeReference<ApiResponse<String>>() {}.type
                        ) as  ApiResponse<String>
                        // The anonymous TypeReference subclass keeps the generic element type,
                        // which fastjson needs to build MotionRecommendBean elements rather than
                        // plain JSON objects.
                        val  type = object : TypeReference<  ArrayList<MotionRecommendBean>>() {}.type as Type
                        if (apiResponse.isSuccess) {
                            val result = ApiResponse<ArrayList<MotionRecommendBean>>()
                            result.status = apiResponse.responseCode
                            result.message = apiResponse.responseMsg
                            val responseData = apiResponse.data
                            var dataStr: String? = null
                            if (responseData != null) {
                                // Payloads that fail isJson leave result.data null, and nothing
                                // is posted below.
                                if(isJson(responseData)){
                                    // A payload that passes isJson but does not parse to an
                                    // ArrayList throws here, before the counter is set, so it
                                    // reaches error() like a network failure.
                                    result.data = JSON.parseObject<Any>(responseData.toString(), type) as ArrayList<MotionRecommendBean>
                                }
                                dataStr = responseData.toString()
                            }

                            // Setting the counter to retry + 1, here 3, fails the while check, so
                            // the loop ends after this pass.
                            retryNum = retry + 1
                            if (dialog) {
                                loadingChange.dismissDialog.postValue(false)
                            }
                            // Nothing is posted when data is absent or not JSON, as observers read
                            // the list.
                            result.data?.let { motionRecommendBean.postValue(it) }
                            if (result.data == null) {
                                // data为null时区分类型返回默认值
                                @Suppress("UNUSED_VARIABLE")
                                val default = when (type) {
                                    object : TypeReference<MutableLiveData<Int>>(){}.type,
                                    object : TypeReference<Int>(){}.type ->

                                        dataStr?.toString()?.toInt() ?: 0
                                    object : TypeReference<MutableLiveData<Long>>(){}.type,
                                    object : TypeReference<Long>(){}.type ->

                                        dataStr?.toString()?.toLong() ?: 0L
                                    object : TypeReference<MutableLiveData<String>>(){}.type,
                                    object : TypeReference<String>(){}.type ->

                                        dataStr?.toString() ?: ""
                                    object : TypeReference<MutableLiveData<Boolean>>(){}.type,
                                    object : TypeReference<Boolean>(){}.type ->

                                        dataStr?.toString()?.toBoolean() ?: false
                                    else -> {
                                        runCatching { JSON.parseObject<Any>(dataStr.toString(), type) }.getOrNull()
                                    }
                                } as? ArrayList<MotionRecommendBean>
                            }
                        } else {
                            // Names the first stack frame whose class name contains neither
                            // "kotlinx.coroutines" nor "requestDefault", formatted as
                            // Class.method(). It falls back to "Unknown" when no frame qualifies.
                            val invokerStack = Throwable().stackTrace.firstOrNull {
                                !it.className.contains("kotlinx.coroutines") &&
                                        !it.className.contains("requestDefault")
                            }?.let {
                                "${it.className}.${it.methodName}()"
                            } ?: "Unknown"

                            // A backend failure status is thrown rather than posted, so it reaches
                            // onFailure and error() with its code and message, just as a transport
                            // error would.
                            throw VBAppException(
                                apiResponse.responseCode,
                                apiResponse.responseMsg,
                                invokerStack
                            )
                        }
                    }
                }.onFailure {
                    // error() gets the limit, the current count, both flags, the throwable and an
                    // empty callback. Its return value replaces retryNum, so it alone decides
                    // whether the loop runs again.
                    retryNum = error(retry, retryNum, showErrorToast, dialog, it) {}
                }
            }
        }
    }

    /**
     * Same flow as getMotionRecommendBean, but against the hot-theme endpoint and posting to
     * motionHotBean. The logic is duplicated rather than shared, so a change to one method does
     * not reach the other.
     */
    fun getMotionHotBean() {
        val retry = 2
        val dialog = false
        val showErrorToast = true
        viewModelScope.launch {
            // Retries until a response arrives or error() reports no more attempts
            var retryNum = 0
            while (retryNum <= retry) {
                runCatching {
                    if (dialog) {
                        loadingChange.showDialog.postValue("")
                    }
                    // As above, a throwing request skips parsing and goes directly to error().
                    val data =
                        Network.getInstance().get(
                            "/course/motion-course/theme/hot",

                            )
                    coroutineScope {
                        val apiResponse = JSON.parseObject<Any>(
                            data,
                            object : TypeReference<ApiResponse<String>>() {}.type
                        ) as  ApiResponse<String>
                        // Captures ArrayList<MotionHotBean> with its element type, so the payload
                        // parses into MotionHotBean objects.
                        val  type = object : TypeReference<  ArrayList<MotionHotBean>>() {}.type as Type
                        if (apiResponse.isSuccess) {
                            val result = ApiResponse<ArrayList<MotionHotBean>>()
                            result.status = apiResponse.responseCode
                            result.message = apiResponse.responseMsg
                            val responseData = apiResponse.data
                            var dataStr: String? = null
                            if (responseData != null) {
                                if(isJson(responseData)){
                                    // A parse result that is not an ArrayList throws before the
                                    // loop is closed, so the attempt counts as a failure.
                                    result.data = JSON.parseObject<Any>(responseData.toString(), type) as ArrayList<MotionHotBean>
                                }
                                dataStr = responseData.toString()
                            }

                            // Same exit as the recommend loop: 2 + 1 = 3 ends the while.
                            retryNum = retry + 1
                            if (dialog) {
                                loadingChange.dismissDialog.postValue(false)
                            }
                            // Nothing is posted when data is absent or fails isJson, as observers
                            // read the list.
                            result.data?.let { motionHotBean.postValue(it) }
                            if (result.data == null) {
                                // data为null时区分类型返回默认值
                                @Suppress("UNUSED_VARIABLE")
                                val default = when (type) {
                                    object : TypeReference<MutableLiveData<Int>>(){}.type,
                                    object : TypeReference<Int>(){}.type ->

                                        dataStr?.toString()?.toInt() ?: 0
                                    object : TypeReference<MutableLiveData<Long>>(){}.type,
                                    object : TypeReference<Long>(){}.type ->

                                        dataStr?.toString()?.toLong() ?: 0L
                                    object : TypeReference<MutableLiveData<String>>(){}.type,
                                    object : TypeReference<String>(){}.type ->

                                        dataStr?.toString() ?: ""
                                    object : TypeReference<MutableLiveData<Boolean>>(){}.type,
                                    object : TypeReference<Boolean>(){}.type ->

                                        dataStr?.toString()?.toBoolean() ?: false
                                    else -> {
                                        runCatching { JSON.parseObject<Any>(dataStr.toString(), type) }.getOrNull()
                                    }
                                } as? ArrayList<MotionHotBean>
                            }
                        } else {
                            // Builds the caller description attached to the exception, using the
                            // same frame filter as the recommend method.
                            val invokerStack = Throwable().stackTrace.firstOrNull {
                                !it.className.contains("kotlinx.coroutines") &&
                                        !it.className.contains("requestDefault")
                            }?.let {
                                "${it.className}.${it.methodName}()"
                            } ?: "Unknown"

                            // Routes the unsuccessful envelope into the shared failure path below.
                            throw VBAppException(
                                apiResponse.responseCode,
                                apiResponse.responseMsg,
                                invokerStack
                            )
                        }
                    }
                }.onFailure {
                    // The counter returned by error() governs whether the hot list is requested
                    // again.
                    retryNum = error(retry, retryNum, showErrorToast, dialog, it) {}
                }
            }
        }
    }




}
