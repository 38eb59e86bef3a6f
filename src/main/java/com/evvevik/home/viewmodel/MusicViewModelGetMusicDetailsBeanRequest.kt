/*
 * Parses a response text into an ApiResponse<String> envelope, then rebuilds it as an
 * ApiResponse<MusicDetailsBean> when the envelope reports success. It sets retryNum past retry so
 * a while (retryNum <= retry) loop stops, dismisses the dialog when one was requested, and posts
 * the parsed bean (or null) to resultState. A failed envelope instead raises VBAppException tagged
 * with the first caller frame outside coroutine code.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.home.bean.MusicDetailsBean
import com.v.base.net.VBAppException
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref

private class MusicViewModelGetMusicDetailsBeanRequest(
    private val string: String,
    private val model: BaseViewModel,
    private val retryNum: Ref.IntRef,
    private val retry: Int,
    private val dialog: Boolean,
    private val viewModel: BaseViewModel,
    private val resultState: MutableLiveData<Any?>,
) {
    suspend operator fun invoke() {
        val type: Type = object :
            TypeReference<ApiResponse<String>>() {
        }.type
        // From here on, string means the parsed envelope, not the constructor's raw text.
        @Suppress("NAME_SHADOWING")
        val string: ApiResponse<String> = JSON.parseObject(string, type)
        val type1: Type = object :
            TypeReference<MusicDetailsBean>() {
        }.type
        if (string.isSuccess) {
            val responseBody = ApiResponse<MusicDetailsBean>()
            responseBody.status = string.responseCode
            responseBody.message = string.responseMsg
            var bName: String? = null
            val resString = string.data
            if (null != resString) {
                // Only JSON data becomes a MusicDetailsBean; other text leaves data null, and
                // bName keeps the raw text either way.
                if (model.isJson(resString)) {
                    responseBody.data = JSON.parseObject<Any>(resString.toString(), type1) as MusicDetailsBean
                }
                bName = resString.toString()
            }
            // Pushes the counter past the limit, e.g. retry 3 gives 4, and 4 <= 3 is false.
            retryNum.element = retry + 1
            if (dialog) viewModel.loadingChange.dismissDialog.postValue(false)
            // Observers receive null when data was absent or not JSON.
            resultState.postValue(responseBody.data)

            if (null == responseBody.data) {
                val bType: Type = object :
                    TypeReference<MusicDetailsBean>() {
                }.type
                // bType is always MusicDetailsBean, so no primitive branch matches and bName goes
                // to JSON.parseObject when it holds JSON.
                val finalData =
                    if (bType == object :
                            TypeReference<MutableLiveData<Int>>() {
                        }.type || bType == object :
                            TypeReference<Int>() {
                        }.type) bName?.toInt() ?: 0
                    else if (bType == object :
                            TypeReference<MutableLiveData<Long>>() {
                        }.type || bType == object :
                            TypeReference<Long>() {
                        }.type) bName?.toLong() ?: 0L
                    else if (bType == object :
                            TypeReference<MutableLiveData<String>>() {
                        }.type || bType == object :
                            TypeReference<String>() {
                        }.type) bName?.toString() ?: ""
                    else if (bType == object :
                            TypeReference<MutableLiveData<Boolean>>() {
                        }.type || bType == object :
                            TypeReference<Boolean>() {
                        }.type) bName?.toBoolean() ?: false
                    else if (bName != null && model.isJson(bName)) JSON.parseObject("$bName", bType)
                    else null
                // Gives null rather than throwing when the parse yields another type.
                finalData as? MusicDetailsBean
            }
        } else {
            // First caller frame outside the coroutine machinery and requestDefault
            val element = Throwable().stackTrace.firstOrNull {
                !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
            }
            // Formats the frame as "Class.method()", or "Unknown" when every frame is filtered
            // out.
            val info = element?.run { "$className.$methodName()" } ?: "Unknown"
            // Carries the server's response code and message along with the caller location.
            throw VBAppException(string.responseCode, string.responseMsg, info)
        }
    }
}
