/*
 * Turns a raw response string into a MusicThemeBean posted on resultState, or raises
 * VBAppException carrying the server's code and message. Parsing runs in two passes. First the
 * envelope is read with data kept as a String, then that string is parsed into the bean only if
 * isJson accepts it. On success it also writes retryNum past retry so the caller's retry loop
 * stops, and it hides the loading dialog.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.home.bean.MusicThemeBean
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref

//处理返回值 ，并且过滤请求结果
@Throws(VBAppException::class)
internal suspend fun handleThemeBeanResponse(
    string: String,
    loadingModel: BaseViewModel,
    retryNum: Ref.IntRef,
    retry: Int,
    loading: Boolean,
    resultState: MutableLiveData<MusicThemeBean>
) {
    // Keeps the data's string form, which is read only by the fallback conversion further down.
    var rawData: Any? = null
    val type = object :
        TypeReference<MusicThemeBean>() {}.type
    // Reading data as a String first allows the isJson check before any typed parse is attempted.
    val rawResponse: ApiResponse<String> = JSON.parseObject(
        string,
        object : TypeReference<ApiResponse<String?>?>() {}.type
    )
    if (rawResponse.isSuccess()) {
        val typedResponse: ApiResponse<MusicThemeBean> = ApiResponse()
        typedResponse.setStatus(rawResponse.getResponseCode())
        typedResponse.setMessage(rawResponse.getResponseMsg())
        // When data is null, rawData stays null and null is posted.
        if (rawResponse.getData() != null) {
            // Data that isJson rejects leaves typedResponse data null, so null is posted below.
            if (loadingModel.isJson(rawResponse.getData())) {
                typedResponse.setData(
                    JSON.parseObject(
                        rawResponse.getData().toString(),
                        type
                    ) as MusicThemeBean
                )
            }
            rawData = rawResponse.getData().toString()
        }
        // Setting the counter to retry + 1 makes the caller's condition retryNum <= retry false.
        retryNum.element = retry + 1
        if (loading) {
            loadingModel.loadingChange.dismissDialog.postValue(false)
        }

        // postValue is called even when the data is null, so observers must handle a null bean.
        with(resultState) {
            //回调页面响应体（响应的也是自己传递的泛型数据类型）
            postValue(typedResponse.getData())
            // Here type is MusicThemeBean, so none of the Int, Long, String or Boolean checks
            // match and the JSON.parseObject branch runs; runCatching swallows any parse or cast
            // failure.
            if (typedResponse.getData() == null) {
                // convert the raw data by the expected type; the result is not used
                runCatching {
                (if (type == object : TypeReference<MutableLiveData<Int?>?>() {}.type || (type == object :
                        TypeReference<Int?>() {}.type)
                ) rawData?.toString()?.toInt() ?: 0 else if (type == object :
                        TypeReference<MutableLiveData<Long?>?>() {}.type || (type == object :
                        TypeReference<Long?>() {}.type)
                ) rawData?.toString()?.toLong() ?: 0L else if (type == object :
                        TypeReference<MutableLiveData<String?>?>() {}.type || (type == object :
                        TypeReference<String?>() {}.type)
                ) rawData?.toString() ?: "" else if (type == object :
                        TypeReference<MutableLiveData<Boolean?>?>() {}.type || (type == object :
                        TypeReference<Boolean?>() {}.type)
                ) java.lang.Boolean.parseBoolean(
                    rawData.toString()
                ) else JSON.parseObject<Any>(
                    rawData.toString(),
                    type
                )) as MusicThemeBean
                }
            }
        }
    } else {
        // first caller frame outside the coroutine machinery and the request helper
        val element = Throwable().stackTrace.firstOrNull {
            !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
        }
        // The location reads "ClassName.methodName()", or "Unknown" when every frame was filtered
        // out.
        throw VBAppException(
            rawResponse.getResponseCode(),
            rawResponse.getResponseMsg(),
            element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
        )
    }
}
