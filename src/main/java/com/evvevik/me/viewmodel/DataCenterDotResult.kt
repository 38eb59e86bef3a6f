/*
 * Turns a raw JSON reply into a Boolean posted to resultState, or throws a VBAppException when the
 * reply reports failure. The reply is first parsed as ApiResponse<String>, and on success its data
 * string becomes a Boolean, either straight through fastjson when isJson accepts it or through a
 * fallback chosen by target type. Success also pushes the shared retry counter past retry.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref

internal fun postDotResult(
    json: String,
    model: BaseViewModel,
    retryNum: Ref.IntRef,
    retry: Int,
    dialog: Boolean,
    owner: BaseViewModel,
    resultState: MutableLiveData<Boolean>
) {
    val type: Type = ApiResponseStringType().getType()
    val t: ApiResponse<String> = JSON.parseObject<ApiResponse<String>>(json, type) as ApiResponse<String>
    val type2: Type = BooleanDataType().getType()
    val e: VBAppException
    if (t.isSuccess()) {
        val boolean: ApiResponse<Boolean?> = ApiResponse<Boolean?>()
        boolean.status = t.getResponseCode()
        boolean.message = t.getResponseMsg()
        var any: String? = null
        if (t.data != null) {
            val data: Any? = t.data
            if (model.isJson(data as String?)) {
                boolean.data = JSON.parseObject<Boolean>(
                    t.data.toString(),
                    type2
                ) as Boolean
            }
            any = t.data.toString()
        }
        // Setting the counter to retry + 1 makes retryNum <= retry false: with retry 2 it becomes
        // 3, so a loop guarded that way stops after a success.
        retryNum.element = retry + 1
        if (dialog) {
            owner.loadingChange.dismissDialog.postValue(false)
        }
        if (boolean.data == null) {
            val type3: Type = BooleanFieldType().getType()
            // Converts the raw string by target type: the numeric branches turn null into 0 or 0L,
            // the string branch turns null into an empty string, and the boolean branch maps null
            // to false and "true" to true. Any other type goes through fastjson, and the result is
            // cast to Boolean.
            val t3: Any = (if (type3 == IntLiveDataType().getType() || type3 == IntType().getType()) if ((any == null)) 0 else any.toInt() else if ((type3 == LongLiveDataType().getType() || type3 == LongType().getType())) if ((any == null)) 0L else any.toLong() else if (
                (type3 == StringLiveDataType().getType() || type3 == StringType().getType())
            ) any ?: ""
            else if ((type3 == BooleanLiveDataType().getType() || type3 == BooleanType().getType()))
                if ((any == null)) false else any.toBoolean()
            else JSON.parseObject<Any>(any.toString(), type3)) as Boolean
            boolean.data = t3 as Boolean
        }
        resultState.postValue(boolean.data)
    } else {
        val message: String = t.getResponseMsg()
        // Takes the first stack frame whose class is neither coroutine machinery nor
        // requestDefault to label where the failure was raised. If no frame qualifies, the label
        // is "Unknown".
        val element: StackTraceElement? = Throwable().getStackTrace().firstOrNull { !it.getClassName().contains("kotlinx.coroutines") && !it.getClassName().contains("requestDefault") }
        e = VBAppException(
            t.getResponseCode(),
            message,
            if (element == null) "Unknown" else element.getClassName() + "." + element.getMethodName() + "()"
        )
        throw e
    }
}
