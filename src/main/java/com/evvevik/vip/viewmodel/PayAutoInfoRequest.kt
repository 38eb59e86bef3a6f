/*
 * Loads auto-pay info in two forms of the same steps. PayAutoInfoRequest handles a response string
 * that was already fetched. requestPayAutoInfo fetches
 * /user/member-product/query/member-order/sign itself inside a retry loop. Both parse an
 * ApiResponse<String> envelope, turn JSON data into the target type and post it to a LiveData. On
 * a failed envelope, both throw VBAppException naming the calling frame.
 */
package com.evvevik.vip.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.vip.bean.PayAutoInfoBean
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.net.Network
import kotlinx.coroutines.coroutineScope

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
        // The envelope's data stays a String; it is parsed a second time with jsonType only when
        // it looks like JSON.
        val task = JSON.parseObject<ApiResponse<String>>(string, type)
        val jsonType = PayAutoInfoBeanType().type
        if (task.isSuccess) {
            val apiResponse = ApiResponse<PayAutoInfoBean?>()
            apiResponse.setStatus(task.responseCode)
            apiResponse.setMessage(task.responseMsg)
            var incomingData: Any? = null
            var jsonString: String? = null
            if (task.data != null) {
                val b = model.isJson(task.data)
                // Non-JSON data leaves apiResponse.data null but still reaches jsonString, so the
                // fallback below sees the raw text.
                if (b) apiResponse.setData(
                    JSON.parseObject<PayAutoInfoBean>(
                        task.data.toString(),
                        jsonType
                    )
                )
                jsonString = task.data.toString()
            }
            // With retry = 2 this sets 3, which ends a while (retryNum <= retry) loop that shares
            // this Ref.
            retryNum.element = retry + 1
            if (dialog) {
                viewModel.loadingChange.dismissDialog.postValue(false)
            }
            // Posts null whenever data was absent or not JSON; postValue delivers later on the
            // main thread, so observers may see it after invoke returns.
            resultState.postValue(apiResponse.data)
            if (apiResponse.getData() == null) {
                // Convert the raw data according to the expected result type
                val realType = PayAutoInfoBeanRefType().type
                // realType is the PayAutoInfoBean type, so no Int, Long, String or Boolean branch
                // matches and the else branch parses jsonString as PayAutoInfoBean.
                incomingData = if (realType == LiveIntType().type || realType == IntType().type) {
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
            // Failure surfaces only as this exception: resultState is not posted, the counter is
            // left unchanged and no dismiss signal is sent here.
            throw VBAppException(task.responseCode, task.responseMsg, s)
        }
    }
}

/**
 * Because T is reified, each TypeReference<T> below captures the caller's concrete type, such as
 * Int for a MutableLiveData<Int>. retry = 0 means a single attempt.
 */
suspend inline fun <reified T : Any?> BaseViewModel.requestPayAutoInfo(
    retry: Int = 0,
    dialog: Boolean = false,
    resultState: MutableLiveData<T>,
    isShowErrorToast: Boolean = true
) {
    //记录当前重试的次数
    var retryNum = 0
    // With retry = 2, attempts run at retryNum 0, 1 and 2; a success jumps to 3, and after a
    // failure error returns the next value.
    while (retryNum <= retry) {
        try {
            if (dialog) {
                loadingChange.showDialog.postValue("")
            }
            val response = Network.getInstance().get("/user/member-product/query/member-order/sign")
            coroutineScope<Unit> {
                val apiResponse = JSON.parseObject(
                    response,
                    object : TypeReference<ApiResponse<String>>() {}.type
                ) as ApiResponse<String>
                val t = object : TypeReference<T>() {}.type
                if (apiResponse.isSuccess) {
                    val apiResponseInfo = ApiResponse<T>()
                    apiResponseInfo.status = apiResponse.responseCode
                    apiResponseInfo.message = apiResponse.responseMsg
                    // item keeps the raw data text, JSON or not, for the fallback conversion
                    // below.
                    val item = if (apiResponse.data != null) {
                        if (isJson(apiResponse.data ?: "")) {
                            apiResponseInfo.data = JSON.parseObject(apiResponse.data.toString(), t) as T
                        }
                        apiResponse.data.toString()
                    } else {
                        null
                    }
                    retryNum = retry+1
                    if (dialog) {
                        loadingChange.dismissDialog.postValue(false)
                    }
                    // This is posted before the fallback runs, so observers get null when data was
                    // null or not JSON.
                    resultState.postValue(apiResponseInfo.data)
                    //可能可以搞成对象,泛型基类就只能拿出来对象
                    if (apiResponseInfo.data == null) {
                        // For T = Int and an unparsed item "5" this yields 5, and a null item
                        // yields 0. Text such as "abc" throws NumberFormatException, which the
                        // outer catch passes to error.
                        val aa=  when (t) {
                                     object : TypeReference<MutableLiveData<Int>>() {}.type,
                            object : TypeReference<Int>() {}.type -> {
                                (item?.toString()?.toInt() ?: 0)
                            }

                            object : TypeReference<MutableLiveData<Long>>() {}.type,
                            object : TypeReference<Long>() {}.type -> {
                                (item?.toString()?.toLong() ?: 0L)
                            }

                            object : TypeReference<MutableLiveData<String>>() {}.type,
                            String::class.java-> {
                                (item?.toString() ?: "")
                            }

                            object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                            object : TypeReference<Boolean>() {}.type -> {
                                (item?.toString()?.toBoolean() ?: false)
                            }
                            else -> {
                                JSON.parseObject(item.toString() ,t)
                            }
                        } as T
                    }


                } else {
                    //获取异常堆栈中调用方的类名和方法名
                    val stackTraceElement = Throwable().stackTrace.firstOrNull {
                        it.className.contains("kotlinx.coroutines").not()
                                && it.className.contains("requestDefault").not()
                    }
                    val message =
                        stackTraceElement?.run { "$className.$methodName()" } ?: "Unknown"
                    // Thrown inside coroutineScope, this exits through the surrounding catch, so a
                    // failed envelope goes through error and may be retried like a network
                    // failure.
                    throw VBAppException(apiResponse.responseCode, apiResponse.responseMsg, message)
                }
            }
        } catch (e: Throwable) {
            retryNum = error(retry,retryNum,isShowErrorToast,dialog,e){

                }
        }
    }

}
