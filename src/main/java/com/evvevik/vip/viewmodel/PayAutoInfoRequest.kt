package com.evvevik.vip.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.vip.bean.PayAutoInfoBean
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref

/**
 * Turns one raw response string into a PayAutoInfoBean posted to resultState, or throws
 * VBAppException.
 */
class PayAutoInfoRequest(
    private var string: String?,
    private var model: BaseViewModel,
    private var retryNum: Ref.IntRef,
    private var retry: Int,
    private var dialog: Boolean,
    private var viewModel: BaseViewModel,
    private var resultState: MutableLiveData<PayAutoInfoBean?>
) {
    suspend operator fun invoke() {
        val type = ApiResponseStringType().type
        // The envelope is read with data as a String, and the bean is parsed from that text
        // separately.
        val task = JSON.parseObject<ApiResponse<String>>(string, type)
        val jsonType = PayAutoInfoBeanType().type
        if (task.isSuccess) {
            val apiResponse = ApiResponse<PayAutoInfoBean?>()
            apiResponse.setStatus(task.responseCode)
            apiResponse.setMessage(task.responseMsg)
            var incomingData: Any? = null
            var jsonString: String? = null
            if (task.data != null) {
                // If isJson rejects the data, the bean stays null, so null is posted.
                val b = model.isJson(task.data)
                if (b) apiResponse.setData(
                    JSON.parseObject<PayAutoInfoBean>(
                        task.data.toString(),
                        jsonType
                    )
                )
                jsonString = task.data.toString()
            }
            // One past retry, so a loop guarded by retryNum <= retry ends.
            retryNum.element = retry + 1
            if (dialog) {
                viewModel.loadingChange.dismissDialog.postValue(false)
            }
            // Posted before the fallback conversion below, whose result is never posted.
            resultState.postValue(apiResponse.data)
            if (apiResponse.getData() == null) {
                // Convert the raw data according to the expected result type
                val realType = PayAutoInfoBeanRefType().type
                incomingData = if (realType == LiveIntType().type || realType == IntType().type) {
                    // Only null falls back to 0. Non-numeric text makes toInt throw
                    // NumberFormatException.
                    jsonString?.toString()?.toInt()
                        ?: 0
                } else if (realType == LiveLongType().type || realType == LongType().type) {
                    jsonString?.toString()?.toLong()
                        ?: 0L
                } else if (realType == LiveStringType().type || realType == StringType().type) {
                    jsonString?.toString() ?: ""
                } else if (realType == LiveBooleanType().type || realType == BooleanType().type) {
                    jsonString?.toString()?.toBoolean()
                        ?: false
                } else {
                    // A null jsonString becomes the text "null" here.
                    JSON.parseObject<PayAutoInfoBean>(jsonString.toString(), realType)
                }
                incomingData as PayAutoInfoBean
            }
            return
        } else {
            // Name the first caller frame outside the coroutine and request internals
            val s = Throwable().stackTrace.find {
                !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
            }?.let {
                val methodClass = it.className
                val method = it.methodName
                "$methodClass.$method()"
            } ?: "Unknown"
            // Carries the server code and message plus the caller location found above.
            throw VBAppException(task.responseCode, task.responseMsg, s)
        }
    }
}
