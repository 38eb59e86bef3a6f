/*
 * Runs network calls from a view model, activity or fragment and turns the server's JSON envelope
 * into typed results. mrkRequest launches in the receiver's lifecycle-bound scope and runs the
 * caller's block to get raw text. It hands that text to executeResponse, which either converts the
 * envelope's data with isJson and getType or throws VBAppException. Anything thrown goes to error,
 * which uses formatException to build a user message, shows toasts and calls back. Only a
 * BaseViewModel receiver drives the loading dialog, through its loadingChange.
 */
package com.evvevik.common.net

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.utils.toast
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import com.v.log.util.logE
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.http.conn.ConnectTimeoutException
import retrofit2.HttpException
import java.lang.reflect.Type
import java.math.BigDecimal
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

/**
 * 自定义请求函数
 * @param block 请求函数体
 * @param resultState 请求结果状态
 * @param success 成功回调
 * @param error 失败回调
 * @param errorString 失败返回的Object string
 * @param state 请求状态
 * @param loadingMsg 加载动画提示文字
 * @param dialog 是否显示加载
 * @param showErrorToast 是否显示错误提示toast
 */
inline fun <reified T> Any.mrkRequest(
    noinline block: suspend CoroutineScope.() -> String,
    resultState: MutableLiveData<T>? = null,
    noinline success: (T) -> Unit = {},
    noinline error: (Throwable) -> Unit = {},
    noinline errorString: (String) -> Unit = {},
    noinline state: (Int) -> Unit = {},
    loadingMsg: String = "",
    dialog: Boolean = false,
    showErrorToast: Boolean = true
): Job {
    // The scope is picked before launching, so any other receiver throws ClassCastException at the
    // call site and no coroutine starts.
    val scope = when (this) {
        is BaseViewModel -> this.viewModelScope
        is AppCompatActivity -> this.lifecycleScope
        is Fragment -> this.lifecycleScope
        else -> throw ClassCastException("类型只能在BaseViewModel,AppCompatActivity,Fragment")
    }
    return scope.launch {
        // The receiver is captured as Any so the type checks below can run inside the coroutine.
        val o: Any = this@mrkRequest
        try {
            // The state callback gets START first, then SUCCESS or ERROR (sometimes both), and
            // always COMPLETE from finally.
            state.invoke(Status.START)
            if (dialog) {
                when (o) {
                    is BaseViewModel -> {
                        o.loadingChange.showDialog.postValue(loadingMsg)
                    }

                }
            }

            // The block must return the whole response body as text, because executeResponse
            // parses it as the envelope.
            val result = block()
            executeResponse<T>(result) { data, objString ->
                state.invoke(Status.SUCCESS)
                if (data == null) {
                    // With one String argument this is the standard library error, which throws
                    // IllegalStateException, so control moves to the catch block below.
                    error("服务器请求返回数据异常")
                    state.invoke(Status.ERROR)
                    return@executeResponse
                }
                // With a LiveData, success and the LiveData both get the converted value.
                if (resultState != null) {
                    success.invoke(data.data as T)
                    resultState.value = data.data as T
                } else {
                    // Without a LiveData, success gets the raw data text whenever the server sent
                    // data, and the converted default only when data was null.
                    success.invoke((objString ?: data.data) as T)
                }
            }
        } catch (throwable: Throwable) {
            // On failure, dismissDialog is posted true here, false inside error, and false again
            // in finally.
            state.invoke(Status.ERROR)
            if (dialog) {
                when (o) {
                    is BaseViewModel -> {
                        o.loadingChange.dismissDialog.postValue(true)
                    }

                }
            }
            // This reports the message to the UI first; the caller's throwable callback runs after
            // it.
            error(o, showErrorToast, dialog, throwable, errorString)
            error.invoke(throwable)
        } finally {
            state.invoke(Status.COMPLETE)
            if (dialog) {
                when (o) {
                    is BaseViewModel -> {
                        o.loadingChange.dismissDialog.postValue(false)
                    }

                }
            }
        }
    }
}

/**
 * Runs block on the IO dispatcher and delivers its result or exception through runCatching in
 * viewModelScope.
 */
fun <T> BaseViewModel.launch(
    block: () -> T,
    success: (T) -> Unit,
    error: (Throwable) -> Unit = {}
){
    viewModelScope.launch {
        runCatching {
            withContext(Dispatchers.IO) {
                block()
            }
        }.onSuccess(success).onFailure(error)
    }
}

/**
 * 解析返回数据，请求预处理
 */
suspend inline fun <reified T> executeResponse(
    string: String,
    noinline success: suspend CoroutineScope.(ApiResponse<T>?, Any?) -> Unit
) {
    coroutineScope {
        // The envelope is parsed with data kept as a String, so it can be inspected before
        // conversion to T.
        val value = JSON.parseObject(string, object : TypeReference<ApiResponse<String>>() {}.type) as ApiResponse<String>
        // The reified T is captured as a reflection Type for fastjson.
        val type: Type = object : TypeReference<T>() {}.type
            if (value.isSuccess) {
                //创建返回ApiResponse<T>
                val value1 = ApiResponse<T>()
                value1.status = value.responseCode
                value1.message = value.responseMsg
                //返回数据的字符串
                var objectString: Any? = null
                //如果返回的数据为空,使用对应类型的默认值
                if (value.data == null) {
                    // For null data getType gives 0, 0L, "", false, or null for other types.
                    value1.data = getType<T>(null)
                } else {
                    //如果返回的数据不为空,判断是否是json,转换成对应类
                    if (isJson(value.data)) {
                        // Data that is not valid JSON leaves value1.data unset here.
                        value1.data = JSON.parseObject(value.data.toString(), type)
                    }
                    // The raw data text is kept even when it was converted.
                    objectString = value.data.toString()
                }
                success(value1, objectString)
            } else {
                //失败抛出异常,附带调用位置
                throw VBAppException(
                    value.responseCode, value.responseMsg,
                    Throwable().stackTrace.find {
                        // This takes the first stack frame outside coroutine classes and classes
                        // named requestDefault, formatted as "Class.method()" or "Unknown".
                        !it.className.contains("kotlinx.coroutines") && !it.className.contains(
                            "requestDefault"
                        )
                    }?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                )
            }
    }
}

