/*
 * Turns a raw JSON reply into a list of recommend-plan beans and reports it. The reply is first
 * read as ApiResponse<String>. On success, its data string is parsed a second time into the list,
 * the shared retry counter is pushed past retry, the loading dialog is dismissed and the list is
 * posted to resultState. On failure it throws VBAppException, which carries the response code, the
 * message and a Class.method() location string.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.device.bean.ScaleUserRecommendPlanBean
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref

/**
 * model serves the JSON check and viewModel the loading dialog, while retryNum belongs to the
 * caller and is written here.
 */
class ScaleRecommendPlanBody(private val json: String, private val model: BaseViewModel, private val retryNum: Ref.IntRef, private var retry: Int, private val dialog: Boolean, private val viewModel: BaseViewModel, private val resultState: MutableLiveData<Any>) {

    fun run(){
        val responseType = object : TypeReference<ApiResponse<String>>() {}.type
        val response: ApiResponse<String> = JSON.parseObject(json, responseType)
        val dataType = object : TypeReference<List<ScaleUserRecommendPlanBean>>() {}.type

        if (response.isSuccess) {
            val userResponse = ApiResponse<List<ScaleUserRecommendPlanBean>>()
            userResponse.status = response.responseCode
            userResponse.message = response.responseMsg
            response.data?.let {
                if (model.isJson(it)) {
                    // When data is missing or not valid JSON, the list is never set here, so
                    // resultState receives whatever userResponse.data already holds.
                    userResponse.data = JSON.parseObject<Any?>(it, dataType) as List<ScaleUserRecommendPlanBean>
                }
            }

            // retry + 1 fails a retryNum <= retry loop check, so no further attempt is made; for
            // example, retry 2 sets the counter to 3.
            retryNum.element = retry + 1
            if (dialog) viewModel.loadingChange.dismissDialog.postValue(false)
            resultState.postValue(userResponse.data)

            if (userResponse.data == null) {
                val mType = object : TypeReference<List<ScaleUserRecommendPlanBean>>() {}.type
                val t: List<ScaleUserRecommendPlanBean>? = when (mType) {
                    object : TypeReference<MutableLiveData<Int>>() {}.type, object : TypeReference<Int>() {}.type -> {
                        (response.data?.let { it1 -> Integer.parseInt(it1) } ?: 0) as List<ScaleUserRecommendPlanBean>
                    }
                    object : TypeReference<MutableLiveData<Long>>() {}.type, object : TypeReference<Long>() {}.type -> {
                        (response.data?.toLong() ?: 0L) as List<ScaleUserRecommendPlanBean>
                    }
                    object : TypeReference<MutableLiveData<String>>() {}.type, object : TypeReference<String>() {}.type -> {
                        (response.data ?: "") as List<ScaleUserRecommendPlanBean>
                    }
                    object : TypeReference<MutableLiveData<Boolean>>() {}.type, object : TypeReference<Boolean>() {}.type -> {
                        (response.data?.toBoolean() ?: false) as List<ScaleUserRecommendPlanBean>
                    }
                    else -> {
                        if (model.isJson(response.data)) JSON.parseObject(response.data.toString(), mType) else null
                    }
                }
            }
        } else {
            // First caller frame outside the coroutine machinery and the request helper
            val st = Throwable().stackTrace.firstOrNull {
                !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
            }
            // This gives a string such as "pkg.Foo.load()" for the matched frame, or "Unknown"
            // when every frame was filtered out.
            val formattedMessage = st?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
            // On this path run ends with the exception, and neither the counter nor the dialog is
            // changed.
            throw VBAppException(response.responseCode, response.responseMsg, formattedMessage)
        }
    }

}
