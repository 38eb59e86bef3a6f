/*
 * Turns a raw JSON response body into a user member info result for a view model. The body is
 * first parsed as ApiResponse<String>. On success, the data text is parsed into UserMemberInfoData
 * when isJson accepts it. The retry counter is then updated, the loading dialog is optionally
 * dismissed and the result is posted to resultState. On failure, it throws VBAppException carrying
 * the response code, the message and the calling method found on the stack.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.bean.UserInfoBean
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref

/**
 * it is the raw response body; retryNum is a reference shared with the caller, which sees the
 * value written here.
 */
suspend fun BaseViewModel.handleUserMemberInfoResponse(
    it: String,
    retryNum: Ref.IntRef,
    retry: Int,
    dialog: Boolean,
    resultState: MutableLiveData<UserInfoBean.UserMemberInfoData>
) {
    coroutineScope {
            // Parsing with ApiResponse<String> keeps data as unparsed text for the second parsing
            // step below.
            val responseData: ApiResponse<String> = JSON.parseObject(it,
                UserMemberInfoApiResponseType().type
            )
            val dataType = UserMemberInfoDataType().type
            //判断返回的status是否等于成功的状态
            if (responseData.isSuccess) {
                var dataStr: String? = null
                val serData = ApiResponse<UserInfoBean.UserMemberInfoData>()
                serData.status = responseData.responseCode
                serData.message = responseData.responseMsg
                if(responseData.data!=null){
                    //是JSON时解析为对象
                    if(isJson(responseData.data as String)){
                        // Runs only when data is non-null and isJson accepts it; otherwise
                        // serData.data stays null, and null is what gets posted.
                        serData.data = JSON.parseObject<Any>(responseData.data.toString(), dataType) as UserInfoBean.UserMemberInfoData
                    }
                    dataStr = responseData.data.toString()
                }
                // Writes retry + 1 into the shared counter, one above the retry value passed in.
                retryNum.element = retry + 1
                //关闭等待框
                if(dialog) loadingChange.dismissDialog.postValue(false)
                // postValue hands the value to the main thread later, so this may run off it.
                resultState.postValue(serData.data)
                if (serData.data == null) {
                    // 按目标类型转换原始数据
                    val type = UserMemberInfoDataFallbackType().type
                    val value: Any? = when (type) {
                        MutableLiveDataIntegerType().type, IntegerType().type -> dataStr?.toInt() ?: 0
                        MutableLiveDataLongType().type, LongType().type -> dataStr?.toLong() ?: 0L
                        MutableLiveDataStringType().type, StringType().type -> dataStr ?: ""
                        MutableLiveDataBooleanType().type, BooleanType().type -> dataStr?.toBoolean() ?: false
                        else -> runCatching { JSON.parseObject<Any>(dataStr.toString(), type) }.getOrNull()
                    }
                    value as? UserInfoBean.UserMemberInfoData
                }
            }else{
                val stackTrace = Throwable().stackTrace
                // Takes the first frame whose class name contains neither kotlinx.coroutines nor
                // requestDefault; if none matches, info becomes Unknown.
                val caller = stackTrace.firstOrNull { element ->
                    !element.className.contains("kotlinx.coroutines") &&
                            !element.className.contains("requestDefault")
                }
                val info = caller?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                // The exception propagates out of coroutineScope to whoever called this function.
                throw VBAppException(responseData.responseCode, responseData.responseMsg, info)
            }
    }
}
