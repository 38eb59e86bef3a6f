/*
 * Turns one server reply into a TrainingFoodBean and passes it, with the stored training bean, to
 * onSuccess. A reply that is not a success becomes a VBAppException. retryNum is shared with the
 * caller, and moving it past retry is what ends the caller's retry loop.
 */
package com.evvevik.share.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.share.bean.TrainingDetailMonthBean
import com.evvevik.share.bean.TrainingFoodBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.CoroutineScope

class FoodBeanParseBlock(
    private val json: String,
    private val viewModel: BaseViewModel,
    private val retryNum: kotlin.jvm.internal.Ref.IntRef,
    private val retry: Int,
    private val dialog: Boolean,
    private val onSuccess: (TrainingDetailMonthBean, TrainingFoodBean) -> Unit,
    private val trainingBean: TrainingDetailMonthBean
) {

    suspend fun CoroutineScope.parse() {
        // The payload is kept as raw text so that isJson can check it before it is parsed into the
        // bean.
        val response = JSON.parseObject<ApiResponse<String>>(
            json,
            object: TypeReference<ApiResponse<String?>?>() {}.type
        ) as ApiResponse<String>
        val type = object : TypeReference<TrainingFoodBean>() {}.type
        val responseBean: ApiResponse<TrainingFoodBean>
        if (response.isSuccess) {
            responseBean = ApiResponse()
            responseBean.status = response.responseCode
            responseBean.message = response.responseMsg
        } else {
            // The code, the message and the target type's name go to the caller's catch.
            throw VBAppException(response.responseCode, response.responseMsg, type.toString())
        }


        // jsonD is the payload text, or null when there is no payload.
        val jsonD = response.data?.run {
            if (viewModel.isJson(this)) {
                responseBean.data = JSON.parseObject<TrainingFoodBean?>(
                    response.data.toString(),
                    type
                ) as TrainingFoodBean
            }
            response.data.toString()
        }

        // For retry 2 this sets 3, which makes the caller's loop condition false. Exceptions
        // thrown after this point still reach the caller's catch.
        retryNum.element = retry + 1

        if (dialog) {
            viewModel.loadingChange.dismissDialog.postValue(false)
        }

        // Data that was not parsed as JSON is converted from its raw string form
        val data = responseBean.data ?: run {
            val dataType = object : TypeReference<TrainingFoodBean>() {}.type
            // The TrainingFoodBean class matches none of these primitive cases, so the else branch
            // parses the text.
            val dataObj: Any = when (dataType) {
                object : TypeReference<MutableLiveData<Int>>() {}.type,
                object : TypeReference<Int>() {}.type -> jsonD?.toString()?.toInt() ?: 0
                object : TypeReference<MutableLiveData<Long>>() {}.type,
                object : TypeReference<Long>() {}.type -> jsonD?.toString()?.toLong() ?: 0L
                object : TypeReference<MutableLiveData<String>>() {}.type,
                object : TypeReference<String>() {}.type -> jsonD?.toString() ?: ""
                object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                object : TypeReference<Boolean>() {}.type -> jsonD?.toString()?.toBoolean() ?: false
                else -> JSON.parseObject<Any>(jsonD.toString(), dataType)
            }
            dataObj as TrainingFoodBean
        }
        // onSuccess gets the constructor's trainingBean, not a bean taken from this reply.
        onSuccess(trainingBean, data)

    }


}