/**
 * 奔溃捕获
 */
fun error(
    any: Any? = null,showErrorToast:Boolean, dialog:Boolean,
    throwable: Throwable,
    error: (String) -> Unit = {}
) {
    //打印错误消息
    val errorMsg = formatException(throwable)
    // With a BaseViewModel, the message also goes to its showToast LiveData. An empty message, as
    // from cancellation or 401/403, shows nothing.
    if (any is BaseViewModel) {
        if (dialog) {
            any.loadingChange.dismissDialog.postValue(false)
        }
        if (errorMsg.isNotEmpty()) {
            if (showErrorToast) {
                any.loadingChange.showToast.postValue(errorMsg)
            }
        }
    }
    if (errorMsg.isNotEmpty()) {
        if (showErrorToast) {
            errorMsg.toast()
        }
    }
    // The string callback always runs, even with an empty message.
    error(errorMsg)
}


/**
 * 检查字符串是否json
 * @param string 检测字符串
 */
fun isJson(string: String?): Boolean {
    // Null or empty text is false. Text fastjson parses to one of the listed types, such as "{}"
    // as a JSONObject, is true. Parse failures are logged and give false.
    try {
        //判断字符串是否为空
        if (string.isNullOrEmpty()) {
            return false
        }
        //转换字符串
        val parse = JSON.parse(string)
        return parse is JSONArray
                || parse is JSONObject
                || parse is Boolean
                || parse is String
                || parse is Int
                || parse is Long
                || parse is Double
                || parse is Float
                || parse is BigDecimal
    } catch (ex: Exception) {
        "isJson:$ex".logE("BaseViewModel")
        return false
    }
}


/** Receiver form of [isJson]. */
@JvmName("isJsonText")
fun String?.isJson(): Boolean = isJson(this)

/**
 * 简单类型转换
 * @param any 需要转换的对象
 * T 转换的类型
 */
inline fun <reified T> getType(any: Any?): T {
    // Compares the reified type with known simple types. For example, getType<Int>("12") gives 12
    // and getType<Int>("x") gives 0.
    val type = object : TypeReference<T?>() {}.type
    return when (type) {
        object : TypeReference<Int>() {}.type -> any?.toString()?.toIntOrNull() ?: 0
        object : TypeReference<Long>() {}.type -> any?.toString()?.toLongOrNull() ?: 0L
        object : TypeReference<String>() {}.type -> any?.toString() ?: ""
        object : TypeReference<Boolean>() {}.type -> any?.toString()?.toBoolean() ?: false
        else -> if (any == null || any.toString().isBlank() || any.toString() == "null") null else JSON.parseObject<T>(
            any.toString(),
            type
        )
    } as T
}

/**
 * Maps a throwable to the message shown to the user. An empty result means nothing is shown.
 */
private fun formatException(throwable: Throwable): String {
    var errorLog: String = Log.getStackTraceString(throwable)
    var errorMsg=""
    if (throwable is VBAppException) {
        // 401 or 403 opens the login route and leaves the message empty.
        if (throwable.errCode == 401 || throwable.errCode == 403) {
            RouterConstant.RouterLogin().go(CommonApp.instance)
        } else if (throwable.errCode==500||throwable.errCode==502||throwable.errCode==503||throwable.errCode==504){
            // For example, errCode 502 becomes the retry message ending "(502)".
            errorMsg = "网络请求错误，请稍后重试(${throwable.errCode})"
        } else {
            errorMsg = throwable.errorMsg
        }
    } else if (throwable is CancellationException) {
        "formatException:$errorLog".logE("BaseViewModel")
        // Cancellation returns the empty message right after logging, without the combined log
        // below.
        return errorMsg
    } else if (throwable is HttpException) {
        errorMsg = "网络连接错误，请稍后重试(${throwable.code()})"
        // For HttpException the log uses the exception and its response text instead of the stack
        // trace.
        errorLog = "$throwable  ${throwable.response()?.toString()}"
    } else if (throwable is ConnectTimeoutException
        || throwable is SocketTimeoutException
    ) {
        errorMsg = "网络连接超时，请检查当前网络"
    } else if (throwable is JSONException) {
        errorMsg = "数据错误，请联系我们"
    } else if (throwable is ConnectException
        || throwable is UnknownHostException
    ) {
        errorMsg = "网络未连接，请检查网络设置"
    } else {
        errorMsg = throwable.toString()
    }
    // The message is added to the log only when it differs. The log is written every time except
    // for cancellation.
    if (errorLog != errorMsg) {
        errorLog = errorLog +"\n"+ errorMsg
    }
    errorLog.logE("MrkExceptionHandling")
    return errorMsg
}
