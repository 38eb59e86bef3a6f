/*
 * Decodes player-info responses from the heart-rate endpoint and publishes their data to LiveData,
 * ending a retry loop once a response succeeds. SyncPlayerRequest.run takes an already fetched
 * JSON body, checks the ApiResponse envelope and, when model.isJson accepts the data, parses it
 * into RateQuestionUserInfoBean. syncPlayerRequest fetches the same endpoint itself and treats its
 * data as a String. Both throw VBAppException on a failed envelope and push a retry counter past
 * the limit on success: run through the shared Ref.IntRef, syncPlayerRequest through its local
 * counter. syncPlayerRequest shows the loading dialog before each attempt, and on success
 * dismisses it when dialog is set.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.bean.RateQuestionUserInfoBean
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref
import com.evvevik.common.net.Network
import kotlinx.coroutines.coroutineScope

/**
 * retryNum is a Ref.IntRef so the caller's loop counter can be written from here; isJson comes
 * from model, the dialog LiveData from viewModel.
 */
class SyncPlayerRequest(
    private val string: String,
    private val model: BaseViewModel,
    private val retryNum: Ref.IntRef,
    private val retry: Int,
    private val dialog: Boolean,
    private val viewModel: BaseViewModel,
    private val resultState: MutableLiveData<Any?>
) {
    fun run() {

        // The anonymous TypeReference subclass keeps the ApiResponse<String> type argument, which
        // erasure would otherwise drop before fastjson sees it.
        val type = object : TypeReference<ApiResponse<String>>() {}.type
        val response = JSON.parseObject<ApiResponse<String>>(string, type)

        val typeReference =
            object : TypeReference<RateQuestionUserInfoBean>() {}.type

        // A failed envelope throws before any posting and leaves retryNum unchanged, so the
        // caller's error handling decides whether to retry.
        if (!response.isSuccess) {
            throw VBAppException(response.responseCode, response.responseMsg, typeReference.toString())
        }
        val finalRet = ApiResponse<RateQuestionUserInfoBean>()
        finalRet.status = response.responseCode
        finalRet.message = response.responseMsg


        //返回null
        val nullData = if (response.data == null) {
            null
        } else {
            //如果json合法就解析
            if (model.isJson(response.data)) {
                val data = JSON.parseObject<RateQuestionUserInfoBean>(
                    response.data.toString(),
                    typeReference
                )
                finalRet.data = data
            }
            response.data.toString()
        }
        // move the counter past the retry limit so the request loop stops
        retryNum.element = retry + 1
        if (dialog) viewModel.loadingChange.dismissDialog.postValue(false)
        // Posted even when null, so observers also get null when data is absent or not JSON.
        resultState.postValue(finalRet.data)
        if (finalRet.data == null) {

            // The branch is picked by Type equality against each listed type; any other type falls
            // to else, which reparses nullData with typeReference.
            val lt = when (typeReference) {
                object : TypeReference<MutableLiveData<Int>>() {}.type,
                object : TypeReference<Int>() {}.type,
                    -> {
                    // toInt throws NumberFormatException on non-numeric text, which propagates to
                    // the caller.
                    nullData?.toInt() ?: 0
                }

                object : TypeReference<MutableLiveData<Long>>() {}.type,
                object : TypeReference<Long>() {}.type,
                    -> {
                    nullData?.toLong() ?: 0L
                }

                object : TypeReference<MutableLiveData<String>>() {}.type,
                object : TypeReference<String>() {}.type,
                    -> {
                    nullData ?: ""
                }

                object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                object : TypeReference<Boolean>() {}.type,
                    -> {
                    // toBoolean gives true only for "true", ignoring case; other text gives false.
                    nullData?.toBoolean() ?: false
                }

                else -> {
                    JSON.parseObject<RateQuestionUserInfoBean>(
                        nullData.toString(),
                        typeReference
                    )
                }
            } as RateQuestionUserInfoBean?
        }
    }

}

/**
 * The loop runs while retryNum <= retry, so the number of attempts depends on what model.error
 * returns after each failure.
 */
suspend fun syncPlayerRequest(retry: Int, dialog: Boolean, model: BaseViewModel, resultState: MutableLiveData<String>,showErrorToast:Boolean) {
    var retryNum = 0
    // Retries until a successful response pushes retryNum past retry, or error() does
    while (retryNum <= retry) {
        try {
            if (dialog) {
                // Posted on every attempt, so each retry shows the dialog again.
                model.loadingChange.showDialog.postValue("")
            }
            // The request sits inside try, so network failures also reach model.error.
            val json = Network.getInstance()
                .get("/user/heartRate/getPlayerInfo")
            // Exceptions thrown inside coroutineScope propagate out to the surrounding catch.
            coroutineScope {
                val type = object : TypeReference<ApiResponse<String>>() {}.type
                val response = JSON.parseObject<ApiResponse<String>>(json, type) as ApiResponse<String>
                val type_result = object : TypeReference<String>() {}.type
                if (!response.isSuccess) {
                    throw VBAppException(response.responseCode, response.responseMsg, type_result.toString())
                }
                val apiResponse = ApiResponse<String>()
                apiResponse.status = response.responseCode
                apiResponse.message = response.responseMsg
                val result = if (response.data == null) null else {
                    // data is parsed and cast to String only when isJson accepts it.
                    if (model.isJson(response.data!!)) {
                        apiResponse.data = JSON.parseObject<Any>(
                            response.data.toString(),
                            type_result
                        ) as String
                    }
                    response.data.toString()
                }
                // Set before posting so this iteration is the last.
                retryNum = retry + 1
                if (dialog) {
                    model.loadingChange.dismissDialog.postValue(false)
                }
                // apiResponse.data is null when data is absent or model.isJson rejects it; the
                // value rebuilt from result is then posted below.
                if (apiResponse.data != null) resultState.postValue(apiResponse.data)
                if (apiResponse.data == null) {
                    // type_result is String's type, so the String branch is taken: result "abc" is
                    // posted as "abc", and a null result as "".
                    val data = when (type_result) {
                        object : TypeReference<MutableLiveData<Int>>() {}.type, object :
                            TypeReference<Int>() {}.type -> result?.toInt() ?: 0
                        object : TypeReference<MutableLiveData<Long>>() {}.type, object :
                            TypeReference<Long>() {}.type -> result?.toLong() ?: 0L
                        object : TypeReference<MutableLiveData<String>>() {}.type, object :
                            TypeReference<String>() {}.type -> result ?: ""
                        object : TypeReference<MutableLiveData<Boolean>>() {}.type, object :
                            TypeReference<Boolean>() {}.type -> result?.toBoolean() ?: false
                        else -> JSON.parseObject<Any>(result.toString(), type_result)
                    } as String
                    resultState.postValue(data)
                }
            }
        } catch (e: Throwable) {
            // model.error gets the current count and returns the next one; the trailing lambda is
            // empty.
            retryNum = model.error(retry,retryNum,showErrorToast,dialog,e){
            }
        }
    }
}
