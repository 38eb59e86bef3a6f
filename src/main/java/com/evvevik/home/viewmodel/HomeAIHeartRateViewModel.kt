/*
 * Loads the heart-rate course overview from a GET endpoint and publishes it through the overview
 * LiveData. getData runs in viewModelScope and parses each reply in two steps: first as an
 * ApiResponse envelope whose data stays a string, then that string as HomeHeartRateOverviewBean.
 * Any failure inside an attempt is caught and passed to the inherited error helper, including a
 * non-success envelope. The counter that helper returns decides whether the loop tries again,
 * while a success ends the loop by pushing the counter past the retry limit.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.home.bean.HomeHeartRateOverviewBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import java.lang.reflect.Type

class HomeAIHeartRateViewModel : BaseViewModel() {
    /**
     * Receives the parsed bean on success, and an empty bean from the failure callback handed to
     * error.
     */
    val overview = MutableLiveData<HomeHeartRateOverviewBean>()

    fun getData() {
        // With retry at 2 the loop admits counter values 0, 1 and 2; dialog false skips the
        // loading-dialog posts, and showErrorToast is only forwarded to error.
        val retry = 2
        val dialog = false
        val showErrorToast = true
        viewModelScope.launch {
            var retryNum = 0
            // Retries until a request succeeds or error() reports the retries as used up
            while (retryNum <= retry) {
                runCatching {
                    if (dialog) {
                        loadingChange.showDialog.postValue("")
                    }
                    val result = Network.instance.get("/course/heart-rate-course/overview")
                    coroutineScope {
                        // The envelope is parsed with data left as a String so the success flag
                        // can be checked before the payload type is applied.
                        val type: Type = object : TypeReference<ApiResponse<String>>() {}.type
                        val response: ApiResponse<String> = JSON.parseObject(result, type)
                        val _type = object : TypeReference<HomeHeartRateOverviewBean>() {}.type
                        if (response.isSuccess) {
                            val _response = ApiResponse<HomeHeartRateOverviewBean>()
                            _response.status = response.responseCode
                            _response.message = response.responseMsg
                            var obj: Any? = null
                            if (response.data != null) {
                                if (isJson(response.data!!)) {
                                    _response.data = JSON.parseObject(
                                        (response.data).toString(), _type
                                    ) as HomeHeartRateOverviewBean
                                }
                                // The raw text is kept so the fallback below can still convert it
                                // when isJson rejects the data.
                                obj = (response.data).toString()
                            }
                            // Setting the counter to 3 ends the loop after this pass; if a later
                            // step throws, the value error returns replaces it.
                            retryNum = retry + 1
                            if (dialog) {
                                loadingChange.dismissDialog.postValue(false)
                            }
                            // Without a JSON body the raw data is converted according to the expected type
                            val bean = _response.data ?: run {
                                val beanType = object : TypeReference<HomeHeartRateOverviewBean>() {}.type
                                // For this bean type the else branch applies: the raw text is
                                // parsed with fastjson as the bean, and a null result becomes a
                                // new empty bean.
                                when (beanType) {
                                    object : TypeReference<MutableLiveData<Int>>() {}.type,
                                    object : TypeReference<Int>() {}.type ->
                                        obj?.toString()?.toInt() ?: 0
                                    object : TypeReference<MutableLiveData<Long>>() {}.type,
                                    object : TypeReference<Long>() {}.type ->
                                        obj?.toString()?.toLong() ?: 0L
                                    object : TypeReference<MutableLiveData<String>>() {}.type,
                                    object : TypeReference<String>() {}.type ->
                                        obj?.toString() ?: ""
                                    object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                                    object : TypeReference<Boolean>() {}.type ->
                                        obj?.toString()?.toBoolean() ?: false
                                    else -> JSON.parseObject<Any>(obj.toString(), beanType)
                                } as HomeHeartRateOverviewBean? ?: HomeHeartRateOverviewBean()
                            }
                            overview.postValue(bean)
                        } else {
                            // Caller location reported with the failure
                            val location = Throwable().stackTrace.firstOrNull {
                                // Skips coroutine machinery and frames whose class contains
                                // requestDefault, then formats the first remaining frame as
                                // Class.method(); with no such frame the location is Unknown.
                                !it.className.contains("kotlinx.coroutines") &&
                                        !it.className.contains("requestDefault")
                            }?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                            // Thrown inside runCatching, so it reaches error like any parsing or
                            // network failure instead of escaping the coroutine.
                            throw VBAppException(response.responseCode, response.responseMsg, location)
                        }
                    }
                }.exceptionOrNull()?.let { e ->
                    retryNum = error(retry, retryNum, showErrorToast, dialog, e) {
                        overview.postValue(HomeHeartRateOverviewBean())
                    }
                }
            }
        }
    }
}
