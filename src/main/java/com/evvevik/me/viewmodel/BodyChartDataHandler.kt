/*
 * Turns the raw advert response string into a BodyDataChartBean result and ends the caller's retry
 * loop. The string is first read as an ApiResponse whose data is a string. On success that data is
 * parsed again as BodyDataChartBean, but only when inlineViewModel judges it to be JSON. The
 * shared Ref.IntRef is then pushed past the retry limit, the dialog is dismissed if requested, and
 * the bean, or null, is posted to resultState. A failed response instead throws VBAppException,
 * which the caller's catch passes to error handling.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.me.bean.BodyDataChartBean
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref

/**
 * @Description:身体数据--数据转换处理
 */
class BodyChartDataHandler(
    private val string: String,
    private val inlineViewModel: BaseViewModel,
    private val retryNum: Ref.IntRef,
    private val retry: Int,
    private val dialog: Boolean,
    private val viewModel: BaseViewModel,
    private val resultState: MutableLiveData<Any>,
) {
    fun invoke() {
        val tTypeBean = object : TypeReference<ApiResponse<String>>() {}.type
        // A malformed string makes fastjson throw here, and the caller's catch treats that like a
        // failed attempt.
        val parseObject = JSON.parseObject<ApiResponse<String>>(string, tTypeBean)
        val res = object : TypeReference<BodyDataChartBean>() {}.type
        if (parseObject.isSuccess) {
            val resRu = ApiResponse<BodyDataChartBean>()
            resRu.status = parseObject.responseCode
            resRu.message = parseObject.responseMsg
            var textString: String? = null
            if (parseObject.data != null) {
                // Non-JSON data leaves resRu.data null, while textString still keeps the raw text
                // for the fallback below.
                if (inlineViewModel.isJson(parseObject.data!!)) {
                    val rs: BodyDataChartBean = JSON.parseObject(parseObject.data.toString(), res)
                    resRu.data = rs
                }
                textString = parseObject.data.toString()
            }
            // With retry = 2 this sets 3, so the caller's loop condition retryNum.element <= retry
            // fails and no further request is made.
            retryNum.element = retry + 1 //请求成功,结束重试
            if (dialog) {
                //隐藏dialog
                viewModel.loadingChange.dismissDialog.postValue(false)
            }
            //加载数据
            resultState.postValue(resRu.data)

            //无数据时按目标类型转换原始数据
            if (resRu.data == null) {
                val someClass = object : TypeReference<BodyDataChartBean>() {}.type
                val bean: BodyDataChartBean?
                if (someClass == object : TypeReference<MutableLiveData<Int>>() {}.type
                    || someClass == object : TypeReference<Int>() {}.type
                ) {
                    bean = (textString?.toInt() ?: 0) as BodyDataChartBean
                } else if (someClass == object : TypeReference<MutableLiveData<Long>>() {}.type
                    || someClass == object : TypeReference<Long>() {}.type
                ) {
                    bean = (textString?.toLong() ?: 0L) as BodyDataChartBean
                } else if (someClass == object : TypeReference<MutableLiveData<String>>() {}.type
                    || someClass == object : TypeReference<String>() {}.type
                ) {
                    bean = (textString ?: "") as BodyDataChartBean
                } else if (someClass == object : TypeReference<MutableLiveData<Boolean>>() {}.type
                    || someClass == object : TypeReference<Boolean>() {}.type
                ) {
                    bean = (textString?.toBoolean() ?: false) as BodyDataChartBean
                } else {
                    // runCatching turns a parse failure into null instead of letting it reach the
                    // caller's retry handling.
                    bean = runCatching<BodyDataChartBean?> { JSON.parseObject("$textString", someClass) }.getOrNull()
                }
            }
        } else {
            // 查找堆栈中第一个非内部调用的帧
            val firstNonInternalFrame = Throwable().stackTrace.firstOrNull { frame ->
                !frame.className.contains("kotlinx.coroutines") &&
                        !frame.className.contains("requestDefault")
            }

            // 格式化错误位置信息
            val errorLocation = if (firstNonInternalFrame != null) {
                "${firstNonInternalFrame.className}.${firstNonInternalFrame.methodName}()"
            } else {
                "Unknown"
            }

            // The response's own code and message travel with the exception.
            throw VBAppException(parseObject.responseCode, parseObject.responseMsg, errorLocation)
        }
    }
}
