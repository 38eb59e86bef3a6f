/*
 * Parses a raw JSON reply into ApiResponse<String?> and, on success, turns its data string into a
 * UserMemberOrderBean and posts the result to resultState. An unsuccessful reply throws
 * VBAppException instead. The caller's retry counter is shared through retryNum: setting it past
 * retry ends the caller's loop. When dialog is set, the loading dialog is dismissed on
 * parentModel.
 */
package com.evvevik.vip.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.vip.bean.UserMemberOrderBean
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref

class MemberOrderStatusResponseHandler(private val string: String, private val model: BaseViewModel, private val retryNum: Ref.IntRef, private val retry: Int, private val dialog: Boolean, private val parentModel: BaseViewModel, private val resultState: MutableLiveData<Any>) {
    @JvmName("invoke")
    suspend operator fun invoke() {

        // The TypeReference keeps the generic type so fastjson can build ApiResponse<String?>;
        // data stays a raw string at this point.
        val response = JSON.parseObject<ApiResponse<String?>>(string, object : TypeReference<ApiResponse<String?>>() {}.type) as ApiResponse<String?>
        var dataBean: UserMemberOrderBean?

        val dataType = object : TypeReference<UserMemberOrderBean>() {}.type
        if (response.isSuccess()) {
            val apiResponse = ApiResponse<UserMemberOrderBean?>()
            apiResponse.status = response.responseCode
            apiResponse.message = response.responseMsg
            var data: String? = null

            if (response.data != null) {
                // Only a string that model.isJson accepts is parsed into the bean; otherwise
                // apiResponse.data stays null, while data still keeps the raw text.
                if (model.isJson(response.data!!)) {
                    dataBean = JSON.parseObject<UserMemberOrderBean>(response.data.toString(), dataType) as UserMemberOrderBean
                    apiResponse.data = dataBean
                }
                data = response.data.toString()
            }

            dataBean = apiResponse.data
            // retry + 1 exceeds the caller's loop bound, so a successful reply is never retried;
            // with retry 3 the counter becomes 4.
            retryNum.element = retry + 1

            if (dialog) parentModel.loadingChange.dismissDialog.postValue(false)

            // The posted value is null when data was absent or was not JSON.
            resultState.postValue(dataBean)
            // No parsed data: convert the raw payload according to the expected type
            if (dataBean == null) {
                when (dataType) {
                    object : TypeReference<MutableLiveData<Int?>?>() {}.type,
                    object : TypeReference<Int?>() {}.type -> dataBean = (data?.toInt()
                            ?: 0) as UserMemberOrderBean

                    object : TypeReference<MutableLiveData<Long?>?>() {}.type, object : TypeReference<Long?>() {}.type -> dataBean = (data?.toLong()
                            ?: 0) as UserMemberOrderBean

                    object : TypeReference<MutableLiveData<String?>?>() {}.type, object : TypeReference<String?>() {}.type -> dataBean = (data
                            ?: "") as UserMemberOrderBean

                    object : TypeReference<MutableLiveData<Boolean?>?>() {}.type, object : TypeReference<Boolean?>() {}.type -> dataBean = (data?.toBoolean()
                            ?: false) as UserMemberOrderBean

                    else -> dataBean = runCatching { JSON.parseObject<UserMemberOrderBean>(data.toString(), dataType) as UserMemberOrderBean? }.getOrNull()
                }
            }

        } else {
            // The error code and message come from the reply; the third argument names the first
            // stack frame outside kotlinx.coroutines and requestDefault as "Class.method()", or
            // "Unknown" if no frame matches.
            throw VBAppException(response.responseCode, response.responseMsg, Throwable().stackTrace.firstOrNull { stack ->
                val className = stack.className
                !className.contains("kotlinx.coroutines") &&
                        !className.contains("requestDefault")
            }?.let { stackElement ->
                "${stackElement.className}.${stackElement.methodName}()"
            } ?: "Unknown")
        }
    }
}
