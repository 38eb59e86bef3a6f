/*
 * Fetches the family list with retries and turns the JSON envelope into a FamilyListNewBean posted
 * to LiveData. familyListRequest shares a retry counter with the parsing step.
 * FamilyListRequest.invoke parses the response. On success it pushes that counter past the limit,
 * dismisses any dialog and posts the data. On failure it throws VBAppException. Any throwable in
 * the loop goes to model.error, whose return becomes the new count.
 */
package com.evvevik.vip.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.vip.bean.FamilyListNewBean
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref
import com.evvevik.common.net.Network
import kotlinx.coroutines.coroutineScope

public class FamilyListRequest (
    private val json: String,
    private val viewModel: BaseViewModel,
    private val retryNum: Ref.IntRef,
    private val retry: Int,
    private val dialog: Boolean,
    private val ownerViewModel: BaseViewModel,
    private val resultState: MutableLiveData<FamilyListNewBean>
) {
    fun invoke() {
        // The envelope is read with data kept as a String so the payload can be checked and parsed
        // separately.
        val mApiResponseType = object : TypeReference<ApiResponse<String>>() {}.type
        val apiResponse: ApiResponse<String> = JSON.parseObject(json, mApiResponseType)
        val mDataResponseType = object : TypeReference<FamilyListNewBean>() {}.type
        when {
            apiResponse.isSuccess -> {
                 val response: ApiResponse<FamilyListNewBean> = ApiResponse<FamilyListNewBean>()
                response.status = apiResponse.responseCode
                response.message = apiResponse.responseMsg
                val data = apiResponse.data
                var dataJson: String? = null
                data?.let {
                    // A payload that isJson rejects leaves response.data null, while dataJson
                    // still keeps its text for the fallback below.
                    if (viewModel.isJson(it)) response.data = JSON.parseObject(it.toString(), mDataResponseType)
                    dataJson = data.toString()
                }
                // This ends the caller's loop: with retry = 2 the counter becomes 3, and 3 <= 2
                // fails.
                retryNum.element = retry + 1
                if (dialog) {
                    ownerViewModel.loadingChange.dismissDialog.postValue(false)
                }
                resultState.postValue(response.data)
                if (response.data == null) {
                    // the converted value is only checked against the bean type, not stored
                    val bean = runCatching { when (mDataResponseType) {
                        // mDataResponseType is the FamilyListNewBean class, so no primitive or
                        // LiveData case matches and the else branch reparses dataJson; any parse
                        // or cast failure yields null.
                        object : TypeReference<MutableLiveData<Int>>() {}.type, object : TypeReference<Int>() {}.type -> (dataJson?.toString()?.toInt() ?: 0) // 基本类型处理（支持Int类型）
                        object : TypeReference<MutableLiveData<Long>>() {}.type, object : TypeReference<Long>() {}.type -> (dataJson?.toString()?.toLong() ?: 0L) // 基本类型处理（支持Long类型）
                        object : TypeReference<MutableLiveData<String>>() {}.type, object : TypeReference<String>() {}.type -> (dataJson?.toString() ?: "") // String类型特殊处理
                        object : TypeReference<MutableLiveData<Boolean>>() {}.type, object : TypeReference<Boolean>() {}.type -> (dataJson?.toString()?.toBoolean() ?: false) // 基本类型处理（支持Boolean类型）
                        else -> JSON.parseObject<FamilyListNewBean>(dataJson.toString(), mDataResponseType) // 复杂类型处理
                    } as FamilyListNewBean? }.getOrNull()
                }
            }
            else -> {
                // The first frame outside coroutine machinery and requestDefault names the caller,
                // or "Unknown" if none remains.
                val callerStack =
                    Throwable().stackTrace.firstOrNull { !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault") }
                        ?.let { it.className + "." + it.methodName + "()" } ?: "Unknown"
                throw VBAppException(apiResponse.responseCode, apiResponse.responseMsg, callerStack)
            }
        }
    }
}

/**
 * 请求数据
 */
suspend fun familyListRequest(
    retry: Int,
    dialog: Boolean,
    model: BaseViewModel,
    resultState: MutableLiveData<Any?>,
    showErrorToast: Boolean,
    type: Int
) {
    // The counter starts at 0, so there are at most retry + 1 attempts unless model.error returns
    // another count.
    val retryNum = Ref.IntRef() // 当前重试次数
    while (retryNum.element <= retry) {//规定次数内重试
        try {
            if (dialog) {
                model.loadingChange.showDialog.postValue("")
            }

            val s = Network.instance.get(
                "/user/user-family/v1",
                mutableMapOf<String, Any>().apply {
                    put("type", type)
                    put("isNewVersion", true)
                }
            ) as String

            // coroutineScope waits for any coroutines launched inside, so their failures reach the
            // catch.
            coroutineScope {
                familyListResult(s, model, retryNum, retry, dialog, model, resultState)
            }
        } catch (e: Throwable) {
            val block = familyListErrorAction(e)
            // The loop continues only while the returned count stays at or below retry.
            retryNum.element = model.error(
                retry, retryNum.element, showErrorToast, dialog, e, block
            )
        }
    }
}
