/*
 * Turns raw favorites response text into a result for the caller's LiveData. It parses the
 * envelope first with the data kept as text. On success it re-parses that text into a
 * CollectMotionBean, posts it, and pushes the shared retry counter past the limit so the request
 * loop stops. On a failure status it throws instead, so the caller's catch handles the retry.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.me.bean.CollectMotionBean
import com.v.base.net.VBAppException
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref

class CollectMotionParser(
    private val string: String,
    private val viewModel: BaseViewModel,
    private val retryNum: Ref.IntRef,
    private val retry: Int,
    private val dialog: Boolean,
    private val resultState: MutableLiveData<Any?>
) {
    operator fun invoke() {
        // The TypeReference subclass keeps the generic ApiResponse<String?> type at runtime so
        // fastjson can read the nested data as plain text.
        val parameterizedType: Type? = CollectMotionApiResponseType().getType()
        val t: ApiResponse<String?> =
            JSON.parseObject(string, parameterizedType) as ApiResponse<String?>
        val type: Type? = CollectMotionBeanType().getType()

        if (t.isSuccess) {
            // A new envelope carries the status and message over; its data stays null unless the
            // text below is valid JSON.
            val t1: ApiResponse<CollectMotionBean?> =
                ApiResponse()
            t1.status = t.getResponseCode()
            t1.message = t.getResponseMsg()
            var js: String? = null
            if (t.data != null) {
                // Data that is not JSON is left unparsed, but its raw text is still kept in js for
                // the fallback below.
                if (viewModel.isJson(t.data as String?)) {
                    t1.data = JSON.parseObject(
                        t.data.toString(),
                        type
                    ) as CollectMotionBean
                }
                js = t.data.toString()
            }
            // Past the retry limit, so the calling loop stops after this success
            retryNum.element = retry + 1

            // The dialog is dismissed before the result is posted, and both use postValue, which
            // accepts calls off the main thread.
            if (dialog) viewModel.loadingChange.dismissDialog.postValue(false)
            // Posts null when the data was absent or not JSON, so observers must handle a null
            // result.
            resultState.postValue(t1.data)
            if (t1.data == null) {
                // Fallback conversion of the raw data by its declared type
                val logParam: Type? = CollectMotionBeanAltType().getType()
                // Each branch pairs a LiveData token with its plain counterpart: number types turn
                // a null js into 0, String into an empty string, and Boolean into false. A type
                // matching none is parsed as JSON when js is JSON, otherwise the result is null.
                val data: CollectMotionBean? =
                    (if (logParam == LiveDataIntType().getType() || logParam == IntType().getType()) (if (js != null) js.toString()
                        .toInt() else 0) else if (logParam == LiveDataLongType().getType() || logParam == LongType().getType()) (if (js != null) js.toString()
                        .toLong() else 0L) else if (logParam == LiveDataStringType().getType() || logParam == StringType().getType()) (js?.toString()
                        ?: "") else if (logParam == LiveDataBooleanType().getType() || logParam == BooleanType().getType()) (if (js != null) java.lang.Boolean.parseBoolean(
                        js.toString()
                    ) else false) else if (js != null && viewModel.isJson(js)) JSON.parseObject(
                        js.toString(),
                        logParam
                    ) else null) as CollectMotionBean?
            }
        } else {
            // The third argument names the first stack frame whose class name contains neither
            // kotlinx.coroutines nor requestDefault, formatted as Class.method(), or Unknown if
            // none qualifies.
            throw VBAppException(
                t.getResponseCode(),
                t.getResponseMsg(),
                (Throwable().getStackTrace().find { !it.className.contains("kotlinx.coroutines") && !it.className.contains(
                    "requestDefault"
                ) }?.let { "${it.className}.${it.methodName}()" } ?: "Unknown")
            )
        }
    }
}
