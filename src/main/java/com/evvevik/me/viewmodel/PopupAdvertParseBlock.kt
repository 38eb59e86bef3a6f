/*
 * Parses one raw advert response and either publishes the result or throws. The body is first read
 * as an ApiResponse whose data is still text. On success, that text is decoded into an AdvertBean
 * if it is JSON, and the shared retry counter is pushed past the limit. The optional loading
 * dialog is closed and the bean, which may be null, is posted to resultState. On failure, it
 * throws a VBAppException that names the calling frame, and the caller's catch handles it.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.AdvertBean
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref

class PopupAdvertParseBlock(
    private val string: String,
    private val model: BaseViewModel,
    private val retryNum: Ref.IntRef,
    private val retry: Int,
    private val dialog: Boolean,
    private val owner: BaseViewModel,
    private val resultState: MutableLiveData<AdvertBean>,
) {
    fun run() {
        val jsonObjectData = string
        // Keeping data as a string lets its shape be checked before typed decoding.
        val parsedData = JSON.parseObject(
            jsonObjectData,
            ApiResponseStringType().type
        ) as ApiResponse<String>
        // 解析结果
                if (parsedData.isSuccess) {
                    // 解析为目标类型
                    val result = ApiResponse<AdvertBean>().apply {
                        status = parsedData.responseCode
                        message = parsedData.responseMsg
                    }
                    // Keeps the raw text even when it is not JSON, for the fallback conversion
                    // below.
                    var resultData: String? = null
                    parsedData.data?.let { data ->
                        if (model.isJson(data)) {
                            // Runs only when isJson accepts the text; otherwise result.data stays
                            // null.
                            result.data = JSON.parseObject(
                                data.toString(),
                                object : TypeReference<AdvertBean>() {}.type
                            ) as AdvertBean
                        }
                        resultData = data.toString()
                    }
                    // Setting the counter to retry + 1 ends the caller's loop, which checks
                    // element <= retry; with retry 2 the counter becomes 3, and 3 <= 2 is false.
                    retryNum.element = retry + 1
                    // 关闭 loading 弹窗
                    if (dialog) {
                        owner.loadingChange.dismissDialog.postValue(false)
                    }
                    // Posted before the fallback below, so observers receive null when data is
                    // absent or not JSON.
                    resultState.postValue(result.data)
                    // data 为空时按目标类型转换原始数据
                    if (null == result.data) {
                        // Compares AdvertBean's reflected type with each primitive and LiveData
                        // token; the else branch parses the text and yields null if parsing
                        // throws.
                        val newData: AdvertBean? = when (val resulttype = object : TypeReference<AdvertBean>() {}.type) {
                            IntLiveDataType().type, IntType().type -> resultData?.toInt() ?: 0
                            LongLiveDataType().type, LongType().type -> resultData?.toLong() ?: 0L
                            StringLiveDataType().type, StringType().type -> resultData?.toString() ?: ""
                            BooleanLiveDataType().type, BooleanType().type -> resultData?.toBoolean() ?: false
                            else -> {
                                runCatching { JSON.parseObject<AdvertBean>(resultData.toString(), resulttype) }.getOrNull()
                            }
                        } as? AdvertBean
                    }
                } else {
                    // 定位调用位置
                    val element = Throwable().stackTrace
                        .firstOrNull {
                            // Skips coroutine machinery and requestDefault frames so the exception
                            // names the real caller, or "Unknown" when no frame qualifies.
                            !it.className.contains("kotlinx.coroutines") &&
                                    !it.className.contains("requestDefault")
                        }
                    // 抛出解析后的异常
                    throw VBAppException(
                        parsedData.responseCode,
                        parsedData.responseMsg,
                        element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                    )
                }
    }
}
