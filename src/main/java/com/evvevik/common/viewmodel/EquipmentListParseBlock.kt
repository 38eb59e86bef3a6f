/*
 * Parses one equipment-list response body and either delivers the result or throws. The body is
 * first read as ApiResponse<String>. On success its data string is parsed into a list of
 * EquipmentTypeBean, the loading dialog is dismissed, and the list is posted to resultState and
 * passed to onSuccess. It also ends the caller's retry loop by writing past the retry limit into
 * the shared retryNum counter. On a failed business code it throws VBAppException, which
 * EquipmentListRequestBlock catches.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.bean.EquipmentTypeBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import java.lang.reflect.Type

/**
 * 解析和校验数据（处理code值异常）
 */
class EquipmentListParseBlock(
    private val body: String,
    private val viewModel: BaseViewModel,
    private val retryNum: Ref.IntRef,
    private val retry: Int,
    private val showDialog: Boolean,
    private val owner: BaseViewModel,
    private val resultState: MutableLiveData<Any?>,
    private val onSuccess: Function1<Any?, Unit>
) : (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: CoroutineScope) {
        val response: ApiResponse<String> = JSON.parseObject(body, ApiResponseStringTypeRef().type)
        val listType: Type = object : TypeReference<List<EquipmentTypeBean>>() {}.type
        // A null isSuccess counts as failure and goes to the throwing branch.
        if (response.isSuccess == true) {
            var newResult: ApiResponse<List<EquipmentTypeBean>> = ApiResponse()
            newResult.status = response.responseCode
            newResult.message = response.responseMsg
            var dataString: String? = null
            if (response.data != null) {
                // Only data that isJson accepts is parsed into the list; otherwise newResult.data
                // stays null and the raw text is kept in dataString for the fallback below.
                if (viewModel.isJson(response.data)) {
                    newResult.data = JSON.parseObject<Any>(response.data.toString(), listType) as List<EquipmentTypeBean>
                }
                dataString = response.data.toString()
            }

            // Pushes the shared counter past the limit so the request loop stops; for example,
            // retry 2 sets it to 3, and 3 <= 2 is false.
            retryNum.element = retry + 1
            if (showDialog) owner.loadingChange.dismissDialog.postValue(false)
            // Posted before the fallback conversion, so observers can receive null while onSuccess
            // gets a converted value.
            resultState.postValue(newResult.data)
            var result: List<EquipmentTypeBean>? = newResult.data
            if (result == null) {
                //数据为空时按返回类型转换原始数据
                val resultType: Type = object : TypeReference<List<EquipmentTypeBean>>() {}.type
                // resultType is compared by equality with each token's type. A scalar match
                // converts dataString, using 0, 0L, an empty string or false when it is null. Any
                // other type is parsed by fastjson, and a parse failure gives null.
                val value: Any? = when (resultType) {
                    MutableLiveDataIntTypeRef().type, IntTypeRef().type -> dataString?.toInt() ?: 0
                    MutableLiveDataLongTypeRef().type, LongTypeRef().type -> dataString?.toLong() ?: 0L
                    MutableLiveDataStringTypeRef().type, StringTypeRef3().type -> dataString ?: ""
                    MutableLiveDataBooleanTypeRef().type, BooleanTypeRef().type -> dataString?.toBoolean() ?: false
                    else -> runCatching { JSON.parseObject<Any>(dataString.toString(), resultType) }.getOrNull()
                }
                // A value that is not a List becomes null here.
                result = value as? List<EquipmentTypeBean>
            }
            onSuccess(result)
        } else {
            //验证业务失败，手动抛出异常
            //查找调用位置
            val element = Throwable().stackTrace.firstOrNull {
                !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
            }
            // This exception escapes coroutineScope and is handled by the retry loop's catch.
            throw VBAppException(
                response.responseCode,
                response.responseMsg,
                element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
            )
        }
    }
}
