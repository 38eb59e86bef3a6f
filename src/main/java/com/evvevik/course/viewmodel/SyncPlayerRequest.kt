package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.bean.RateQuestionUserInfoBean
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException

import kotlin.jvm.internal.Ref

/**
 * Parses a raw response string, ends the caller's retry loop on success and posts the parsed bean
 * to resultState.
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

        val type = object : TypeReference<ApiResponse<String>>() {}.type
        val response = JSON.parseObject<ApiResponse<String>>(string, type)

        val typeReference =
            object : TypeReference<RateQuestionUserInfoBean>() {}.type

        // A failed response throws before the counter, dialog or resultState change, so the
        // caller's retry loop handles it.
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
        // Posted before the fallback below, so observers can receive null.
        resultState.postValue(finalRet.data)
        if (finalRet.data == null) {

            // typeReference is the bean type, so the else branch is the one matched.
            val lt = when (typeReference) {
                object : TypeReference<MutableLiveData<Int>>() {}.type,
                object : TypeReference<Int>() {}.type,
                    -> {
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
                    // toBoolean gives true only for "true", ignoring case; any other text gives
                    // false.
                    nullData?.toBoolean() ?: false
                }

                else -> {
                    JSON.parseObject<RateQuestionUserInfoBean>(
                        nullData.toString(),
                        typeReference
                    )
                }
            } as RateQuestionUserInfoBean
        }
    }

}
