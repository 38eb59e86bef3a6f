/*
 * Parses a JSON reply whose data is held as raw text, and turns the data into the reified type T.
 * A failed reply throws VBAppException tagged with the first stack frame outside coroutine and
 * requestDefault code. A successful reply is handed to updateResultState on the main thread. Where
 * JSON parsing gives no value, the raw text falls back to Int, Long, String or Boolean parsing,
 * with defaults 0, 0L, "" or false.
 */
package com.evvevik.common.net

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.v.base.net.VBAppException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.lang.reflect.Type

private suspend inline fun <reified T> executeResponse(string: String,
                                                       dialog: Boolean,
                                                       thisMrkRequest: Any,
                                                       state: MrkRequestState,
                                                       resultState: MutableLiveData<Any>,
                                                       success: (T) -> Unit) {

    val response : ApiResponse<String> = JSON.parseObject(string,
        object : TypeReference<ApiResponse<String>>() {}.type
    )

    var list: String? = null

    // The reified T lets TypeReference keep the full generic type, such as a List of beans, both
    // for the type comparisons and for parsing below.
    val listType : Type = object : TypeReference<T>() {}.type


    if(!response.isSuccess){
        // 遍历堆栈找到真正的业务代码调用处
        val stackTraceElement = Throwable().stackTrace.firstOrNull { stackTrace ->
            // 过滤掉协程框架代码和网络请求框架代码
            !stackTrace.className.contains("kotlinx.coroutines") &&
            !stackTrace.className.contains("requestDefault")
        }
        
        // Gives "Unknown" when no stack frame passes the filter.
        val callerInfo = stackTraceElement?.let {
            "${it.className}.${it.methodName}()"
        } ?: "Unknown"
        
        throw VBAppException(response.responseCode, response.responseMsg, callerInfo)
    }else{
        val typeT = ApiResponse<T>()
        typeT.status = response.responseCode
        typeT.message = response.responseMsg

        if(response.data == null){
            // 根据 listType 返回对应的默认值
            val defaultValue: Any? = when (listType) {
                object : TypeReference<Int?>() {}.type -> 0
                object : TypeReference<Long?>() {}.type -> 0L
                object : TypeReference<String>() {}.type -> ""
                object : TypeReference<Boolean?>() {}.type -> false
                else -> null  // 其他情况（如 Double、复杂对象）返回 null
            }
            // With null data and T of Int, data becomes 0; for Double or any bean it stays null.
            typeT.data = defaultValue as T?
        }
        else{
            if( isJson(response.data)){
                val data : T = JSON.parseObject(response.data.toString(), listType)
                typeT.data = data
            }
            // The raw text is kept even after a JSON parse and is read only when typeT.data is
            // still null.
            list = response.data.toString()
        }

        // 如果 typeT.data 为 null，则按 listType 从 list 提取值，否则使用 typeT.data
        val item: Any? = typeT.data ?: run {
            when (listType) {
                // Raw text "42" gives 42, while "abc" gives 0.
                object : TypeReference<Int?>() {}.type -> list?.toIntOrNull() ?: 0
                object : TypeReference<Long?>() {}.type -> list?.toLongOrNull() ?: 0L
                object : TypeReference<String>() {}.type -> list ?: ""
                // toBoolean is true only for "true" in any letter case, so "1" gives false.
                object : TypeReference<Boolean?>() {}.type -> list?.toBoolean() ?: false
                else -> {
                    // 对于复杂对象，按 listType 解析
                    if (list.isNullOrBlank() || list == "null") {
                        // Blank text or the literal "null" gives null rather than a parse attempt.
                        null
                    } else {
                        JSON.parseObject(list, listType)
                    }
                }
            }
        }

        // 使用提取的值调用回调
        withContext(Dispatchers.Main){
            updateResultState(dialog, thisMrkRequest, state, resultState, item, success)
        }
    }
}
