/*
 * Handles the login screen's network calls: sending a verification code, logging in, posting a
 * login log and fetching link sections. The first three build a parameter map and pass a GET
 * through Network to BaseViewModel's request helper. sendCode and login add the environment code
 * from CommonApp to that map. login results reach observers through loginBean, and failure
 * messages through error. getLink runs its own coroutine loop instead: it parses the raw JSON
 * itself and passes failures to BaseViewModel's error helper, whose return value becomes the
 * attempt count.
 */
package com.evvevik.login.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.login.bean.LoginBean
import com.v.base.net.VBAppException
import com.v.log.util.log
import kotlinx.coroutines.launch

class LoginViewModel : BaseViewModel() {
    /**
     * Receives the LoginBean from a successful login call.
     */
    val loginBean = MutableLiveData<LoginBean>()
    /**
     * Receives the exception message from a failed login call; the message can be null.
     */
    val error = MutableLiveData<String>()

    fun sendCode(mobile: String, onSuccess: () -> Unit) {
        val map = mapOf(
            "mobile" to mobile,
            "env" to CommonApp.instance.getEnvCode()
        )
        // The response string is ignored; the success callback only invokes onSuccess.
        request<String>({ Network.instance.get("/app/login/sendCode", map) }, { onSuccess() }, dialog = true)
    }

    fun login(mobile: String, code: String, requestId: String, login: String, version: String) {
        val map = mapOf(
            "mobile" to mobile,
            "code" to code,
            "requestId" to requestId,
            "login" to login,
            "terminal" to "1",
            "version" to version,
            "env" to CommonApp.instance.getEnvCode()
        )
        // The terminal is always sent as "1", unlike in sendCode.
        request<LoginBean>({ Network.instance.get("/app/login/login", map) }, loginBean, error = { error.postValue(it.message) })
    }

    fun pushLoginLog(map: HashMap<String, Any>) {
        // The caller's map is sent as the query, and the empty success callback discards the
        // response.
        request<String>({ Network.instance.get("/app/login/log", map) }, {})
    }

    fun getLink(
        login: String,
        version: String
    ) {
        viewModelScope.launch {
            val loadingMessage = ""
            val showLoading = false
            val isShowErrorToast = true
            var count = 0
            val retryCount =  2
            // Attempts repeat until a success breaks out, or until the count returned by error
            // exceeds retryCount (2).
            while (count <= retryCount) {
                    try {
                        //前置动作
                        if (showLoading) {
                            loadingChange.showDialog.postValue(loadingMessage)
                        }

                        //网络请求
                        val result = Network.instance.get("/app/link/section/findAll", mapOf("terminal" to "1", "version" to version, "login" to login))
                        //先拿到「最外层真实泛型类型」ApiResponse<String>
                        val outerType = object : TypeReference<ApiResponse<String>>() {}.type
                        // Parses the outer envelope first, keeping data as a raw string so its
                        // inner shape can be decided afterwards.
                        val outerResponse = outerType.let { JSON.parseObject<ApiResponse<String>>(result,it) }
                        //这里只拿到 String，data 内部具体类型（如 HashMap<String,String>、List<...>）以传入的 type 为准
                        val response: ApiResponse<HashMap<String, String>> = ApiResponse() // 包一层
                        val t = object : TypeReference<HashMap<String,String>>() {}.type
                        // Only a successful envelope is unpacked; any other response is turned
                        // into an exception below so that it reaches the catch.
                        if (outerResponse.isSuccess) {
                            response.status = outerResponse.responseCode
                            response.message = outerResponse.responseMsg
                            val originData = outerResponse.data?.let { it1 ->
                                with(response) {
                                    // data is filled only when isJson accepts the text. Either
                                    // way, originData keeps the raw string for the fallback below.
                                    if (isJson(it1.toString())) {
                                        data = JSON.parseObject<HashMap<String, String>>(it1.toString(), t) as HashMap<String, String>
                                    }
                                    it1.toString()
                                }
                            }
                            if (showLoading) {
                                loadingChange.dismissDialog.postValue(false)
                            }
                            // data 不是 JSON 时按目标类型转换原始字符串
                            val ret = response.data ?: run {
                                val data = originData
                                val type = t
                                // t is always the HashMap<String, String> type, so it equals none
                                // of the Int, Long, String or Boolean types. The else branch
                                // therefore parses originData with t.
                                val parsedValue: Any = when (type) {
                                    object : TypeReference<MutableLiveData<Int?>?>() {}.type,
                                    Integer::class.java -> data?.toString()?.toInt() ?: 0

                                    object : TypeReference<MutableLiveData<Long?>?>() {}.type,
                                    java.lang.Long::class.java -> data?.toString()?.toLong() ?: 0L

                                    object : TypeReference<MutableLiveData<String?>?>() {}.type,
                                    String::class.java -> data?.toString() ?: ""

                                    object : TypeReference<MutableLiveData<Boolean?>?>() {}.type,
                                    java.lang.Boolean::class.java -> data?.toString()?.toBoolean()
                                        ?: false

                                    else -> JSON.parseObject(
                                        data.toString(),
                                        type
                                    )
                                }
                                parsedValue as HashMap<String, String>
                            }
                            // The parsed map is logged under the tag getLink, and break ends the
                            // retry loop.
                            ret.log("getLink")
                            break
                        } else {
                            // Picks the first stack frame outside kotlinx.coroutines and
                            // requestDefault, so the exception names a calling method, formatted
                            // as Class.method(), or Unknown if no frame qualifies.
                            val causeStack =
                                Throwable().stackTrace.firstOrNull { !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault") }
                            val stackTrace = causeStack?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                            throw VBAppException(
                                outerResponse.responseCode,
                                outerResponse.responseMsg,
                                stackTrace
                            )
                        }
                    } catch (e: Throwable) {
                        // Both thrown and server-side failures land here. Each error result
                        // replaces count, which the while condition then checks against
                        // retryCount.
                        count = this@LoginViewModel.error(retryCount, count, isShowErrorToast, showLoading, e) {
                        }
                    }
                }
            }
    }
}
