/*
 * Turns the raw course plan response text into a plan and finishes player setup with it. The
 * envelope is parsed first. A failed envelope becomes an exception that carries the calling
 * location. A successful one has its data field parsed into a plan. On success it also writes to
 * the retry counter it shares with the request loop, which stops further attempts. It then hides
 * the loading dialog if one was shown and passes the details and plan to the view model's
 * initialisation.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.player.bean.CoursePlanBean
import com.evvevik.player.bean.PlayDetails
import com.v.base.net.VBAppException
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref

/** Parses the course plan response and hands the plan to the view model. */
class CoursePlanParser(
    private val string: String?,
    private val baseModel: BaseViewModel,
    private val retryNum: Ref.IntRef,
    private val retry: Int,
    private val dialog: Boolean,
    private val loadingModel: BaseViewModel,
    private val viewModel: VideoPlayViewModel,
    private val details: PlayDetails,
) {
    operator fun invoke() {
        // The envelope's data is kept as a string at this point, so the plan can be parsed
        // separately once the envelope reports success.
        val responseType = ApiResponseStringTypeRef().type
        @Suppress("UNCHECKED_CAST")
        val result: ApiResponse<String> = JSON.parseObject<Any>(string, responseType) as ApiResponse<String>

        val planType = object : TypeReference<CoursePlanBean>() {}.type

        // Throwing here leaves through the surrounding coroutine scope into the request loop's
        // catch block, which decides whether to retry.
        if (!result.isSuccess()) {
            // Report the first frame outside the coroutine machinery and the request helper
            val stackTrace: Array<StackTraceElement> = Throwable().stackTrace
            var stackTraceElement: StackTraceElement? = null
            // This walks from the innermost frame outward. It stops at the first frame whose class
            // name contains neither the coroutine package nor the request helper name. If every
            // frame matches, the location stays "Unknown".
            var i = 0
            while (true) {
                if (i >= stackTrace.size) {
                    break
                }
                val element: StackTraceElement = stackTrace[i]
                val className: String = element.getClassName()
                val isFrameworkFrame: Boolean =
                    className.contains("kotlinx.coroutines") || className.contains("requestDefault")
                if (!isFrameworkFrame) {
                    stackTraceElement = element
                    break
                }
                i++
            }
            val location: String = stackTraceElement?.let { el ->
                "${el.className}.${el.methodName}()"
            } ?: "Unknown"
            throw VBAppException(result.responseCode, result.responseMsg, location)
        }

        val planResponse = ApiResponse<CoursePlanBean>()
        planResponse.status = result.responseCode
        planResponse.message = result.responseMsg

        // The data is parsed into a plan only when it looks like JSON. The raw string is kept
        // either way for the conversion fallback further down.
        val dataStr: String? = if (result.data != null) {
            if (baseModel.isJson(result.data!!)) {
                planResponse.data = JSON.parseObject<Any>(result.data.toString(), planType) as CoursePlanBean
            }
            result.data.toString()
        } else {
            null
        }

        // Setting the counter to retry + 1 makes the request loop's condition (counter <= retry)
        // false, so a successful parse is the last attempt. With retry 2, the counter becomes 3.
        retryNum.element = retry + 1
        if (dialog) {
            loadingModel.loadingChange.dismissDialog.postValue(false)
        }

        // Without parsed data, convert the raw data string according to the target type
        val planData: CoursePlanBean? = planResponse.data ?: run {
            // Each branch is chosen by comparing this captured type with the integer, long, string
            // and boolean types. Any type that matches none of them parses the raw string as JSON.
            val targetType: Type? = object : TypeReference<CoursePlanBean>() {}.type
            when {
                targetType == object : TypeReference<Int>() {}.type ||
                    targetType == object : TypeReference<Int?>() {}.type ->
                    dataStr?.toInt() ?: 0
                targetType == object : TypeReference<Long>() {}.type ||
                    targetType == object : TypeReference<Long?>() {}.type ->
                    dataStr?.toLong() ?: 0L
                targetType == object : TypeReference<String>() {}.type ||
                    targetType == object : TypeReference<String?>() {}.type ->
                    dataStr ?: ""
                targetType == LiveBooleanTypeRef().type || targetType == BooleanTypeRef().type ->
                    dataStr?.toBoolean() ?: false
                else ->
                    JSON.parseObject<Any>(dataStr.toString(), targetType)
            } as CoursePlanBean
        }

        // The details already hold the video URLs, so initialisation receives both the URLs and
        // the plan.
        viewModel.initData(details, planData)
    }
}
