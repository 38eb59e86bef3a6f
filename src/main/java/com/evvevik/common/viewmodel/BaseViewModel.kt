/*
 * Base for view models that run network calls in viewModelScope. A block fetches the response
 * text, executeResponse unwraps the envelope, and getType converts the data to the caller's type;
 * results then go to LiveData and callbacks. Failures pass through error, which asks exception to
 * classify the throwable: retryable ones add one to the attempt counter, others end the loop at
 * once. Loading dialogs and toasts are driven through the inherited loadingChange LiveData, posted
 * before launching by the third and fourth overloads and dismissed by the loops on success or
 * final failure.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.ApiResponse
import com.v.base.VBViewModel
import com.v.base.net.VBAppException
import com.v.base.net.VBExceptionHandle
import com.v.log.util.logE
import java.lang.reflect.Type
import java.math.BigDecimal
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.apache.http.conn.ConnectTimeoutException
import retrofit2.HttpException

open class BaseViewModel : VBViewModel() {


    /**
     * 网络请求，结果写入 resultState
     */
    inline fun <reified T> request(
        noinline block: suspend CoroutineScope.() -> String,
        resultState: MutableLiveData<T>,
        noinline success: (T) -> Unit = {},
        noinline error: (Throwable) -> Unit = {},
        dialog: Boolean = false,
        showErrorToast: Boolean = true,
        retry: Int = 2,
    ): Job {
        // Example with retry = 2 and a 503 every time: the counter goes 0, 1, 2, 3, so the block
        // runs three times, then the toast and error callback fire once.
        return viewModelScope.launch {
            // 失败时按 error() 返回的次数重试，直到超过 retry
            var retryNum = 0
            while (retryNum <= retry) {
                try {
                    val response = block()
                    // The block must return the raw envelope text; data arrives already converted
                    // by getType, and for a generic T the cast checks only the raw class.
                    executeResponse<T>(response) { _, data ->
                        val result = data as T
                        // postValue lets the update come from the coroutine's thread and reaches
                        // observers later on the main thread, while success runs right away.
                        resultState.postValue(result)
                        success(result)
                    }
                    // Only the success path dismisses here; on failure error() dismisses once the
                    // attempts are used up, so the dialog stays up across retries.
                    if (dialog) {
                        loadingChange.dismissDialog.postValue(false)
                    }
                    break
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    // The returned count replaces the local one; a value above retry ends the
                    // while loop after error() has shown the toast and run the callback.
                    retryNum = this@BaseViewModel.error(retry, retryNum, showErrorToast, dialog, e) {
                        error(e)
                    }
                }
            }
        }
    }

    /**
     * 网络请求，自动解析数据为T类型
     */
    inline fun <reified T> request(
        noinline block: suspend CoroutineScope.() -> String,
        noinline success: (T) -> Unit = {},
        noinline error: (Throwable) -> Unit = {},
        dialog: Boolean = false,
        showErrorToast: Boolean = true,
        retry: Int = 2,
    ): Job {
        // Same loop as the LiveData overload, but the parsed value reaches only success.
        return viewModelScope.launch {
            // 失败时按 error() 返回的次数重试，直到超过 retry
            var retryNum = 0
            while (retryNum <= retry) {
                try {
                    val response = block()
                    executeResponse<T>(response) { _, data ->
                        success(data as T)
                    }
                    if (dialog) {
                        loadingChange.dismissDialog.postValue(false)
                    }
                    break
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    retryNum = this@BaseViewModel.error(retry, retryNum, showErrorToast, dialog, e) {
                        error(e)
                    }
                }
            }
        }
    }

    /**
     * 网络请求（模块内写法）：block 返回响应文本，结果写入 liveData（可为空）并回调 onSuccess；
     * isShowLoading 时显示加载框，重试与错误处理同上
     */
    inline fun <reified T> request(
        liveData: MutableLiveData<T>? = null,
        noinline onSuccess: (T) -> Unit = {},
        isShowLoading: Boolean = false,
        noinline onError: (Throwable) -> Unit = {},
        noinline block: suspend CoroutineScope.() -> String
    ): Job {
        // The dialog is requested before launching, and isShowLoading is passed on as the dialog
        // flag so the inner loop dismisses it; retry and showErrorToast keep their defaults of 2
        // and true.
        if (isShowLoading) loadingChange.showDialog.postValue("")
        // A null liveData picks the overload without resultState, so onSuccess is the only
        // consumer of the result.
        return if (liveData == null) request(block, onSuccess, onError, isShowLoading)
        else request(block, liveData, onSuccess, onError, isShowLoading)
    }

    /**
     * 网络请求，block 自行处理结果（如把回调交给请求函数）；失败按 [error] 重试，用完后回调 onError
     */
    fun request(
        showLoading: Boolean,
        onError: (Throwable) -> Unit = {},
        retry: Int = 2,
        block: suspend CoroutineScope.() -> Unit
    ): Job = viewModelScope.launch {
        if (showLoading) loadingChange.showDialog.postValue("")
        var retryNum = 0
        while (retryNum <= retry) {
            try {
                // The block's result is not used, so it must deliver its own data; any throw from
                // it counts as a failed attempt.
                block()
                if (showLoading) loadingChange.dismissDialog.postValue(false)
                break
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                // Error toasts are always on in this overload.
                retryNum = error(retry, retryNum, true, showLoading, e) { onError(e) }
            }
        }
    }

    /**
     * 执行泛型请求结果
     * @param responseStr 响应字符串
     */
    suspend inline fun <reified T> executeResponse(
        responseStr: String,
        noinline success: suspend CoroutineScope.(ApiResponse<T>, Any?) -> Unit
    ) {
        // The common request layer reads the reply's status (a refused one throws VBAppException
        // with the server's message); data as raw text goes through getType to T.
        com.evvevik.common.net.executeResponse<T>(responseStr) { bean, text ->
            @Suppress("UNCHECKED_CAST")
            success(bean as ApiResponse<T>, getType<T>(text))
        }
    }

    /**
     * 出现异常，重试的操作
     * @param retryNum 当前重试次数
     * @param retry 总重试次数
     * @param showErrorToast 是否显示错误toast
     * @param dialog 是否显示弹窗
     * @param throwable 异常
     * @param error 其他操作回调
     * */
    fun error(
        retry: Int,
        retryNum: Int,
        showErrorToast: Boolean,
        dialog: Boolean,
        throwable: Throwable,
        error: () -> Unit = {}
    ): Int {
        // Copied so the lambdas below can change it: onHttpRetry adds one, onHttpError jumps past
        // retry so no further attempt is made.
        var mRetryNum = retryNum
        val msg = exception(throwable, {
            mRetryNum++
        }, {
            mRetryNum = retry + 1
        })
        // Final-failure steps run only once; e.g. retry = 2, retryNum = 2 and a timeout give 3,
        // which is above 2.
        if (mRetryNum > retry) {
            if (dialog) {
                loadingChange.dismissDialog.postValue(false)
            }
            // An empty message, as set for 401 and 403, shows no toast.
            if (msg.isNotEmpty() && showErrorToast) {
                loadingChange.showToast.postValue(msg)
            }
            error()
        }
        return mRetryNum
    }

    /**
     * 网络请求出现异常统一处理
     * @param throwable Throwable
     * @param onHttpRetry 需重试的错误
     * @param onHttpError 非重试错误
     */
    fun exception(
        throwable: Throwable,
        onHttpRetry: (() -> Unit)? = null,
        onHttpError: (() -> Unit)? = null
    ): String {
        var msg: String
        var log = throwable.toString()
        // Every branch calls exactly one of the two callbacks, which is how error() decides
        // between another attempt and giving up.
        when (throwable) {
            is VBAppException -> {
                msg = throwable.errorMsg
                when(throwable.errCode) {
                    401, 403 ->{
                        // Auth failures open the login route with the application instance as
                        // context and clear the message so no toast appears.
                        RouterConstant.RouterLogin().go(CommonApp.instance)
                        onHttpError?.invoke()
                        msg = ""
                    }
                    // These server codes count as transient and are retried; the code is kept in
                    // the message, e.g. "(503)".
                    500, 502, 503, 504 ->{
                        msg = "网络请求错误，请稍后重试(${throwable.errCode})"
                        onHttpRetry?.invoke()
                    }
                    else ->{
                        onHttpError?.invoke()
                    }
                }
            }
            is HttpException -> {
                // HTTP status errors are not retried; the raw response is added only to the log
                // line.
                msg = "网络连接错误，请稍后重试(${throwable.code()})"
                onHttpError?.invoke()
                log = "$throwable  ${throwable.response()?.toString()}"
            }
            is ConnectTimeoutException, is SocketTimeoutException -> {
                msg = "网络连接超时，请检查当前网络"
                onHttpRetry?.invoke()
            }
            is JSONException -> {
                // Malformed data fails at once, since parsing the same text again would fail the
                // same way.
                msg = "数据错误，请联系我们"
                onHttpError?.invoke()
            }
            is ConnectException, is UnknownHostException -> {
                msg = "网络未连接，请检查网络设置"
                onHttpError?.invoke()
            }
            else -> {
                // Anything else, such as a NumberFormatException from getType, shows its toString
                // as the toast text and is not retried.
                msg = throwable.toString()
                onHttpError?.invoke()
            }
        }
        "exception:$log".logE("BaseViewModel")
        return msg
    }

    /**
     * 是否为json字符串
     */
    fun isJson(content: String?): Boolean {
        var isJsonObject = true
        try {
            // Null or empty text gives false without parsing.
            if (content.isNullOrEmpty()) {
                return false
            }
            // The text counts as JSON when parsing succeeds and yields an array, an object or one
            // of the listed scalar types, so a bare number or quoted string passes too; any other
            // result, null included, or a parse failure gives false.
            val obj = JSON.parse(content)
            isJsonObject = (obj is JSONArray || obj is JSONObject || obj is Boolean || obj is String || obj is Int
                    || obj is Long || obj is Double || obj is Float || obj is BigDecimal)
        } catch (e: Exception) {
            e.printStackTrace()
            isJsonObject = false
        }
        return isJsonObject
    }

    /** Same test as [isJson], in the receiver form the request helpers use. */
    @JvmName("isJsonText")
    fun String?.isJson(): Boolean = isJson(this)

    /**
     * Request without the server envelope: success gets the body as it is, error the failure as a
     * VBAppException.
     */
    fun vbRequestDefault(
        block: suspend CoroutineScope.() -> String,
        success: (String) -> Unit,
        error: (VBAppException) -> Unit = {}
    ): Job = viewModelScope.launch {
        // No retry, loading dialog or toast here; the body goes to success unchanged, and any
        // failure is converted by VBExceptionHandle before error is called.
        runCatching { block() }.onSuccess(success).onFailure { error(VBExceptionHandle.handleException(it)) }
    }

    /**
     * Picks a conversion by comparing T's Java type with those of four simple cases; Int and Int?
     * give the same Java type, so either label matches.
     */
    inline fun <reified T> getType(data: Any?): Any {
        val type: Type = object : TypeReference<T>() {}.type
        return when (type) {
            object : TypeReference<Int>() {}.type, object : TypeReference<Int?>() {}.type -> {
                // Example: "42" gives 42, null gives 0, and "4.2" throws NumberFormatException,
                // which exception() reports as a non-retry failure.
                data?.toString()?.toInt() ?: 0
            }
            object : TypeReference<Long>() {}.type, object : TypeReference<Long?>() {}.type -> {
                data?.toString()?.toLong() ?: 0L
            }
            object : TypeReference<String>() {}.type, object : TypeReference<String?>() {}.type -> {
                data?.toString() ?: ""
            }
            object : TypeReference<Boolean>() {}.type, object : TypeReference<Boolean?>() {}.type -> {
                // Only text equal to "true", ignoring case, gives true; any other text, or null,
                // gives false.
                data?.toString()?.toBoolean() ?: false
            }
            else -> {
                // Other types go through fastjson with the full generic type, so a List<Foo> keeps
                // its element type; a null data becomes the text "null" in the template.
                JSON.parseObject("$data", type)
            }
        }
    }

}
