/*
 * Turns a raw response body into a MusicThemeMoreBean and publishes it, or throws when the status
 * is not a success. The body is first read as an envelope whose data is a String. On success that
 * string is parsed into the bean when model.isJson accepts it. The shared retry counter is then
 * pushed past retry to stop the caller's loop, the dialog is dismissed and the result is posted.
 * On failure it throws VBAppException with the envelope's code, its message and a caller frame
 * name, and the caller's catch handles it.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.home.bean.MusicThemeMoreBean
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref

internal suspend fun parseThemeMoreBean(
    string: String,
    model: BaseViewModel,
    viewModel: BaseViewModel,
    retryNum: Ref.IntRef,
    retry: Int,
    dialog: Boolean,
    resultState: MutableLiveData<MusicThemeMoreBean>,
) {
    val apiResponseType = object : ApiStringResponseType() {}.type
    // The envelope is read first, keeping data as a JSON string so it can be checked and parsed on
    // its own.
    val root = JSON.parseObject<Any>(string, apiResponseType) as ApiResponse<String>
    val responseType = object : MusicThemeMoreBeanType() {}.type
    if (root.isSuccess) {
        val response = ApiResponse<MusicThemeMoreBean>()
        response.status = root.responseCode
        response.message = root.responseMsg

        // Kept for the fallback conversions below, and null when the envelope has no data.
        var rawData: String? = null
        root.data?.let { jsonData ->
            if (model.isJson(jsonData)) {
                // Data that fails model.isJson leaves response.data null, so the fallback below
                // runs.
                response.data = JSON.parseObject<Any>(jsonData.toString(), responseType) as MusicThemeMoreBean
            }
            rawData = jsonData.toString()
        }
        // Setting retry + 1 ends the caller's loop, which runs only while the counter is at most
        // retry.
        retryNum.element = retry + 1
        if (dialog) {
            viewModel.loadingChange.dismissDialog.postValue(false)
        }
        // This is posted before the fallback runs, so only the direct parse reaches resultState.
        resultState.postValue(response.data)

        /*
         * Without parsed data, the raw payload is converted according to the target type
         */
        if (response.data == null) {
            val type = object : MusicThemeMoreBeanFallbackType() {}.type
            // Tokens are matched by Type equality. The else branch reparses rawData with the
            // fallback type and yields null on any exception.
            when (type) {
                object : MutableLiveIntType() {}.type -> {
                    response.data = (rawData?.toInt() ?: 0) as MusicThemeMoreBean
                }

                object : MutableLiveLongType() {}.type -> {
                    response.data = (rawData?.toLong() ?: 0L) as MusicThemeMoreBean
                }

                object : MutableLiveStringType() {}.type -> {
                    response.data = (rawData ?: "") as MusicThemeMoreBean
                }

                object : MutableLiveBooleanType() {}.type -> {
                    response.data = (rawData?.toBoolean() ?: false) as MusicThemeMoreBean
                }

                object : IntType() {}.type -> {
                    response.data = (rawData?.toInt() ?: 0) as MusicThemeMoreBean
                }

                object : LongType() {}.type -> {
                    response.data = (rawData?.toLong() ?: 0L) as MusicThemeMoreBean
                }

                object : StringType() {}.type -> {
                    response.data = (rawData ?: "") as MusicThemeMoreBean
                }

                object : BooleanType() {}.type -> {
                    response.data = (rawData?.toBoolean() ?: false) as MusicThemeMoreBean
                }

                else -> {
                    response.data = runCatching {
                        JSON.parseObject<Any>(rawData.toString(), type) as? MusicThemeMoreBean
                    }.getOrNull()
                }
            }
        }
    } else {
        // Frames are filtered by class name only, so this function's own frame qualifies.
        // "Unknown" is used if no frame matches.
        val rethrow = Throwable().stackTrace.firstOrNull { element ->
            !element.className.contains("kotlinx.coroutines") &&
                    !element.className.contains("requestDefault")
        }?.let { element -> "${element.className}.${element.methodName}()" } ?: "Unknown"
        throw VBAppException(root.responseCode, root.responseMsg, rethrow)
    }
}
