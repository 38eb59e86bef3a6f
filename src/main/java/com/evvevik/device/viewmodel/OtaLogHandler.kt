/*
 * Turns a raw JSON response string into a result posted to resultState, or throws VBAppException
 * when the response reports failure. The string is parsed with fastjson into an ApiResponse. On
 * success, the handler sets the shared retryNum counter past retry so the caller's retry loop
 * stops. It dismisses the loading dialog if requested and posts the data. The data is deserialized
 * only when model.isJson accepts it.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref

class OtaLogHandler(
    private val string: String,
    private val model: BaseViewModel,
    private val retryNum: Ref.IntRef,
    private val retry: Int,
    private val dialog: Boolean,
    private val loadingModel: BaseViewModel,
    private val resultState: MutableLiveData<String>
) {
    fun invoke() {
        val response = JSON.parseObject(string, ApiResponseStringType().type) as ApiResponse<String>
        val responseData = ResponseDataStringType().type
        if (response.isSuccess) { //请求成功
            val data = ApiResponse<String>()
            data.status = response.responseCode
            data.message = response.responseMsg
            var realData: Any? = null
            if (response.data != null) {
                // Only JSON-looking data is deserialized into data.data; plain text is kept in
                // realData alone.
                if (model.isJson(response.data as String)) { //是JSON字符串就反序列化
                    data.data = JSON.parseObject(
                        response.data.toString(),
                        responseData
                    ) as String
                }
                realData = response.data.toString()
            }
            // For example, retry 2 sets the counter to 3, so a loop testing retryNum <= retry
            // ends.
            retryNum.element = retry + 1
            if (dialog) {
                //关闭对话框
                loadingModel.loadingChange.dismissDialog.postValue(false)
            }
            // This posts null whenever the isJson branch did not run.
            resultState.postValue(data.data)
            if (data.data == null) {
                val type = ExpectedStringType().type
                // Chooses a conversion by matching the expected Type against each token. For
                // example, an Int match turns "42" into 42, and a missing realData gives 0.
                val value: Any = when (type) {
                    MutableIntLiveDataType().type,
                    IntType().type ->
                        realData?.toString()?.toInt() ?: 0

                    MutableLongLiveDataType().type,
                    LongType().type ->
                        realData?.toString()?.toLong() ?: 0L

                    MutableStringLiveDataType().type,
                    StringType().type ->
                        realData?.toString() ?: ""

                    MutableBooleanLiveDataType().type,
                    BooleanType().type ->
                        realData?.toString()?.toBoolean() ?: false

                    else ->
                        JSON.parseObject<Any>(realData.toString(), type)
                }
                value as String
            }
        } else {
            // A failure response becomes a VBAppException carrying the code, the message and a
            // "Class.method()" caller label, or "Unknown".
            throw VBAppException(
                response.responseCode,
                response.responseMsg,
                Throwable().stackTrace.firstOrNull { //排除kotlin协程包的栈信息，只打印用户栈信息
                    !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault") //包括本函数也过滤掉
                }?.run {
                    "$className.${methodName}()"
                } ?: "Unknown"
            )
        }
    }
}
